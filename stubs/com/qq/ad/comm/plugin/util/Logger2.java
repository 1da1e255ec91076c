// Stand-in for the Tencent GDT ad plugin's logger (an internal of com.qq.ad.comm.plugin.util, not in the tree): logs
// through android.util.Log under the caller's tag, else under "GdtPlugin", the tag of the other plugin stand-ins; a
// message with no format keeps its arguments after it.
package com.qq.ad.comm.plugin.util;

import android.util.Log;

public class Logger2 {
    private static final String TAG = "GdtPlugin";

    public static void log(String msg, Object... args) {
        Throwable t = null;
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            t = (Throwable) args[args.length - 1];
        }
        Log.d(TAG, format(msg, args), t);
    }

    public static void logFormat(String msg, Object... args) {
        log(msg, args);
    }

    public static void logTagged(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void logWithTag(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void logArgs(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debugFormat(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logException(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static Object formatRequest(Object request) {
        return String.valueOf(request);
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        // callers also pass (tag, message): with no format in the first text, the rest is kept after it
        if (msg.indexOf('%') < 0) {
            return msg + " " + java.util.Arrays.toString(args);
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg + " " + java.util.Arrays.toString(args);
        }
    }
}
