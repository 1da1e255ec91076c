// Stand-in for the sign-in SDK's logger (sdk.platform.common.util.helper, not in the tree): hands each line on to the
// app's own logger, LogUtils.logDebug.
package sdk.platform.common.util.helper;

import app.net.ipcity.LogUtils;

public class LogUtil {
    public static void log(String tag, String message) {
        LogUtils.logDebug(tag, message);
    }
}
