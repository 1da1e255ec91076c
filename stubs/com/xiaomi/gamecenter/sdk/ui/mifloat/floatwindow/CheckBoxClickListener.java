// Stand-in for the Xiaomi game SDK's float-menu check box handler com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.CheckBoxClickListener (not on Maven Central): the tree does not show its body, so a click does nothing.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

public class CheckBoxClickListener implements View.OnClickListener {

    public CheckBoxClickListener(ShowFloatMenuTask task) {
    }

    @Override
    public void onClick(View v) {
    }
}
