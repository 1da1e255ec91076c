// Stand-in for the Tencent GDT ad plugin's device feature probe (com.qq.e.comm.plugin, not on Maven Central): the SDK's optional
// device features (its own components) are absent here, so none is supported and the feature mask is 0.
package com.qq.e.comm.plugin.device;

public class DeviceFeature {
    public static boolean isSupported(boolean checkNow) {
        return false;
    }

    public static int get() {
        return 0;
    }
}
