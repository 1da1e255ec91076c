// Stand-in for the Mimo ad SDK's ad.interstitial.InterstitialUIController (SDK not on Maven Central): the SDK's
// interstitial screen. There is no SDK screen here: it shows nothing.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIController {
    public void a(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
    }

    public void e() {
    }
}
