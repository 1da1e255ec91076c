// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.log.DebugUtils (not on Maven Central): a release build, debug is off.
package com.xiaomi.gamecenter.sdk.log;

public class DebugUtils {
    public static boolean isDebug() {
        return false;
    }
}
