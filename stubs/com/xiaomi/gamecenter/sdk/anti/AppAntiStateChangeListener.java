// Stand-in for the Xiaomi game SDK's anti-addiction listener com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener (not on Maven Central).
package com.xiaomi.gamecenter.sdk.anti;

public interface AppAntiStateChangeListener {

    interface AntiStateCallback {
        boolean verifyPassed();
    }
}
