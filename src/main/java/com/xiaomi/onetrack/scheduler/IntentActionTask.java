/*
 * Handles a received intent on a background thread. For either of two accepted actions, it logs,
 * asks this package's upload scheduler to schedule a message with a priority chosen from the
 * action, and requests an upload from the upload scheduler in the schedule package. Any other
 * action is ignored.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public class IntentActionTask implements Runnable {
    public final StorageReceiver dispatcher;
    public final Intent intent;

    public IntentActionTask(StorageReceiver dispatcher, Intent intent) {
        this.dispatcher = dispatcher;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = this.intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 13)) || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 50))) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 126),
                    Base64DecryptUtils.decrypt(new byte[]{}, 43));
            // The priority is 0 when the action equals the compared constant and 2 for any other
            // action that passed the check above.
            int priority = action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 253)) ? 0 : 2;
            UploadScheduler.getInstance().scheduleMessage(priority, false);
            com.xiaomi.onetrack.schedule.UploadScheduler.getInstance().requestUpload();
        }
    }

}
