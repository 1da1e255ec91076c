// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): the template ad loader; answers no fill.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.List;

public class MMAdTemplate extends MMAdLoader {
    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }

    public MMAdTemplate(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(MMAdConfig config, final TemplateAdListener listener) {
        answerNoFill(config, new Runnable() {
            @Override
            public void run() {
                listener.onTemplateAdLoadError(MMAdError.noFill());
            }
        });
    }
}
