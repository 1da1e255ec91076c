// Stand-in for the Tencent GDT ad plugin's native-express support check (com.qq.e.comm.plugin, not on Maven Central):
// the SDK's native-express module is absent here, so no placement supports it.
package com.qq.e.comm.plugin.gdtnativead;

public class NativeExpressChecker {
    public static boolean isSupported(String placementId) {
        return false;
    }
}
