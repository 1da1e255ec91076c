// Stand-in for the Mimo ad SDK's ad.splash.SplashAdTemplateType (SDK not on Maven Central): the splash template for
// the screen's orientation. The SDK's template layouts are not part of this app, so getLayoutId() has none (0).
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;

public enum SplashAdTemplateType {
    PORTRAIT, LANDSCAPE;

    public static SplashAdTemplateType typeOf(Activity activity) {
        if (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return LANDSCAPE;
        }
        return PORTRAIT;
    }

    public int getLayoutId() {
        return 0;
    }
}
