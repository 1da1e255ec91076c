// Stand-in for the Mimo ad SDK's TemplateAd (SDK not on Maven Central): holds the tree's TemplateAdLoader and hands
// load, show and destroy on to it; its listener types are the ones that loader and its presenter call back.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import app.ad.template.TemplateAdLoader;

public class TemplateAd {
    private final TemplateAdLoader loader = new TemplateAdLoader();

    public void loadAd(String tagId, TemplateAdLoadListener listener) {
        loader.loadAd(tagId, listener);
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        loader.show(container, listener);
    }

    public void destroy() {
        loader.destroy();
    }


    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int errorCode, String errorMsg);
    }
}
