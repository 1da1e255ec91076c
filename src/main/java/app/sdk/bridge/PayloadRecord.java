package app.sdk.bridge;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class PayloadRecord {

    // the keys GameSdkBridge writes the record map with
    public static final String KEY_ID = HexDecryptUtils.decrypt(new byte[]{}, 65);
    public static final String KEY_NAME = HexDecryptUtils.decrypt(new byte[]{}, 223);
    public static final String KEY_URL = Base64DecryptUtils.decrypt(new byte[]{}, 154);
    public static final String KEY_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 205);
    public static final String KEY_SOURCE = HexDecryptUtils.decrypt(new byte[]{}, 64);
    public static final String KEY_ACTION = Base64DecryptUtils.decrypt(new byte[]{}, 202);
    public static final String KEY_MODE = Base64DecryptUtils.decrypt(new byte[]{}, 147);
    public static final String KEY_COUNT = Base64DecryptUtils.decrypt(new byte[]{}, 188);
    public static final String KEY_EXTRA = HexDecryptUtils.decrypt(new byte[]{}, 94);
    public static final String KEY_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 160);
    public static final String KEY_VISIBILITY = HexDecryptUtils.decrypt(new byte[]{}, 114);

    public String id;
    public String name;
    public String url;
    public String type;
    public String source;
    public String action;
    public int mode;
    public int count;
    public String extra;
    public String label;
    public int visibility;
    public String detail = "";

    public PayloadRecord(Object id, String name, String url, String type, String source, String action,
                         int mode, int count, String extra, String label, boolean hidden) {
        this.id = String.valueOf(id);
        this.name = name;
        this.url = url;
        this.type = type;
        this.source = source;
        this.action = action;
        this.mode = mode;
        this.count = count;
        this.extra = extra;
        this.label = label;
        this.visibility = hidden ? 0 : 1;
    }

    public PayloadRecord(Map<String, Object> map) {
        this.id = stringOf(map.get(KEY_ID));
        this.name = stringOf(map.get(KEY_NAME));
        this.url = stringOf(map.get(KEY_URL));
        this.type = stringOf(map.get(KEY_TYPE));
        this.source = stringOf(map.get(KEY_SOURCE));
        this.action = stringOf(map.get(KEY_ACTION));
        this.mode = intOf(map.get(KEY_MODE));
        this.count = intOf(map.get(KEY_COUNT));
        this.extra = stringOf(map.get(KEY_EXTRA));
        this.label = stringOf(map.get(KEY_LABEL));
        this.visibility = intOf(map.get(KEY_VISIBILITY));
    }

    public static String stringOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static int intOf(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setDisplayText(String text) {
        this.detail = text == null ? "" : text;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public int getMode() {
        return mode;
    }

    public int getCount() {
        return count;
    }

    public String getKind() {
        return type;
    }

    public String getCode() {
        return id;
    }

    public String getExtra() {
        return extra;
    }

    public String getDetail() {
        return detail;
    }

    public String getTag() {
        return label;
    }

    public int getVisibility() {
        return visibility;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_ID, id);
            json.put(KEY_NAME, name);
            json.put(KEY_URL, url);
            json.put(KEY_TYPE, type);
            json.put(KEY_SOURCE, source);
            json.put(KEY_ACTION, action);
            json.put(KEY_MODE, mode);
            json.put(KEY_COUNT, count);
            json.put(KEY_EXTRA, extra);
            json.put(KEY_LABEL, label);
            json.put(KEY_VISIBILITY, visibility);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
