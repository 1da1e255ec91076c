// Stand-in for the game-server native bridge com.bridge.NativeBridge (a native library the tree lacks): keeps the
// log flag it is set (the ready flag and game name are not kept, as nothing reads them); getConfigString answers ""
// (no library, no config), getSignature hands on to the app's DeviceKit.getSignature, and an exposure is not
// reported, only logged when the log flag is on.
package com.bridge;

import android.util.Log;

import com.devicekit.DeviceKit;

public class NativeBridge {
    private static final String TAG = "NativeBridge";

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
    }

    public static void setGameName(String name) {
    }

    public static void setLogFlag(int flag) {
        logFlag = flag;
    }

    public static String getConfigString() {
        return "";
    }

    public static void exposure(String adName, String adCount) {
        if (logFlag != 0) {
            Log.i(TAG, "exposure not reported, no server: " + adName + " " + adCount);
        }
    }

    public static String getSignature() throws Exception {
        return DeviceKit.getSignature();
    }
}
