package com.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;

import app.ad.util.AppContextHolder;

public class NativeBridge {
    private static final String TAG = "NativeBridge";

    private static boolean ready;
    private static String gameName = "";
    private static int logFlag;

    public interface CodeCallback {
        void onResponse(String data, int code);
    }

    public interface EventCallback {
        void onEvent(int code, String data, String extra);
    }

    public interface TextCallback {
        void onResponse(String data);
    }

    public interface StatusCallback {
        void onStatus(String data, int endTime, String message);
    }

    public static void setReady(boolean r) {
        ready = r;
    }

    public static void setGameName(String name) {
        gameName = name;
    }

    public static void setLogFlag(int flag) {
        logFlag = flag;
    }

    public static String getConfigString() {
        return "";
    }

    public static void exposure(String adName, String adCount) {
        if (logFlag != 0) {
            Log.i(TAG, "exposure not reported, no server: " + adName + " " + adCount + " game=" + gameName + " ready=" + ready);
        }
    }

    public static String getSignature() throws Exception {
        Context ctx = AppContextHolder.appContext;
        if (ctx == null) {
            return "";
        }
        PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
        if (info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
