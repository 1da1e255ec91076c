// Stand-in for the Mimo ad SDK's NativeAd (SDK not on Maven Central): only the listener types the tree's
// native-ad loader and controller call back.
package com.miui.zeus.mimo.sdk;

public class NativeAd {

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }
}
