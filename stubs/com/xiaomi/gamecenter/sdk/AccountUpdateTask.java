// Stand-in for the Xiaomi game SDK's account update task com.xiaomi.gamecenter.sdk.AccountUpdateTask (not on Maven Central): the tree does not show its body, so it does nothing.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class AccountUpdateTask implements Runnable {

    public AccountUpdateTask(LoginTask task, MiAccountInfo account) {
    }

    @Override
    public void run() {
    }
}
