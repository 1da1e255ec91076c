package com.xiaomi.gamecenter.channel.frs;

public class FrsFormatException extends Exception {

    public FrsFormatException(String message) {
        super(message);
    }
}
