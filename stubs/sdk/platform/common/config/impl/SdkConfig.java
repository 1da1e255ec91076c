// Stand-in for the sign-in SDK's config (sdk.platform.common.config.impl, not in the tree): nothing sets it, so debug
// mode and the splash are off.
package sdk.platform.common.config.impl;

public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean isShowSplash() {
        return false;
    }
}
