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
