// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): the full-screen
// interstitial loader. It loads through the Mimo SDK's InterstitialAd with its tag id and answers on the main thread:
// the failure as an MMAdError, a loaded ad as an MMFullScreenInterstitialAd.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdFullScreenInterstitial extends MMAdLoader {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        final InterstitialAd ad = new InterstitialAd();
        ad.loadAd(tagId, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(ad));
                    }
                });
            }

            @Override
            public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFullScreenInterstitialAdLoadError(new MMAdError(errorCode, errorMsg));
                    }
                });
            }
        });
    }
}
