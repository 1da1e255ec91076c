// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): the banner loader; answers no fill.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.List;

public class MMAdBanner extends MMAdLoader {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    public MMAdBanner(Activity activity, String tagId) {
        super(activity, tagId);
    }

    public void load(MMAdConfig config, final BannerAdListener listener) {
        answerNoFill(config, new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoadError(MMAdError.noFill());
            }
        });
    }
}
