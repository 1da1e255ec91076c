package app.limit;

// a pay handler's fee config: nothing in the tree makes one (SdkManager has no pay handler), so it has no text and no items
public class XmlConfig {
    public String getRawText() {
        return "";
    }

    public int itemCount() {
        return 0;
    }

    public ConfigItem findByCode(int code) {
        return null;
    }

    public static class ConfigItem {
        public int getLevel() {
            return 0;
        }

        public String getTitle() {
            return "";
        }

        public String getLabel() {
            return "";
        }

        public String describe() {
            return "";
        }
    }
}
