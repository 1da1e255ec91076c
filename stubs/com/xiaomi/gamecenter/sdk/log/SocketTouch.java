// Stand-in for the Xiaomi game SDK's hashing helper com.xiaomi.gamecenter.sdk.log.SocketTouch (not on Maven Central): SHA-1 hex of the text.
package com.xiaomi.gamecenter.sdk.log;

import com.xiaomi.gamecenter.sdk.utils.MD5;

public class SocketTouch {

    public static String hash(String text) {
        return MD5.digestHex("SHA-1", text == null ? new byte[0] : text.getBytes());
    }
}
