// Stand-in for the Xiaomi game SDK's exit dialog's continue button com.xiaomi.gamecenter.sdk.ContinueClickListener (not on Maven Central): the tree does not show its body, so a click does nothing.
package com.xiaomi.gamecenter.sdk;

import android.view.View;

public class ContinueClickListener implements View.OnClickListener {

    public ContinueClickListener(ExitDialogTask task) {
    }

    @Override
    public void onClick(View v) {
    }
}
