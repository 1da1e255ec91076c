// Stand-in for the Mimo ad SDK's ad.splash.view.SplashSkipCountDownView (SDK not on Maven Central): the splash's
// "skip" button that shows the seconds left.
package com.miui.zeus.mimo.sdk.ad.splash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SplashSkipCountDownView extends TextView {

    public SplashSkipCountDownView(Context context) {
        super(context);
    }

    public SplashSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDown(String countDown) {
        setText(countDown);
    }
}
