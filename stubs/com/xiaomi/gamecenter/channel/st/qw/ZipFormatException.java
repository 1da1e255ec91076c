// Stand-in for com.xiaomi.gamecenter.channel.st.qw.ZipFormatException of the Xiaomi game-center SDK's channel tools, absent from this tree: a checked exception with its message.
package com.xiaomi.gamecenter.channel.st.qw;

public class ZipFormatException extends Exception {

    public ZipFormatException(String message) {
        super(message);
    }
}
