// Stand-in for the Tencent GDT ad plugin's interstitial support check (com.qq.e.comm.plugin, not on Maven Central):
// the SDK's interstitial module is absent here, so no placement supports it.
package com.qq.e.comm.plugin.intersitial2;

public class InterstitialChecker {
    public static boolean isSupported(String placementId) {
        return false;
    }
}
