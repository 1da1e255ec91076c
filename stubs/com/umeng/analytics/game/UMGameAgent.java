// Stand-in for Umeng's game analytics UMGameAgent (com.umeng.umsdk, not on Maven Central): writes each pay call's
// arguments to the log instead of sending them to Umeng.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void init(Context context) {
    }

    public static void pay(double cash, double coin, int source) {
        Log.i(TAG, "pay(" + cash + ", " + coin + ", " + source + ")");
    }

    public static void pay(double cash, String item, int amount, double price, int source) {
        Log.i(TAG, "pay(" + cash + ", " + item + ", " + amount + ", " + price + ", " + source + ")");
    }
}
