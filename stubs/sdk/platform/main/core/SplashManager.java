// Stand-in for the sign-in SDK's splash (sdk.platform.main.core, not in the tree): the SDK's splash screen is not here,
// so show has nothing to show.
package sdk.platform.main.core;

import android.content.Context;

public class SplashManager {
    private static final SplashManager INSTANCE = new SplashManager();

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context) throws InterruptedException {
    }
}
