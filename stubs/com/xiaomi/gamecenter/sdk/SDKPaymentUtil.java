// Stand-in for the Xiaomi game SDK's payment helper com.xiaomi.gamecenter.sdk.SDKPaymentUtil (not on Maven Central): hands the pay code it is given to the listener; pays nothing itself.
package com.xiaomi.gamecenter.sdk;

public class SDKPaymentUtil {

    public static void reset() {
    }

    public static void finishPayProcess(int code, OnPayProcessListener listener) {
        listener.finishPayProcess(code);
    }
}
