// Stand-in for the cash server client: no request is sent; each call logs that it was not sent, and no answer
// comes back.
package com.app.bridge;

import android.util.Log;

public class NativeBridge {
    private static final String TAG = "CashBridge";

    public static void cashMoney(int uid, String sDele, String key, float amount, int nDele) {
        Log.i(TAG, "cashMoney not sent, no server: uid=" + uid + " amount=" + amount);
    }

    public static void getCashConfig() {
        Log.i(TAG, "getCashConfig not sent, no server");
    }
}
