// Stand-in for the Mimo ad SDK's MimoSdk (Xiaomi AAR, not on Maven Central): keeps the debug flag it is handed.
package com.miui.zeus.mimo.sdk;

public class MimoSdk {

    private static boolean sDebugOn;

    public static void setDebugOn(boolean debugOn) {
        sDebugOn = debugOn;
    }
}
