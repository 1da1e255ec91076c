// Stand-in for the Mimo ad SDK's RewardVideoAd (SDK not on Maven Central): only the listener types the tree's
// reward-video loader calls back or hands to the reward activity.
package com.miui.zeus.mimo.sdk;

public class RewardVideoAd {

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
    }
}
