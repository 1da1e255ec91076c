/*
 * Click handler for a dialog button that turns an option off. It writes false under a boolean key
 * in a private SharedPreferences file, unregisters the manager's sensor listener, dismisses the
 * dialog and then notifies the optional callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DisableFloatClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public final Dialog dialog;

    public final MiFloatManager.DialogCallback callback;

    public DisableFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DialogCallback callback) {

        this.manager = manager;

        this.dialog = dialog;

        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 1251, new Class[]{View.class}, void.class).a) return;

        SharedPreferences.Editor editor;
        editor = MiFloatManager.getContext(manager).getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 11), Context.MODE_PRIVATE).edit();
        editor.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 39), false);
        // apply() commits to memory at once and writes to disk in the background, so the value is
        // visible immediately but not yet durable.
        editor.apply();

        //取消传感器
        MiFloatManager.getSensorManager(manager).unregisterListener(MiFloatManager.getSensorListener(manager));
        dialog.dismiss();
        // callback may be null, and onDone runs only after the dialog is dismissed.
        if (callback != null) {
            callback.onDone();
        }
    }
}
