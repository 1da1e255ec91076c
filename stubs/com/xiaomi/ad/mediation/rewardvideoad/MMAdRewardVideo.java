// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): the reward video
// loader. It loads through the Mimo SDK's RewardVideoAd with its tag id and answers on the main thread: the failure
// as an MMAdError, a loaded ad as an MMRewardVideoAd.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdRewardVideo extends MMAdLoader {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public MMAdRewardVideo(Application application, String tagId) {
        super(application, tagId);
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        final RewardVideoAd ad = new RewardVideoAd();
        ad.loadAd(tagId, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoAdLoaded(new MMRewardVideoAd(ad));
                    }
                });
            }

            @Override
            public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoAdLoadError(new MMAdError(errorCode, errorMsg));
                    }
                });
            }
        });
    }
}
