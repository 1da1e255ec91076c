// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): SDK init. It
// starts with nothing to fetch and answers onSuccess on the main thread; its loaders then load through the Mimo SDK classes.
package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import app.ad.util.AppContextHolder;

public final class MiMoNewSdk {

    public static void init(Application app, String id, String name, MIMOAdSdkConfig sdkConfig,
                            final IMediationConfigInitListener listener) {
        if (listener != null) {
            AppContextHolder.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        }
    }
}
