/*
 * Forwards messages to the LogManager singleton, always at DEBUG level. The five methods differ
 * only in name; only logDebugWithThrowable passes a throwable, and the others pass null.
 */
package app.net.ipcity;

import android.util.Log;

import app.message.log.LogManager;

/**
 * 日志输出工具类，统一以 DEBUG 级别写入 LogManager
 */
public final class LogUtils {

    public static void logDebug(String tag, String message) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, null);
    }

    /**
     * The throwable goes to LogManager unchanged and may itself be null.
     */
    public static void logDebugWithThrowable(String tag, String message, Throwable throwable) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, throwable);
    }

    /** 无 Throwable */
    public static void logDebugMessage(String tag, String message) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, null);
    }

    public static void logDebugStr(String tag, String message) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, null);
    }

    /** 无 Throwable */
    public static void logDebugTagged(String tag, String message) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, null);
    }
}
