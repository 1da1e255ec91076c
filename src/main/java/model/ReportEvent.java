/*
 * Carries a load request's listener together with a name, version and session id, and turns them
 * into JSON text. A preset cachedJson takes priority over the individual fields.
 */
package model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.request.AdLoadListener;
import app.ad.util.Logger2;

import org.json.JSONObject;

public class ReportEvent {
    public AdLoadListener info;
    public JSONObject cachedJson;
    public String name;
    public int version = 1;
    public String sessionId;

    @Override
    public String toString() {
        // When cachedJson is set, name, version and sessionId are ignored.
        if (cachedJson != null) {
            return cachedJson.toString();
        }
        try {
            JSONObject json = new JSONObject();
            // A null name or sessionId leaves that key out of the JSON.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 55), name);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), version);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 148), sessionId);
            return json.toString();
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 217),
                    Base64DecryptUtils.decrypt(new byte[]{}, 33), e);
        }
        // This is reached only after building the JSON threw, so callers may get null.
        return null;
    }
}
