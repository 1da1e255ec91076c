// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.utils.DeviceUtil2 (not on Maven Central): the stand-in SDK has no version.
package com.xiaomi.gamecenter.sdk.utils;

public class DeviceUtil2 {

    public static String getSdkVersion() {
        return "";
    }
}
