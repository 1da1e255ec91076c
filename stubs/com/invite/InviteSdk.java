// Stand-in for the invite server SDK (login, visit, share, rank, reports, withdraw): no request is sent; each
// call logs that it was not sent, and no answer comes back.
package com.invite;

import android.util.Log;

public class InviteSdk {
    private static final String TAG = "InviteSdk";

    private static void unsent(String request) {
        Log.i(TAG, request + " not sent, no server");
    }

    public static void login() {
        unsent("login");
    }

    public static void visit() {
        unsent("visit");
    }

    public static void share() {
        unsent("share");
    }

    public static void getRankInfo() {
        unsent("getRankInfo");
    }

    public static void bindWx(String psid, String code, String avaUrl, String nickname) {
        unsent("bindWx");
    }

    public static void reportAd(int typeId) {
        unsent("reportAd " + typeId);
    }

    public static void reportPass(int typeId) {
        unsent("reportPass " + typeId);
    }

    public static void withDraw(int id, float amount) {
        unsent("withDraw " + id + "/" + amount);
    }
}
