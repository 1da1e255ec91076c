// Stand-in for the Mimo ad SDK's InterstitialAd (SDK not on Maven Central): only the listener types the tree's
// interstitial loader calls back or hands to the SDK's UI controller.
package com.miui.zeus.mimo.sdk;

public class InterstitialAd {

    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
    }
}
