// Stand-in for the Mimo ad SDK's view.HandGuideBtn (SDK not on Maven Central): the hand-guide button animation,
// a plain FrameLayout as the tree's template layouts inflate and type it.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HandGuideBtn extends FrameLayout {
    public HandGuideBtn(Context context) {
        super(context);
    }

    public HandGuideBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
