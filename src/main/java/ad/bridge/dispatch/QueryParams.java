/*
 * Turns a JSON string into a map with AdConfigStore and keeps it only when one required key is
 * present. The getters look values up by keys from HexDecryptUtils or Base64DecryptUtils and
 * return "" when nothing is found.
 */
package ad.bridge.dispatch;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ads.image.AdConfigStore;

import java.util.HashMap;

public class QueryParams {
    public HashMap<String, String> params = null;
    public boolean parse(String json) {
        HashMap<String, String> map = AdConfigStore.parseJsonToMap(json);
        // A failed parse leaves any previously accepted params in place and returns false.
        if (map.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 158))) {
            params = map;
            return true;
        }
        return false;
    }

    public String getBaseParam() {
        return getParam(Base64DecryptUtils.decrypt(new byte[]{}, 192));
    }

    public String getHexParam() {
        return getParam(HexDecryptUtils.decrypt(new byte[]{}, 136));
    }

    public String getPlatform() {
        return getParam(HexDecryptUtils.decrypt(new byte[]{}, 238));
    }

    /**
     * Returns "" both before any successful parse and for a missing key, so callers never receive
     * null.
     */
    public String getParam(String key) {
        String str = params != null ? params.get(key) : null;
        return str == null ? "" : str;
    }
}
