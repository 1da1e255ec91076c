// Stand-in for the Mimo ad SDK's FeedAd (SDK not on Maven Central): only the listener types the tree's
// feed-ad loader and presenter call back.
package com.miui.zeus.mimo.sdk;

public class FeedAd {

    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdResourceCached();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int errorCode, String errorMsg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
