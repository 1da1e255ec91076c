package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverHolder {
    public static volatile ReceiverHolder instance;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
}
