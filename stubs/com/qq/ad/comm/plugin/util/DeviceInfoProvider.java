// Stand-in for the Tencent GDT ad plugin's device-info collector (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// the SDK's collected device info is not here, so getInfo answers null.
package com.qq.ad.comm.plugin.util;

public class DeviceInfoProvider {
    public static Object getInfo() {
        return null;
    }
}
