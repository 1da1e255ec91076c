/*
 * Starts another installed app through its package's launcher intent and reports whether the
 * activity was started.
 */
package app.launch;

import app.link.launcher.Logger2;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.HexDecryptUtils;

public final class AppLauncher {

    /**
     * Returns false when the package has no launch intent, or when the lookup or start throws; the
     * exception is then logged.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger2.logException(HexDecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 113), e);
        }
        return false;
    }
}
