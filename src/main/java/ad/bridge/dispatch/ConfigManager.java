package ad.bridge.dispatch;

import app.config.xml.SplashConfig;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager obtain() {
        return INSTANCE;
    }

    public boolean applyConfig() {
        SplashConfig config = SplashConfig.getInstance();
        return config != null && config.isAdsEnabled() && config.showSplash;
    }
}
