/*
 * Builds and shows an alert dialog with a decoded title and message and a single positive button.
 * That button's DialogClickListener reaches back to this task's activity. As a Runnable it can be
 * posted and run later. Because it creates and shows a dialog, run needs a live activity and a
 * thread that is allowed to show UI.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ShowExitDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Activity activity;

    public ShowExitDialogTask(MiCommplatform miCommplatform, Activity activity) {
        this.commplatform = miCommplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE).a) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(HexDecryptUtils.decrypt(new byte[]{}, 103));
        builder.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 136));
        // The listener receives this task, not the activity, and reads the activity through it
        // when the button is clicked.
        builder.setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 33), new DialogClickListener(this));
        builder.create().show();
    }
}
