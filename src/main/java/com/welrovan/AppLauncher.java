package com.welrovan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ad.util.AppContextHolder;

/** Opens the update outside the app: the store's page for a package, or an address (from the app's context when no activity was handed in). Answers false when nothing opens it. */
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
            Context context = activity;
            if (context == null) {
                context = AppContextHolder.getAppContext();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
