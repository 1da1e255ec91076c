// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): a loaded template
// ad; showAd hands on to the Mimo SDK's TemplateAd in the container of the load's config and maps its calls.
package com.xiaomi.ad.mediation.template;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFailed();

        void onAdClicked();

        void onError(MMAdError error);
    }

    private final TemplateAd ad;
    private final MMAdConfig config;

    MMTemplateAd(TemplateAd ad, MMAdConfig config) {
        this.ad = ad;
        this.config = config;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        ad.show(config.container, new TemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismissed();
            }

            @Override
            public void onAdRenderFailed(int errorCode, String errorMsg) {
                listener.onAdRenderFailed();
            }
        });
    }

    public void destroy() {
        ad.destroy();
    }
}
