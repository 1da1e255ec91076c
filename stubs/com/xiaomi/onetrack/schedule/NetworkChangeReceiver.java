// Stand-in for com.xiaomi.onetrack.schedule.NetworkChangeReceiver of the Xiaomi OneTrack analytics SDK, absent from this tree: on a network change sends message 10 to the tree's UploadScheduler handler.
package com.xiaomi.onetrack.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final UploadScheduler scheduler;

    public NetworkChangeReceiver(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UploadScheduler.getHandler(scheduler).sendEmptyMessage(10);
    }
}
