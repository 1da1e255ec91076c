package app.intent.dispatch;

import android.content.Context;

/**
 * Launches an intent parsed from a URI, optionally bound to a package.
 * @return true if an activity was started
 */
public interface Launcher {
    boolean launch(Context context, String intentPath, String intentPackage);
}
