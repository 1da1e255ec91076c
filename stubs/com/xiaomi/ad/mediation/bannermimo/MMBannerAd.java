// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): a loaded banner ad (never handed out: loads answer no fill).
package com.xiaomi.ad.mediation.bannermimo;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);

        void onAdShow();
    }

    public AdBannerActionListener listener;

    public void show(AdBannerActionListener listener) {
        this.listener = listener;
        listener.onAdRenderFail(-1, "no ad");
    }
}
