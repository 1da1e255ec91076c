// Stand-in for the Mimo ad SDK's view.MimoTemplatePagerIndicatorView (SDK not on Maven Central): the screenshot pager indicator,
// a plain LinearLayout as the tree's template layouts inflate and type it.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MimoTemplatePagerIndicatorView extends LinearLayout {
    public MimoTemplatePagerIndicatorView(Context context) {
        super(context);
    }

    public MimoTemplatePagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
