// Stand-in for com.xiaomi.gamecenter.channel.frs.FrsFormatException of the Xiaomi game-center SDK's channel tools, absent from this tree: a checked exception with its message.
package com.xiaomi.gamecenter.channel.frs;

public class FrsFormatException extends Exception {

    public FrsFormatException(String message) {
        super(message);
    }
}
