// Stand-in for the invite server client (invite info and lists): no request is sent; each call logs that it
// was not sent, and no answer comes back.
package com.invite;

import android.util.Log;

public class InviteManager {
    private static final String TAG = "InviteManager";

    public static void getInviteInfo() {
        Log.i(TAG, "getInviteInfo not sent, no server");
    }

    public static void getInviteDevoteList(int type, int offset) {
        Log.i(TAG, "getInviteDevoteList not sent, no server: " + type + "/" + offset);
    }

    public static void getInviteDrawList(int type, int offset) {
        Log.i(TAG, "getInviteDrawList not sent, no server: " + type + "/" + offset);
    }
}
