// Stand-in for the Mimo ad SDK's ad.reward.view.RewardSkipCountDownView (SDK not on Maven Central): the reward video countdown/skip label,
// a plain TextView as the tree's template layouts inflate and type it.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RewardSkipCountDownView extends TextView {
    public RewardSkipCountDownView(Context context) {
        super(context);
    }

    public RewardSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
