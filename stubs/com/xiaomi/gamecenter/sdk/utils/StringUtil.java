// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.utils.StringUtil (not on Maven Central): SHA-256 hex digest.
package com.xiaomi.gamecenter.sdk.utils;

public class StringUtil {

    public static String digest(String text) {
        return MD5.digestHex("SHA-256", text == null ? new byte[0] : text.getBytes());
    }
}
