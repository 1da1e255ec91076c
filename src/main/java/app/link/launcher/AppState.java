/*
 * Keeps process-wide static state for the launcher package: a weak activity reference, an
 * application context, a ready flag, a label and two handlers, one bound to the main looper when
 * the class loads.
 */
package app.link.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

public final class AppState {
  public static WeakReference<Activity> activity;
  public static Context context;
  public static boolean ready;
  public static String label;
  public static Handler handler;
  public static Handler mainHandler = new Handler(Looper.getMainLooper());


  /**
   * Throws IllegalStateException rather than returning null, so every caller needs the context set
   * first.
   */
  public static Context getContext() {
    if (context == null) {
      throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[] {} , 182));
    }
    return context;
  }
}
