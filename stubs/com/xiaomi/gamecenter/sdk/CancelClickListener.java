// Stand-in for the Xiaomi game SDK's exit dialog's confirm button com.xiaomi.gamecenter.sdk.CancelClickListener (not on Maven Central): the tree does not show its body, so a click does nothing.
package com.xiaomi.gamecenter.sdk;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public CancelClickListener(ExitDialogTask task) {
    }

    @Override
    public void onClick(View v) {
    }
}
