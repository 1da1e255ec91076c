// Stand-in for the Mimo ad SDK's SplashAd (SDK not on Maven Central): only the listener type the tree's splash
// loader calls back.
package com.miui.zeus.mimo.sdk;

public class SplashAd {

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdLoaded();

        void onAdRenderFailed();
    }
}
