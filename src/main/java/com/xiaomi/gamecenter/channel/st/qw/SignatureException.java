package com.xiaomi.gamecenter.channel.st.qw;

public class SignatureException extends Exception {

    public SignatureException(String message) {
        super(message);
    }
}
