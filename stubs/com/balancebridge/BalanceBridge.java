// Stand-in for the balance-report server client: nothing is sent; it logs the balance it was handed.
package com.balancebridge;

import android.util.Log;

public class BalanceBridge {
    public static void sendBalance(int b1, int b2) {
        Log.i("BalanceBridge", "balance not sent, no server: " + b1 + "/" + b2);
    }
}
