/*
 * Persists one track event through the EventStore in this package and passes it to the database
 * EventStore's callback submission. It then logs the event's extras and asks the upload scheduler
 * to schedule a message for the event's type. Any exception is logged and swallowed, so when an
 * earlier step fails the later steps are skipped.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.TrackEvent;
import com.xiaomi.onetrack.util.Logger2;

public class EventSendTask implements Runnable {
    public final EventStore cache;
    public final TrackEvent event;

    public EventSendTask(EventStore cache, TrackEvent event) {
        this.cache = cache;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            EventStore.saveRecord(cache, this.event);
            com.xiaomi.onetrack.database.EventStore.getInstance().submitCallback(this.event);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 230),
                    HexDecryptUtils.decrypt(new byte[]{}, 204) + this.event.getExtra() + HexDecryptUtils.decrypt(new byte[]{}, 83) + this.event.getExtras().toString());
            // The event type fills the first scheduleMessage argument, the same slot
            // IntentActionTask fills with a priority of 0 or 2.
            UploadScheduler.getInstance().scheduleMessage(this.event.getType(), false);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 195),
                    HexDecryptUtils.decrypt(new byte[]{}, 45), e);
        }

    }
}
