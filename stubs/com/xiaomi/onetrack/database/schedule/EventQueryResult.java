// Stand-in for com.xiaomi.onetrack.database.schedule.EventQueryResult of the Xiaomi OneTrack analytics SDK, absent from this tree: the rows a query read and whether it read the last one.
package com.xiaomi.onetrack.database.schedule;

import com.xiaomi.onetrack.task.event.EventRecord;

import java.util.ArrayList;

public class EventQueryResult {
    public final ArrayList<EventRecord> events;
    public final boolean finished;

    public EventQueryResult(int count, ArrayList<EventRecord> events, boolean finished) {
        this.events = events;
        this.finished = finished;
    }
}
