/*
 * Builds and shows a modal exit dialog on the given activity. It first calls setTouch(false) on
 * the MiCommplatform singleton, inflates a layout and finds two buttons by resource names resolved
 * through ResourceUtils, then shows the dialog with that view as its window content. The two
 * buttons get CancelClickListener and ContinueClickListener, each built with this task, so they
 * can reach the activity and platform stored here. Because it creates and shows a dialog, it has
 * to run on the activity's UI thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class ExitDialogTask implements Runnable {

    // 宿主 MiCommplatform。
    public final MiCommplatform commplatform;

    // 前台
    public final Activity activity;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ExitDialogTask(MiCommplatform comp, Activity activity) {

        commplatform = comp;
        this.activity = activity;

    }
    @Override
    public void run() {
        // When PatchProxy.proxy reports isSupported, run returns before touch is disabled or any
        // dialog is built.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This goes through MiCommplatform.getInstance(), not through the commplatform field.
        MiCommplatform.getInstance().setTouch(false);
        AlertDialog.Builder buidler = new AlertDialog.Builder(this.activity);
        View exitView = LayoutInflater.from(this.activity).inflate(ResourceUtils.getLayoutId(this.activity, HexDecryptUtils.decrypt(new byte[]{}, 159)), null);
        Button continueButton =(Button) exitView.findViewById(ResourceUtils.getId(this.activity, Base64DecryptUtils.decrypt(new byte[]{}, 197)));
        Button confirmButton =(Button) exitView.findViewById(ResourceUtils.getId(this.activity, Base64DecryptUtils.decrypt(new byte[]{}, 252)));

        AlertDialog dialog = buidler.create();
        dialog.show();

        // The custom view is set on the window after show(), so it replaces the content the
        // builder created instead of sitting inside the default alert layout.
        dialog.getWindow().setContentView(exitView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Neither the back key nor a touch outside closes the dialog, so it can only be closed
        // through what the two button listeners do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The button found under the second id gets CancelClickListener, and the first-looked-up
        // button gets ContinueClickListener.
        confirmButton.setOnClickListener(new CancelClickListener(this));
        continueButton.setOnClickListener(new ContinueClickListener(this));
    }
}
