// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): the banner
// loader. It loads through the Mimo SDK's BannerAd with its tag id and answers on the main thread: the failure as an
// MMAdError, a loaded ad as an MMBannerAd.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends MMAdLoader {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    public MMAdBanner(Activity activity, String tagId) {
        super(activity, tagId);
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        final BannerAd ad = new BannerAd();
        ad.loadAd(tagId, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(ad, config)));
                    }
                });
            }

            @Override
            public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBannerAdLoadError(new MMAdError(errorCode, errorMsg));
                    }
                });
            }
        });
    }
}
