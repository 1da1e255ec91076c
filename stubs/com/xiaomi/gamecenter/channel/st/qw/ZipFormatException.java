// Stand-in for com.xiaomi.gamecenter.channel.st.qw.ZipFormatException of the Xiaomi game-center SDK's channel tools, absent from this tree: written from its callers, does the work locally.
package com.xiaomi.gamecenter.channel.st.qw;

public class ZipFormatException extends Exception {

    public ZipFormatException(String message) {
        super(message);
    }
}
