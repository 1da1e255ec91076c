// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.utils.MD5 (not on Maven Central): MD5 hex digests (hex through the tree's onetrack DigestUtils).
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.onetrack.crypto.DigestUtils;

import java.security.MessageDigest;

public class MD5 {

    public static String hash(String text) {
        return hashBytes(text == null ? new byte[0] : text.getBytes());
    }

    public static String hashBytes(byte[] bytes) {
        return digestHex("MD5", bytes);
    }

    public static String digestHex(String algorithm, byte[] bytes) {
        try {
            return DigestUtils.toHexString(MessageDigest.getInstance(algorithm).digest(bytes), true);
        } catch (Exception e) {
            return null;
        }
    }
}
