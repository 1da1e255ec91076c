// Stand-in for the Xiaomi game SDK's timeout dialog's second button com.xiaomi.gamecenter.sdk.TimeoutSecondaryClickListener (not on Maven Central): the tree does not show its body, so a click does nothing.
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

public class TimeoutSecondaryClickListener implements View.OnClickListener {

    public TimeoutSecondaryClickListener(DialogConnectionCallback callback, AlertDialog dialog) {
    }

    @Override
    public void onClick(View v) {
    }
}
