/*
 * Decides from a serial number whether this device falls inside a settings-controlled sample, then
 * saves or removes the device identifier in shared preferences. The lazily created singleton uses
 * double-checked locking on a volatile field, so concurrent first calls create only one instance.
 */
package com.qq.ad.comm.plugin.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;

public class SamplingManager {
    public static volatile SamplingManager instance;

    public static SamplingManager getInstance() {
        if (instance == null) {
            synchronized (SamplingManager.class) {
                if (instance == null) {
                    instance = new SamplingManager();
                }
            }
        }
        return instance;
    }

    public void applySampling(String serialNumber) {
        try {
            int maxSample = PluginContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 15), 0);
            // hashCode % 100 lies in -99..99 and Math.abs maps it to 0..99, so maxSample acts as a
            // percentage. A value of 0 (the default) excludes everyone, and 100 or more includes
            // every non-empty serial. Example: a hashCode of -1234 gives -34, then 34, which is
            // sampled when maxSample is 35 or more. An empty serial always clears.
            if (!TextUtils.isEmpty(serialNumber) && Math.abs(serialNumber.hashCode() % 100) < maxSample) {
                saveCurrentId();
            } else {
                clearSavedSample();
            }
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 43) + e.getMessage(), new Object[0]);
        }
    }

    private void saveCurrentId() {
        SharedPreferences preference = PluginContext.getInstance().getContext().getApplicationContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 193), 0);
        SharedPreferences.Editor editor = preference.edit();
        String id = DeviceUtil2.getDeviceIdentifier();
        editor.putString(HexDecryptUtils.decrypt(new byte[]{}, 24), id);
        // apply() writes to disk asynchronously and reports no failure.
        editor.apply();

    }

    private void clearSavedSample() {
        SharedPreferences preference = PluginContext.getInstance().getContext().getApplicationContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 129), 0);
        SharedPreferences.Editor editor = preference.edit();
        editor.remove(HexDecryptUtils.decrypt(new byte[]{}, 141));
        editor.apply();
    }
}
