package app.limit;

import java.util.HashMap;

public class MediaConfig {
    private static final String KEY_LABEL = "label";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_STATE = "state";
    private static final String KEY_INDEX = "index";
    private static final String KEY_COUNT = "count";
    private static final String KEY_DEPTH = "depth";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_CAPTION = "caption";
    private static final String KEY_QUALITY = "quality";
    private static final String KEY_STATUS = "status";

    private String label = "";
    private String author = "";
    private int state;
    private int index = -1;
    private int count;
    private int depth;
    private String summary = "";
    private String caption = "";
    private int quality;
    private String status = "";

    public MediaConfig() {
    }

    public MediaConfig(HashMap<String, String> map) {
        label = text(map, KEY_LABEL);
        author = text(map, KEY_AUTHOR);
        state = number(map, KEY_STATE, 0);
        index = number(map, KEY_INDEX, -1);
        count = number(map, KEY_COUNT, 0);
        depth = number(map, KEY_DEPTH, 0);
        summary = text(map, KEY_SUMMARY);
        caption = text(map, KEY_CAPTION);
        quality = number(map, KEY_QUALITY, 0);
        status = text(map, KEY_STATUS);
    }

    public static HashMap<String, String> toMap(MediaConfig config) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_LABEL, config.label);
        map.put(KEY_AUTHOR, config.author);
        map.put(KEY_STATE, String.valueOf(config.state));
        map.put(KEY_INDEX, String.valueOf(config.index));
        map.put(KEY_COUNT, String.valueOf(config.count));
        map.put(KEY_DEPTH, String.valueOf(config.depth));
        map.put(KEY_SUMMARY, config.summary);
        map.put(KEY_CAPTION, config.caption);
        map.put(KEY_QUALITY, String.valueOf(config.quality));
        map.put(KEY_STATUS, config.status);
        return map;
    }

    private static String text(HashMap<String, String> map, String key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }

    private static int number(HashMap<String, String> map, String key, int defValue) {
        try {
            return Integer.parseInt(map.get(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getSummary() {
        return summary;
    }

    public String getCaption() {
        return caption;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
