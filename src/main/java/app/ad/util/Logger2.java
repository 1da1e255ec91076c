/*
 * Wraps android.util.Log with a level gate, a composed tag and chunked output. Each call checks
 * the shared logLevel against its level constant, builds the tag through buildLogHeader from a
 * prefix, the caller's tag, optional customTag and extraInfo and a thread label, then either logs
 * once with formatMessage's text and stack trace or hands the text to printChunked, which splits
 * it into pieces.
 */
package app.ad.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Matcher;

public class Logger2 {
    /**
     * With the default 1 only error (0) and warn (1) calls pass; setDebugEnabled(true) raises it
     * to 1000, so info, debug and verbose also pass.
     */
    public static int logLevel = 1;
    /**
     * Read once at class load; buildLogHeader compares the current thread's id with it to give the
     * main thread a fixed label.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    private static final int DEBUG = 3;
    private static final int INFO = 2;
    private static final int WARN = 1;
    private static final int ERROR = 0;
    private static final int VERBOSE = 4;
    /**
     * volatile, so a value set on one thread is seen by loggers on others.
     */
    public static volatile String extraInfo;
    public static String customTag;
    public static String logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 106);

    public static void setDebugEnabled(boolean enabled) {
        logLevel = enabled ? 1000 : 1;
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if (logLevel >= ERROR) {
            Log.e(buildLogHeader(tag), formatMessage(message, throwable));
        }

    }

    public static void logWarn(String tag, String message, Throwable throwable) {
        if (logLevel >= WARN) {
            Log.w(buildLogHeader(tag), formatMessage(message, throwable));
        }

    }

    public static void logInfo(String tag, String message, Throwable throwable) {
        if (logLevel >= INFO) {
            Log.i(buildLogHeader(tag), formatMessage(message, throwable));
        }

    }

    public static void logDebug(String tag, String message, Throwable throwable) {
        if (logLevel >= DEBUG) {
            Log.d(buildLogHeader(tag), formatMessage(message, throwable));
        }

    }

    public static void debugChunked(String tag, String message) {
        if (logLevel >= DEBUG) {
            printChunked(buildLogHeader(tag), message, DEBUG);
        }

    }

    public static void infoChunked(String tag, String message) {
        if (logLevel >= INFO) {
            printChunked(buildLogHeader(tag), message, INFO);
        }

    }

    public static void warnChunked(String tag, String message) {
        if (logLevel >= WARN) {
            printChunked(buildLogHeader(tag), message, WARN);
        }

    }

    public static void errorChunked(String tag, String message) {
        if (logLevel >= ERROR) {
            printChunked(buildLogHeader(tag), message, ERROR);
        }

    }

    public static void logDebugArgs(String tag, Object... objects) {
        // Non-null objects are joined with no separator and null ones are skipped; a null array
        // logs nothing.
        if (logLevel >= DEBUG && objects != null) {
            StringBuilder stringBuilder = new StringBuilder();

            for (Object object : objects) {
                if (object != null) {
                    stringBuilder.append(object.toString());
                }
            }

            debugChunked(tag, stringBuilder.toString());
        }

    }

    public static void printChunked(String tag, String message, int level) {
        if (!TextUtils.isEmpty(message)) {
            // Example: 6500 chars gives maxIndex 2 and pieces 0-3000, 3000-6000 and 6000-6500;
            // exactly 6000 also gives maxIndex 2, but the third piece has start == end and is
            // skipped. Empty or null text logs nothing, and a level not in the switch prints
            // nothing.
            int chunkSize = 3000;
            int maxIndex = message.length() / chunkSize;

            for(int i = 0; i <= maxIndex; ++i) {
                int start = i * chunkSize;
                int end = Math.min(message.length(), (i + 1) * chunkSize);
                if (start < end) {
                    String chunk = message.substring(start, end);
                    switch(level) {
                        case VERBOSE:
                            Log.v(tag, chunk);
                            break;
                        case DEBUG:
                            Log.d(tag, chunk);
                            break;
                        case INFO:
                            Log.i(tag, chunk);
                            break;
                        case WARN:
                            Log.w(tag, chunk);
                            break;
                        case ERROR:
                            Log.e(tag, chunk);
                    }
                }
            }

        }
    }

    // Masks IP addresses found in the stack trace before it is logged.
    public static String formatMessage(String message, Throwable throwable) {
        // Log.getStackTraceString returns an empty string for a null throwable, so the message is
        // still logged with only the separator after it.
        String stackTrace = Log.getStackTraceString(throwable);
        Matcher matcher = Patterns.IP_ADDRESS.matcher(stackTrace);
        stackTrace = matcher.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 101));
        return message + Base64DecryptUtils.decrypt(new byte[]{}, 186) + stackTrace;
    }

    public static String buildLogHeader(String tag) {
        // The main thread gets a fixed label; other threads use their name, or their numeric id
        // when the name is empty.
        String threadName = mainThreadId == Thread.currentThread().getId() ? HexDecryptUtils.decrypt(new byte[]{}, 4) : (TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName());
        StringBuilder stringBuilder = new StringBuilder();
        // The customTag and extraInfo segments are added only when non-empty.
        return stringBuilder.append(logPrefix).append(HexDecryptUtils.decrypt(new byte[]{}, 10)).append(tag).append(HexDecryptUtils.decrypt(new byte[]{}, 15)).append(!TextUtils.isEmpty(customTag) ? customTag + HexDecryptUtils.decrypt(new byte[]{}, 61) : "").append(!TextUtils.isEmpty(extraInfo) ? Base64DecryptUtils.decrypt(new byte[]{}, 100) + extraInfo + Base64DecryptUtils.decrypt(new byte[]{}, 143) + HexDecryptUtils.decrypt(new byte[]{}, 111) : "").append(Base64DecryptUtils.decrypt(new byte[]{}, 57)).append(threadName).append(Base64DecryptUtils.decrypt(new byte[]{}, 111)).toString();
    }
}
