// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): the splash
// loader. It loads and shows through the Mimo SDK's SplashAd with its tag id in the config's container and maps its
// calls on the main thread; a load or render failure becomes onError with an MMAdError.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdSplash extends MMAdLoader {
    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdSkip();

        void onAdShow();

        void onAdClicked();

        void onError(MMAdError error);
    }

    public MMAdSplash(Activity activity, String tagId) {
        super(activity, tagId);
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        new SplashAd().loadAndShow(config.container, tagId, new SplashAd.SplashAdListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismissed();
            }

            @Override
            public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new MMAdError(errorCode, errorMsg));
                    }
                });
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdRenderFailed() {
                listener.onError(new MMAdError(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG));
            }
        });
    }
}
