// Stand-in for com.xiaomi.onetrack.event2.RegistrarInitTask of the Xiaomi OneTrack analytics SDK, absent from this tree: runs the tree's ReceiverRegistrar.register.
package com.xiaomi.onetrack.event2;

import android.content.Context;

public class RegistrarInitTask implements Runnable {
    public final Context context;

    public RegistrarInitTask(ReceiverRegistrar registrar, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistrar.register(this.context);
    }
}
