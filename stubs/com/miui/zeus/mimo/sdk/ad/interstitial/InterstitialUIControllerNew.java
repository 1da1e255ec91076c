// Stand-in for the Mimo ad SDK's ad.interstitial.InterstitialUIControllerNew (SDK not on Maven Central): the SDK's
// newer interstitial screen. There is no SDK screen here: it shows nothing.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIControllerNew {
    public void a(Bitmap cover) {
    }

    public void a(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
    }
}
