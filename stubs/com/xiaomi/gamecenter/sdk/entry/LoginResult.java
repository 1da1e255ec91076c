// Stand-in for the Xiaomi game SDK's login answer com.xiaomi.gamecenter.sdk.entry.LoginResult (not on Maven Central): only the game-center service makes one, and none is bound.
package com.xiaomi.gamecenter.sdk.entry;

public class LoginResult {

    private LoginResult() {
    }

    public int getErrcode() {
        return 0;
    }

    public MiAccountInfo getAccount() {
        return null;
    }
}
