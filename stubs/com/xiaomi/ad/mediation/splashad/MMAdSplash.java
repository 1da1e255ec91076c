// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): the splash loader; answers no fill.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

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
        answerNoFill(config, new Runnable() {
            @Override
            public void run() {
                listener.onError(MMAdError.noFill());
            }
        });
    }
}
