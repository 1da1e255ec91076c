// Stand-in for the Tencent GDT ad plugin's device-id types (com.qq.e.comm.plugin, not on Maven Central): ANDROIDID hands on
// to the app's own DeviceInfo.getAndroidId; IMEI and ALLID have no readable id without the SDK's privileged collection and
// answer null. Each type's provider answers that type's value; ALLID's provider has nothing to collect.
package com.qq.e.comm.plugin.id;

import android.content.Context;

import com.qq.e.comm.plugin.id.provider.AllIdProvider;

import app.net.ipcity.DeviceInfo;

public enum IdType {
    IMEI, ALLID, ANDROIDID;

    public Provider getProvider() {
        return this == ALLID ? new AllIdProvider(this) : new Provider(this);
    }

    public String getValue(Context context) {
        return this != ANDROIDID || context == null ? null : DeviceInfo.getAndroidId(context);
    }

    public static class Provider {
        private final IdType type;

        public Provider(IdType type) {
            this.type = type;
        }

        public String getId(Context context) {
            return type.getValue(context);
        }
    }
}
