// Stand-in for the Mimo ad SDK's InterstitialAd (SDK not on Maven Central): holds the tree's InterstitialAdLoader and
// hands load, show and release on to it; its listener types are the ones that loader calls back or hands to the SDK's UI controller.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import interstitial.ads.controller.InterstitialAdLoader;

public class InterstitialAd {
    private final InterstitialAdLoader loader = new InterstitialAdLoader();

    public void loadAd(String tagId, InterstitialAdLoadListener listener) {
        loader.loadAd(tagId, listener);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        loader.show(activity, listener);
    }

    public void destroy() {
        loader.release();
    }


    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
    }
}
