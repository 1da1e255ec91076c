// Stand-in for the sign-in SDK's thread helper (sdk.platform.common.util.helper, not in the tree): postDelayed runs the
// task on the main looper after the delay.
package sdk.platform.common.util.helper;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
