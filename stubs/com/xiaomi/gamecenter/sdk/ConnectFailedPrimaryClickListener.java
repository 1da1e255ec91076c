// Stand-in for the Xiaomi game SDK's connect-failed dialog's first button com.xiaomi.gamecenter.sdk.ConnectFailedPrimaryClickListener (not on Maven Central): the tree does not show its body, so a click does nothing.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class ConnectFailedPrimaryClickListener implements View.OnClickListener {

    public ConnectFailedPrimaryClickListener(DialogConnectionCallback callback, Activity activity, AlertDialog dialog) {
    }

    @Override
    public void onClick(View v) {
    }
}
