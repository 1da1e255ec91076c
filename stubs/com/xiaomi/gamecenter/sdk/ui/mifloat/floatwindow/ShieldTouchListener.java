// Stand-in for the Xiaomi game SDK's float-menu shield touch handler com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ShieldTouchListener (not on Maven Central): the tree does not show its body, so it takes no touch.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

public class ShieldTouchListener implements View.OnTouchListener {

    public ShieldTouchListener(ShowFloatMenuTask task) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
