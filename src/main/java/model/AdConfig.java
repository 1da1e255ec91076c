/*
 * Parses a server response into an ad array and a settings object. The base constructor reads
 * code, message and type and then calls parseJson, so ads and settings are filled during
 * construction. getAds returns the array only when code is 0 and the array is non-empty.
 */
package model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import net.jalvovia.sync.BaseResponse;
import app.ad.util.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig extends BaseResponse {
    /**
     * These fields need no initializers, because an initializer would run after the base
     * constructor and overwrite what parseJson stored.
     */
    public JSONObject json;
    public JSONArray ads;
    public JSONObject settings;

    public AdConfig(String jsonStr) throws JSONException {
        super(jsonStr);
    }

    public static AdConfig parse(String jsonString) throws JSONException {
        return new AdConfig(jsonString);
    }

    @Override
    public boolean hasAds() {
        // An empty array counts as having no ads.
        return ads != null && ads.length() > 0;
    }

    public JSONObject getSettings() {
        return settings;
    }

    @Override
    public void parseJson(JSONObject json) {
        try {
            this.json = json;
            json.optString(HexDecryptUtils.decrypt(new byte[]{}, 250));
            // optJSONArray yields null when the key is missing or holds a non-array, which hasAds
            // then treats as no ads.
            this.ads = this.json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 88));
            this.settings = this.json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 131));
            this.json.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 111));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 81),
                    HexDecryptUtils.decrypt(new byte[]{}, 25), e);
        }
    }

    public JSONArray getAds() {
        // For example, code 0 with two ads returns the array, while code 1 returns null.
        return isSuccess() && hasAds() ? ads : null;
    }
}
