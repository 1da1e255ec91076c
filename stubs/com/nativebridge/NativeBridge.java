// Stand-in for the pvp server client: no request is sent; each call logs that it was not sent, and no answer
// comes back.
package com.nativebridge;

import android.util.Log;

public class NativeBridge {
    private static final String TAG = "PvpBridge";

    public interface LogListener {
        void onLog(int code, String data, String extra);
    }

    private static void unsent(String request) {
        Log.i(TAG, request + " not sent, no server");
    }

    public static void login(String code, String pvp, String videoId) {
        unsent("login");
    }

    public static void bindWx(String wx, String unionId, String nickName) {
        unsent("bindWx");
    }

    public static void withdraw(String amount) {
        unsent("withdraw " + amount);
    }

    public static void receiveAward(String amount) {
        unsent("receiveAward " + amount);
    }

    public static void reportAd(int times) {
        unsent("reportAd " + times);
    }

    public static void withdrawList(int page, int limit) {
        unsent("withdrawList " + page + "/" + limit);
    }

    public static void startGame(String awardId) {
        unsent("startGame " + awardId);
    }

    public static void reportTicket(int awardId, int times) {
        unsent("reportTicket " + awardId + "/" + times);
    }
}
