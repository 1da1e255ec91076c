// Stand-in for com.xiaomi.onetrack.scheduler.NetworkReceiver of the Xiaomi OneTrack analytics SDK, absent from this tree: on a network change runs the tree's RetryRunnable on AsyncExecutor.
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.AsyncExecutor;

public class NetworkReceiver extends BroadcastReceiver {
    public final RetryHandler handler;

    public NetworkReceiver(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AsyncExecutor.execute(new RetryRunnable(this));
    }
}
