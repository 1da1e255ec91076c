// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): SDK init. It keeps what it is handed; the mediation config it would fetch from Xiaomi's
// server is not available, so init answers onFailed(CONFIG_UNAVAILABLE) on the main thread.
package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public final class MiMoNewSdk {
    public static final int CONFIG_UNAVAILABLE = -1;
    public static Application application;
    public static String appId;
    public static String appName;
    public static MIMOAdSdkConfig config;

    public static void init(Application app, String id, String name, MIMOAdSdkConfig sdkConfig,
                            final IMediationConfigInitListener listener) {
        application = app;
        appId = id;
        appName = name;
        config = sdkConfig;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(CONFIG_UNAVAILABLE);
                }
            });
        }
    }
}
