package com.welrovan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the update outside the app: the store's page for a package, or an address. Answers false when nothing opens it. */
public final class AppLauncher {
    private static Activity activity;

    public static void init(Activity activity) {
        AppLauncher.activity = activity;
    }

    public static boolean openDeepLink(String packageName) {
        return openUriIntent("market://details?id=" + packageName);
    }

    public static boolean openUriIntent(String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
