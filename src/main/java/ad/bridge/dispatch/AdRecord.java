/*
 * Holds one ad event: four fields from the constructor, four more from setDetails. toJson writes
 * all eight into a JSONObject under keys produced by Base64DecryptUtils and HexDecryptUtils. If
 * setDetails is never called, source, name and url stay null and type stays 0.
 */
package ad.bridge.dispatch;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRecord {
    public String id;
    public String label;
    public String price;
    public String extra;
    public String url;
    public String name;
    public String source;
    public int type;
    public AdRecord(String id, String label, String price, String extra) {
        this.id = id;
        this.label = label;
        this.price = price;
        this.extra = extra;
    }

    public void setDetails(String source, String name, String url, int type) {
        this.source = source;
        this.name = name;
        this.url = url;
        this.type = type;
    }

    /**
     * With org.json, a null field value removes its key instead of storing it. A JSONException is
     * printed and yields "" rather than propagating.
     */
    public String toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put(Base64DecryptUtils.decrypt(new byte[]{}, 28), type);
            ret.put(HexDecryptUtils.decrypt(new byte[]{}, 32), source);
            ret.put(HexDecryptUtils.decrypt(new byte[]{}, 186), name);
            ret.put(Base64DecryptUtils.decrypt(new byte[]{}, 207), url);
            ret.put(Base64DecryptUtils.decrypt(new byte[]{}, 45), id);
            ret.put(HexDecryptUtils.decrypt(new byte[]{}, 184), label);
            ret.put(Base64DecryptUtils.decrypt(new byte[]{}, 17), price);
            ret.put(Base64DecryptUtils.decrypt(new byte[]{}, 193), extra);
            return ret.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getLabel() {
        return label;
    }
}
