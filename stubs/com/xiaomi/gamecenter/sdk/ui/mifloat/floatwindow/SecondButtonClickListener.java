// Stand-in for the Xiaomi game SDK's float-menu second button handler com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.SecondButtonClickListener (not on Maven Central): the tree does not show its body, so a click does nothing.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

public class SecondButtonClickListener implements View.OnClickListener {

    public SecondButtonClickListener(ShowFloatMenuTask task, View shield, CheckBox checkBox) {
    }

    @Override
    public void onClick(View v) {
    }
}
