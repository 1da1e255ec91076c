/*
 * Turns an intent URI, a package name, or both into a started activity. launch parses the URI and
 * strips its explicit target and URI-grant flags. It then binds the result to the package when
 * that package is installed, or uses the package's launch intent when parsing produced nothing.
 * The chosen intent gets FLAG_ACTIVITY_NEW_TASK and is passed to launchIntent. launchIntent first
 * tries a copy bound to the package IntentResolver picks, when the intent names none, and then
 * tries the intent as given.
 */
package app.intent.dispatch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.Logger2;
import app.ad.util.device.DeviceUtils;

import java.net.URISyntaxException;

/**
 * Launches an intent parsed from a URI, bound to the given package when it is installed,
 * or that package's launch intent when no URI intent is available.
 */
public class IntentLauncher implements Launcher {

    @Override
    public boolean launch(Context context, String intentPath, String intentPackage) {
        Intent intentFromPath = null;
        if (!TextUtils.isEmpty(intentPath)) {
            try {
                intentFromPath = Intent.parseUri(intentPath, 0);
                // Clearing the component and selector means the URI cannot target one activity
                // directly, so the system resolves the intent by package and intent matching.
                intentFromPath.setComponent(null);
                intentFromPath.setSelector(null);
                // Masks out the four URI-permission grant flags, so the started activity gets no
                // read or write grant through this intent whatever the URI asked for.
                intentFromPath.setFlags(intentFromPath.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 93);
                final String fallbackTag = HexDecryptUtils.decrypt(new byte[]{}, 38);
                Logger2.logError(tag, fallbackTag, e);
                // A malformed URI leaves the intent null, so an installed package can still be
                // opened through its launch intent.
                intentFromPath = null;
            }
        }

        // The package only applies when installed; for example, a valid URI with an uninstalled
        // package still launches, but unbound.
        if (!TextUtils.isEmpty(intentPackage) && DeviceUtils.isPkgInstalled(context, intentPackage)) {
            if (intentFromPath == null) {
                intentFromPath = context.getPackageManager().getLaunchIntentForPackage(intentPackage);
            } else {
                intentFromPath.setPackage(intentPackage);
            }
        }

        if (intentFromPath != null) {
            // Starting an activity from a context that is not an Activity needs this flag; both
            // paths get it.
            intentFromPath.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return launchIntent(context, intentFromPath);
        }

        // Reached when neither a parseable URI nor an installed package gave an intent.
        return false;
    }

    /**
     * Any exception from startActivity, such as no activity matching the intent, becomes false
     * instead of propagating.
     */
    public final boolean startActivitySafely(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean launchIntent(Context context, Intent intent) {
        boolean launched = false;
        if (context == null || intent == null) {
            final String tag = HexDecryptUtils.decrypt(new byte[]{}, 82);
            final String msg = Base64DecryptUtils.decrypt(new byte[]{}, 87);
            Logger2.errorChunked(tag, msg);
            return false;
        }

        // Without an explicit package, first try a copy bound to the best resolved package.
        if (TextUtils.isEmpty(intent.getPackage())) {
            // Binding a copy keeps the original unbound, so the retry below still lets the system
            // choose.
            Intent withPackage = new Intent(intent);
            IntentResolver.setPackageFromResolve(withPackage, context);
            launched = startActivitySafely(withPackage, context);
        }

        // Runs when the intent already named a package or the bound copy failed to start.
        if (!launched) {
            launched = startActivitySafely(intent, context);
        }

        return launched;
    }
}
