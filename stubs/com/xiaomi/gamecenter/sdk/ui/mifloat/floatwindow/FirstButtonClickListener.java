// Stand-in for the Xiaomi game SDK's float-menu first button handler com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FirstButtonClickListener (not on Maven Central): the tree does not show its body, so a click does nothing.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

public class FirstButtonClickListener implements View.OnClickListener {

    public FirstButtonClickListener(ShowFloatMenuTask task, View shield) {
    }

    @Override
    public void onClick(View v) {
    }
}
