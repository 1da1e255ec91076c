// Stand-in for the net-cash (wallet and withdraw) server client: no request is sent; each call logs that it
// was not sent, and no answer comes back.
package com.netcash;

import android.util.Log;

public class NetCashApi {
    private static final String TAG = "NetCashApi";

    private static void unsent(String request) {
        Log.i(TAG, request + " not sent, no server");
    }

    public static void login() {
        unsent("login");
    }

    public static void wxLogin(String originId, String shareUid, String appid, String refCode) {
        unsent("wxLogin");
    }

    public static void getUserInfo(String userId, String nickname) {
        unsent("getUserInfo");
    }

    public static void enterWallet() {
        unsent("enterWallet");
    }

    public static void getCoins() {
        unsent("getCoins");
    }

    public static void awardCoins(int adSlot) {
        unsent("awardCoins " + adSlot);
    }

    public static void quickAward(int adSlot, String label, int extra) {
        unsent("quickAward " + adSlot);
    }

    public static void bindAlipay(String name) {
        unsent("bindAlipay");
    }

    public static void bindWeChat(String openId, String accessToken, String name, String account) {
        unsent("bindWeChat");
    }

    public static void getPiggy() {
        unsent("getPiggy");
    }

    public static void getPiggyInfo() {
        unsent("getPiggyInfo");
    }

    public static void getWithdrawConfig() {
        unsent("getWithdrawConfig");
    }

    public static void getRecordRequire(String id) {
        unsent("getRecordRequire " + id);
    }

    public static void getRequireWithdraw(String userId, String nickname, float amount) {
        unsent("getRequireWithdraw " + amount);
    }

    public static void getNewWithdraw(String userId, String nickname, float amount) {
        unsent("getNewWithdraw " + amount);
    }

    public static void customWithdraw(String account, float amount) {
        unsent("customWithdraw " + amount);
    }

    public static void limitWithdraw(String code, int type, float amount) {
        unsent("limitWithdraw " + type + "/" + amount);
    }

    public static void withdraw(String code, int type, float amount) {
        unsent("withdraw " + type + "/" + amount);
    }

    public static void withdrawCoins(String code, int type, float amount) {
        unsent("withdrawCoins " + type + "/" + amount);
    }
}
