// Stand-in for the Mimo ad SDK's SplashAd (SDK not on Maven Central): holds the tree's SplashAdLoader and hands
// load-and-show and destroy on to it; its listener type is the one that loader calls back.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import splash.ad.loader.SplashAdLoader;

public class SplashAd {
    private final SplashAdLoader loader = new SplashAdLoader();

    public void loadAndShow(ViewGroup container, String tagId, SplashAdListener listener) {
        loader.loadAd(container, tagId, listener);
    }

    public void destroy() {
        loader.destroy();
    }


    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdLoaded();

        void onAdRenderFailed();
    }
}
