/*
 * Handles the positive button of the dialog built by ShowExitDialogTask. It passes that task's
 * activity, a decoded string and an empty string to FloatContextUtils.open, then dismisses the
 * dialog. Unless a patch result returns early, every click does both steps in that order.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatContextUtils;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held only so the click can reach the task's activity.
     */
    public final ShowExitDialogTask showExitDialogTask;

    public DialogClickListener(ShowExitDialogTask showExitDialogTask) {
        this.showExitDialogTask = showExitDialogTask;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.a(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 217, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).a) {
            return;
        }
        FloatContextUtils.open(showExitDialogTask.activity, Base64DecryptUtils.decrypt(new byte[]{}, 82), "");
        dialog.dismiss();
    }
}
