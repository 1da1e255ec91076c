// Stand-in for com.xiaomi.gamecenter.channel.st.qw.SignatureException of the Xiaomi game-center SDK's channel tools, absent from this tree: a checked exception with its message.
package com.xiaomi.gamecenter.channel.st.qw;

public class SignatureException extends Exception {

    public SignatureException(String message) {
        super(message);
    }
}
