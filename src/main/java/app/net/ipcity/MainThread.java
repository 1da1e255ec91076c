/*
 * Runs the task at once on the main looper thread, otherwise passes it to NativeWrapView.post2.
 */
package app.net.ipcity;

import android.os.Looper;

public class MainThread {
	public static void runOnMainThread(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			NativeWrapView.post2(r);
		}
	}
}
