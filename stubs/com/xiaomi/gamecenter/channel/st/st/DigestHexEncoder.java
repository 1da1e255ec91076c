// Stand-in for com.xiaomi.gamecenter.channel.st.st.DigestHexEncoder of the Xiaomi game-center SDK's channel tools, absent from this tree: lower-case hex of a digest, handed on to the tree's onetrack DigestUtils.toHexString.
package com.xiaomi.gamecenter.channel.st.st;

import com.xiaomi.onetrack.crypto.DigestUtils;

public class DigestHexEncoder {
    public static String a(byte[] bytes) {
        return encode(bytes);
    }

    public static String encode(byte[] bytes) {
        return DigestUtils.toHexString(bytes, true);
    }
}
