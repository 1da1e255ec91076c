// Stand-in for com.xiaomi.gamecenter.channel.st.st.DigestHexEncoder of the Xiaomi game-center SDK's channel tools, absent from this tree: written from its callers, does the work locally.
package com.xiaomi.gamecenter.channel.st.st;

public class DigestHexEncoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String a(byte[] bytes) {
        return encode(bytes);
    }

    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
