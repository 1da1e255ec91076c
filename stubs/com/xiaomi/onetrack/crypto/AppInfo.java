// Stand-in for com.xiaomi.onetrack.crypto.AppInfo of the Xiaomi OneTrack analytics SDK, absent from this tree: Base64 (android.util.Base64, no wrap); the SDK's keys are not in the tree, so the app key is the MD5 of the package name and a host's key the MD5 of the host.
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.event2.AppContext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class AppInfo {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] getAppKey() {
        return md5(AppContext.getAppInfo());
    }

    public static byte[] deriveKey(String host) {
        return md5(host == null ? "" : host);
    }

    private static byte[] md5(String value) {
        try {
            return MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
