// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): a loaded
// full-screen interstitial; showAd and onDestroy hand on to the Mimo SDK's InterstitialAd. The SDK's screen is a
// stand-in that calls nothing back, so the interaction listener is only kept.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    private final InterstitialAd ad;
    public FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ad.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
        });
    }

    public void onDestroy() {
        ad.destroy();
    }
}
