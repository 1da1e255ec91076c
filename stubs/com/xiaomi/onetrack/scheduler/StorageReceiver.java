// Stand-in for com.xiaomi.onetrack.scheduler.StorageReceiver of the Xiaomi OneTrack analytics SDK, absent from this tree: posts each intent with an action to the tree's IntentActionTask.
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StorageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        BackgroundExecutor.post(new IntentActionTask(this, intent));
    }
}
