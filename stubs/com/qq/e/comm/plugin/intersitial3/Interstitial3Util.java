// Stand-in for the Tencent GDT ad plugin's interstitial-3.0 support check (com.qq.e.comm.plugin, not on Maven Central):
// the SDK's interstitial 3.0 module is absent here, so no placement supports it.
package com.qq.e.comm.plugin.intersitial3;

public class Interstitial3Util {
    public static boolean isSupported(String placementId) {
        return false;
    }
}
