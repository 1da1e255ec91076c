// Stand-in for the Mimo ad SDK's MimoSdk (Xiaomi AAR, not on Maven Central): the debug flag it is
// handed changes nothing here.
package com.miui.zeus.mimo.sdk;

public class MimoSdk {

    public static void setDebugOn(boolean debugOn) {
    }
}
