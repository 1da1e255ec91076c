// Stand-in for the Mimo ad SDK's BannerAd (SDK not on Maven Central): only the listener types the tree's banner
// loaders call back; the loading itself is the tree's own BannerAdController2.
package com.miui.zeus.mimo.sdk;

public class BannerAd {

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
