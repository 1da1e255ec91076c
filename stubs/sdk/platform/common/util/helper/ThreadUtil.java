// Stand-in for the sign-in SDK's thread helper (sdk.platform.common.util.helper, not in the tree): postDelayed hands the
// task on to the app's own main-looper handler, AppContextHolder.mainHandler.
package sdk.platform.common.util.helper;

import app.ad.util.AppContextHolder;

public class ThreadUtil {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppContextHolder.mainHandler.postDelayed(runnable, delayMillis);
    }
}
