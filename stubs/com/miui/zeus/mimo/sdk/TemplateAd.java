// Stand-in for the Mimo ad SDK's TemplateAd (SDK not on Maven Central): only the listener types the tree's
// template-ad loader and presenter call back.
package com.miui.zeus.mimo.sdk;

public class TemplateAd {

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int errorCode, String errorMsg);
    }
}
