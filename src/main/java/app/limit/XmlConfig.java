package app.limit;

import java.util.List;

public class XmlConfig {
    private final String rawText;
    private final List<ConfigItem> items;

    public XmlConfig(String rawText, List<ConfigItem> items) {
        this.rawText = rawText;
        this.items = items;
    }

    public String getRawText() {
        return rawText;
    }

    public int itemCount() {
        return items.size();
    }

    public ConfigItem findByCode(int code) {
        for (ConfigItem item : items) {
            if (item.code == code) {
                return item;
            }
        }
        return null;
    }

    public static class ConfigItem {
        private final int code;
        private final int level;
        private final String title;
        private final String label;

        public ConfigItem(int code, int level, String title, String label) {
            this.code = code;
            this.level = level;
            this.title = title;
            this.label = label;
        }

        public int getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public String describe() {
            return code + "," + level + "," + title + "," + label;
        }
    }
}
