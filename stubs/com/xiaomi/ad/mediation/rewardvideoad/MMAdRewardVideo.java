// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): the reward video loader; answers no fill.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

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
        answerNoFill(config, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoadError(MMAdError.noFill());
            }
        });
    }
}
