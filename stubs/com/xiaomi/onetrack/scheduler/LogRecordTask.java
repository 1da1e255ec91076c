// Stand-in for com.xiaomi.onetrack.scheduler.LogRecordTask of the Xiaomi OneTrack analytics SDK, absent from this tree: saves the record through the tree's FileRecordStore.
package com.xiaomi.onetrack.scheduler;

public class LogRecordTask implements Runnable {
    public final String key;
    public final String record;

    public LogRecordTask(String key, String record) {
        this.key = key;
        this.record = record;
    }

    @Override
    public void run() {
        FileRecordStore.saveRecord(key, record);
    }
}
