// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.utils.MD5 (not on Maven Central): MD5 hex digests.
package com.xiaomi.gamecenter.sdk.utils;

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
            byte[] digest = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
