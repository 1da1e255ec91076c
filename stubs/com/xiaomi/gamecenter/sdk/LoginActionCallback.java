// Stand-in for the Xiaomi game SDK's login-action callback com.xiaomi.gamecenter.sdk.LoginActionCallback (not on Maven Central): the tree does not show its body; no login action ever calls it.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

public class LoginActionCallback {

    public LoginActionCallback(LoginRunnable runnable, ActionTransfor.DataAction action, byte[] lock) {
    }
}
