package app.update.callback;

import android.content.Context;

import app.sdk.core.common.module.account.listener.AccountLevelListener;

public interface CounterTracker {

    void cancelTask(int requestId);

    void addCallback(AccountLevelListener callback);

    int getCount();

    void init(Context context) throws InterruptedException;
}
