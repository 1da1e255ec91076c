// Stand-in for the Tencent GDT ad plugin's device-id types (com.qq.e.comm.plugin, not on Maven Central): ANDROIDID reads
// Settings.Secure; IMEI and ALLID have no readable id without the SDK's privileged collection and answer null.
package com.qq.e.comm.plugin.id;

import android.content.Context;
import android.provider.Settings;

public enum IdType {
    IMEI, ALLID, ANDROIDID;

    public String getValue(Context context) {
        if (this != ANDROIDID || context == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }
}
