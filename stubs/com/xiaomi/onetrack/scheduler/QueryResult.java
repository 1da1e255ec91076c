// Stand-in for com.xiaomi.onetrack.scheduler.QueryResult of the Xiaomi OneTrack analytics SDK, absent from this tree: the events a query read, their ids and whether it read the last one.
package com.xiaomi.onetrack.scheduler;

import org.json.JSONArray;

import java.util.ArrayList;

public class QueryResult {
    public final JSONArray events;
    public final ArrayList<Long> eventIds;
    public final boolean isLast;

    public QueryResult(JSONArray events, int count, ArrayList<Long> eventIds, boolean isLast) {
        this.events = events;
        this.eventIds = eventIds;
        this.isLast = isLast;
    }
}
