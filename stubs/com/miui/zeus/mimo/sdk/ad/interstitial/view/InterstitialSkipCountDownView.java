// Stand-in for the Mimo ad SDK's ad.interstitial.view.InterstitialSkipCountDownView (SDK not on Maven Central):
// the interstitial's "skip" button that shows the seconds left.
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class InterstitialSkipCountDownView extends TextView {

    public InterstitialSkipCountDownView(Context context) {
        super(context);
    }

    public InterstitialSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
