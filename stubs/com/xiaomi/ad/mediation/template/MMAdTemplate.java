// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): the template ad
// loader. It loads through the Mimo SDK's TemplateAd with its tag id and answers on the main thread: the failure as an
// MMAdError, a loaded ad as an MMTemplateAd.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends MMAdLoader {
    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }

    public MMAdTemplate(Context context, String tagId) {
        super(context, tagId);
    }

    public void load(final MMAdConfig config, final TemplateAdListener listener) {
        final TemplateAd ad = new TemplateAd();
        ad.loadAd(tagId, new TemplateAd.TemplateAdLoadListener() {
            @Override
            public void onAdLoaded() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(ad, config)));
                    }
                });
            }

            @Override
            public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTemplateAdLoadError(new MMAdError(errorCode, errorMsg));
                    }
                });
            }
        });
    }
}
