package app.analytics.core2;

import java.util.Map;

/**
 * The event rules of StatAgent come from a server config the tree does not hold: no event is listed.
 */
public class ConfigManager {
    public static ConfigManager instance;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void load() {
    }

    public boolean isAllowed(String eventName) {
        return false;
    }

    public int findRuleIndex(String eventName) {
        return -1;
    }

    public void applyRule(int index, String eventName, Map<String, Object> params) {
    }

    public boolean isFiltered(String eventName) {
        return false;
    }
}
