/*
 * Click handler that dismisses the dialog and fetches a SensorManager from the system, storing it
 * in the manager. It registers the manager's sensor listener on the first accelerometer at UI
 * delay, stores true under a boolean preference and notifies the optional callback. The outcome of
 * registration is logged at error level.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

public class EnableFloatClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public final Dialog dialog;

    public final MiFloatManager.DialogCallback callback;

    public EnableFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DialogCallback callback) {

        this.manager = manager;

        this.dialog = dialog;

        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, void.class).a) return;

        dialog.dismiss();

        // The fetched SensorManager replaces any stored earlier. A null result skips registration,
        // but the preference is still saved.
        MiFloatManager.setSensorManager(manager, (SensorManager) MiFloatManager.getContext(manager).getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 182)));
        if (MiFloatManager.getSensorManager(manager) != null) {
            List<Sensor> sensorList = MiFloatManager.getSensorManager(manager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            String message;
            // Three outcomes are logged: a null list, an empty list, or the boolean returned by
            // registerListener. Only the last case registers anything, using the first
            // accelerometer in the list.
            if (sensorList == null) {
                message = Base64DecryptUtils.decrypt(new byte[]{}, 15);
            } else if (sensorList.size() == 0) {
                message = HexDecryptUtils.decrypt(new byte[]{}, 39);
            } else {
                boolean result = MiFloatManager.getSensorManager(manager).registerListener(MiFloatManager.getSensorListener(manager), sensorList.get(0), SensorManager.SENSOR_DELAY_UI);
                message = HexDecryptUtils.decrypt(new byte[]{}, 249) + result;
            }
            Logger.e(message);
        }
        SharedPreferences.Editor editor;
        editor = MiFloatManager.getContext(manager).getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 250), Context.MODE_PRIVATE).edit();
        editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 154), true);
        // The preference is saved even when no sensor could be registered.
        editor.apply();
        if (callback != null) {
            callback.onDone();
        }
    }
}
