// Stand-in for the Mimo ad SDK's BannerAd (SDK not on Maven Central): holds the tree's BannerAdController2 and hands
// load, show and destroy on to it; its listener types are the ones that loader calls back.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import ad.banner.impl.BannerAdController2;

public class BannerAd {
    private final BannerAdController2 controller = new BannerAdController2();

    public void loadAd(String tagId, BannerLoadListener listener) {
        controller.loadAd(tagId, listener);
    }

    public void show(Activity activity, ViewGroup container, float scale, BannerInteractionListener listener) {
        controller.show(activity, container, scale, listener);
    }

    public void destroy() {
        controller.destroy();
    }


    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
