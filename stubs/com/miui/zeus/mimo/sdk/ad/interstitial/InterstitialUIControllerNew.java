// Stand-in for the Mimo ad SDK's ad.interstitial.InterstitialUIControllerNew (SDK not on Maven Central): the SDK's
// newer interstitial screen. There is no SDK screen here: it keeps what it is handed and shows nothing.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIControllerNew {
    private Bitmap cover;
    private BaseAdInfo adInfo;
    private InterstitialAd.InterstitialAdInteractionListener listener;

    public void a(Bitmap cover) {
        this.cover = cover;
    }

    public void a(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
        this.adInfo = adInfo;
        this.listener = listener;
    }
}
