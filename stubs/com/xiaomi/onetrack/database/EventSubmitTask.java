// Stand-in for com.xiaomi.onetrack.database.EventSubmitTask of the Xiaomi OneTrack analytics SDK, absent from this tree: inserts each record of an EventBatch into the tree's database.EventStore.
package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.event2.TrackEvent;
import com.xiaomi.onetrack.task.event.EventBatch;
import com.xiaomi.onetrack.task.event.EventRecord;

import java.util.List;

public class EventSubmitTask implements Runnable {
    public final EventStore store;
    public final TrackEvent event;

    public EventSubmitTask(EventStore store, TrackEvent event) {
        this.store = store;
        this.event = event;
    }

    @Override
    public void run() {
        if (!(event instanceof EventBatch)) {
            return;
        }
        List<EventRecord> records = ((EventBatch) event).getRecords();
        if (records == null) {
            return;
        }
        for (EventRecord record : records) {
            EventStore.insertRecord(store, record);
        }
    }
}
