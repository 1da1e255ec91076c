package ad.bridge.dispatch;

import android.text.TextUtils;

import app.ads.view.NativeAdView;

public final class MessageDispatcher {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    public static MessageDispatcher obtain() {
        return INSTANCE;
    }

    public NativeAdView findFactory(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        return AdController.sharedInstance().requestAd(adId);
    }
}
