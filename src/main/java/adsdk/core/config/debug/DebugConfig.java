package adsdk.core.config.debug;

public class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();
    public boolean debugMode;

    public static DebugConfig get() {
        return INSTANCE;
    }
}
