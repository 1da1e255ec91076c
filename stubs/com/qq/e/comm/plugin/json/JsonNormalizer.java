// Stand-in for the Tencent GDT ad plugin's JSON normalizer (com.qq.e.comm.plugin, not on Maven Central): hands back a copy of the object.
package com.qq.e.comm.plugin.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonNormalizer {
    private static final JsonNormalizer INSTANCE = new JsonNormalizer();

    public static JsonNormalizer getInstance() {
        return INSTANCE;
    }

    public JSONObject normalize(JSONObject json) throws JSONException {
        return json == null ? new JSONObject() : new JSONObject(json.toString());
    }
}
