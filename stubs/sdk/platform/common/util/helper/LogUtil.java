// Stand-in for the sign-in SDK's logger (sdk.platform.common.util.helper, not in the tree): logs to android.util.Log.
package sdk.platform.common.util.helper;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
