/*
 * Static entry points that call a native routine at startup and forward events and payments to the
 * SdkManager singleton, so callers never need their own SdkManager reference.
 */
package com.talmetec.bridge;

import app.analytics.core.SdkManager;

import java.util.HashMap;

public final class StatsBridge {
    private StatsBridge() {
        // Utility class - prevent instantiation
    }

    public static native void yMtshB();

    /**
     * A missing native library is tolerated: the UnsatisfiedLinkError is swallowed and initialize
     * returns normally, and none of the forwarding methods below call the native method.
     */
    public static void initialize() {
        try {
            yMtshB();
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    public static void sendEventMap(String eid, HashMap<String, String> paramMap) {
        SdkManager.getInstance().event(eid, paramMap);
    }

    public static void sendEventValue(String eid, String value) {
        SdkManager.getInstance().event(eid, value);
    }

    public static void sendPay(double cash, double coin, int source) {
        SdkManager.getInstance().pay(cash, coin, source);
    }


    public static void sendPayItem(double number, String item, int number1, double number2, int number3) {
        SdkManager.getInstance().pay(number, item, number1, number2, number3);
    }
}
