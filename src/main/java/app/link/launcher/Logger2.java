/*
 * Writes to the Android log, gated by a static level. Errors and exceptions are logged at level 0
 * and above, and debug output only at level 3 and above, so the default of 1 hides debug. Every
 * tag is built by buildMessage, which surrounds the caller's key with a fixed prefix and the
 * current thread's name. Long texts go through logChunked so each log call carries at most 3000
 * characters.
 */
package app.link.launcher;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Pattern;

public class Logger2 {
  public static int level = 1;
  static public String tagPrefix = Base64DecryptUtils.decrypt(new byte[] {} ,80);
  /**
   * Captured once when the class loads, so buildMessage can tell the main thread apart with a
   * cheap id comparison.
   */
  static public long mainThreadId = Looper.getMainLooper().getThread().getId();

  static public String buildMessage(String msg) {
      // The main thread gets one fixed label. Other threads use their name, or their numeric id
      // when the name is empty.
      String currentThreadName = Logger2.mainThreadId == Thread.currentThread().getId() ? Base64DecryptUtils.decrypt(new byte[] {} , 9) : (TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName());
      StringBuilder builder = new StringBuilder();
      builder.append(Logger2.tagPrefix);
      builder.append(HexDecryptUtils.decrypt(new byte[] {82} , 127));
      builder.append(msg);
      builder.append(Base64DecryptUtils.decrypt(new byte[] {} , 192));
      if (!TextUtils.isEmpty(null)) {
          builder.append(((String)null));
          builder.append(Base64DecryptUtils.decrypt(new byte[] {} , 8));
      }

      if (!TextUtils.isEmpty(null)) {
          builder.append(Base64DecryptUtils.decrypt(new byte[] {} , 177));
          builder.append(((String)null));
          builder.append(HexDecryptUtils.decrypt(new byte[] {123} , 38));
          builder.append(HexDecryptUtils.decrypt(new byte[] {-93} , 142));
      }

      builder.append(HexDecryptUtils.decrypt(new byte[] {-118} , 209));
      builder.append(currentThreadName);
      builder.append(Base64DecryptUtils.decrypt(new byte[] {} , 253));
      return builder.toString();
    }

  public static void logDebug(String tag, String text) {
    // Debug output needs level 3 or above, so at the default level of 1 this returns without
    // building a tag.
    if (level >= 3) {
        logChunked(buildMessage(tag), text, 3);
    }
  }

  // Splits long text into 3000-character pieces; logLevel 0..4 maps to e, w, i, d, v
  public static void logChunked(String tag, String text, int logLevel) {
    if (TextUtils.isEmpty(text)) {
      return;
    }

    int chunkSize = 3000;

    // The bound rounds down and adds one pass. For 6500 characters, i runs from 0 to 2 and gives
    // pieces of 3000, 3000 and 500 characters. For exactly 6000, the third pass has start equal to
    // end and is skipped by the check below.
    for (int i = 0; i <= text.length() / chunkSize; i++) {
      int start = chunkSize * i;
      int end = Math.min(text.length(), (i + 1) * chunkSize);
      if (start < end) {
        String chunk = text.substring(start, end);
        // Any logLevel outside 0..4 logs nothing.
        switch (logLevel) {
          case 0:
            Log.e(tag, chunk);
            break;
          case 1:
            Log.w(tag, chunk);
            break;
          case 2:
            Log.i(tag, chunk);
            break;
          case 3:
            Log.d(tag, chunk);
            break;
          case 4:
            Log.v(tag, chunk);
            break;
        }
      }
    }
  }



  public static void logException(String key, String text, Throwable throwable) {
      if (level >= 0) {
          String tag = buildMessage(key);
          String stacktrace = Log.getStackTraceString(throwable);
          // Masks IP addresses in the stack trace
          Pattern ptr = Patterns.IP_ADDRESS;
          // IP addresses matched in the stack trace are replaced before it is logged, so the trace
          // text differs from the raw exception output.
          stacktrace = ptr.matcher(stacktrace).replaceAll(Base64DecryptUtils.decrypt(new byte[] {} ,80));
          // Message and trace go out in a single Log.e call and are not split through logChunked.
          Log.e(tag, text + HexDecryptUtils.decrypt(new byte[] {122} , 112) + stacktrace);
      }
  }



    public static void logDebugArgs(String key, Object... args) {
      if (level >= 3) {
          StringBuilder builder = new StringBuilder();
          // Null arguments are skipped, and the rest are joined with no separator, so callers
          // supply their own separators as arguments.
          for (Object arg : args) {
              if (arg != null) {
                  builder.append(arg.toString());
              }
          }

          logDebug(key, builder.toString());
      }
  }


  public static void logError(String tag, String text) {
    if (level >= 0) {
        // Error text goes through logChunked at level 0, so long messages are split into several
        // Log.e calls under the same tag.
        logChunked(buildMessage(tag), text, 0);
    }
  }
}
