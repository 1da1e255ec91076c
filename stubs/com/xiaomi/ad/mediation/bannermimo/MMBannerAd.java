// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): a loaded banner
// ad; show hands on to the Mimo SDK's BannerAd in the activity and container of the load's config, and maps its calls.
package com.xiaomi.ad.mediation.bannermimo;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);

        void onAdShow();
    }

    private final BannerAd ad;
    private final MMAdConfig config;

    MMBannerAd(BannerAd ad, MMAdConfig config) {
        this.ad = ad;
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        ad.show(config.activity, config.container, 1f, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismissed();
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail(int code, String msg) {
                listener.onAdRenderFail(code, msg);
            }
        });
    }
}
