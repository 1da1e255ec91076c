// Stand-in for the Mimo ad SDK's RewardVideoAd (SDK not on Maven Central): holds the tree's RewardVideoLoader and
// hands load, show and release on to it; its listener types are the ones that loader calls back or hands to the reward activity.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import ad.reward.video.loader.RewardVideoLoader;

public class RewardVideoAd {
    private final RewardVideoLoader loader = new RewardVideoLoader();

    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        loader.load(tagId, listener);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        loader.showAd(activity, listener);
    }

    public void destroy() {
        loader.release();
    }


    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
    }
}
