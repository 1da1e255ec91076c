// Stand-in for com.xiaomi.onetrack.crypto.AppInfo of the Xiaomi OneTrack analytics SDK, absent from this tree: Base64 (android.util.Base64, no wrap); the SDK's keys are not in the tree, so the app key and a host's key are empty (no key).
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

public class AppInfo {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] getAppKey() {
        return new byte[0];
    }

    public static byte[] deriveKey(String host) {
        return new byte[0];
    }
}
