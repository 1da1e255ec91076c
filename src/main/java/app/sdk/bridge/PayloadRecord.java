package app.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class PayloadRecord {

    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_URL = "url";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_ACTION = "action";
    public static final String KEY_MODE = "mode";
    public static final String KEY_COUNT = "count";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_LABEL = "label";
    public static final String KEY_VISIBILITY = "visibility";
    public static final String KEY_DETAIL = "detail";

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
            json.put(KEY_DETAIL, detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
