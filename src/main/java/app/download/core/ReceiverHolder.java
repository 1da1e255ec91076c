package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public class ReceiverHolder {
    public static volatile ReceiverHolder instance;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent == null ? null : intent.getData();
            String packageName = data == null ? null : data.getSchemeSpecificPart();
            if (packageName == null) {
                return;
            }
            for (Map.Entry<String, String> entry : DownloadTracker.pendingInstalls.entrySet()) {
                if (packageName.equals(entry.getValue())) {
                    DownloadTracker.pendingInstalls.remove(entry.getKey());
                }
            }
        }
    };
}
