// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): a loaded template ad (never handed out: loads answer no fill).
package com.xiaomi.ad.mediation.template;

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

    public TemplateAdInteractionListener listener;
    public boolean destroyed;

    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
        listener.onAdRenderFailed();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
