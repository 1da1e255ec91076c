// Stand-in for com.xiaomi.onetrack.util.Logger2 of the Xiaomi OneTrack analytics SDK, absent from this tree: writes every message to android.util.Log; the debug switches are off until setDebugMode turns on debugMode.
package com.xiaomi.onetrack.util;

import android.util.Log;

public class Logger2 {
    private static final String PREFIX = "OneTrack-";
    public static boolean debugMode = false;
    public static boolean debugEnabled = false;
    public static boolean enabled = false;
    public static boolean isDebug = false;
    public static boolean debug = false;

    public static String tag(String name) {
        return buildTag(name);
    }

    public static String buildTag(String name) {
        return PREFIX + name;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debugWithCause(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
