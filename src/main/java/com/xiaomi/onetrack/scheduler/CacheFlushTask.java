/*
 * Replays the records cached in today's file through a callback on a background thread, then
 * deletes every cache file. FileRecordStore.scheduleFlush sets the busy flag before it queues this
 * task, and run clears that flag at the end. As a result, no new flush can be queued until this
 * one has finished, whether or not an exception was caught along the way.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.RecordCallback;
import com.xiaomi.onetrack.util.Logger2;

import java.util.List;

import org.json.JSONObject;

public final class CacheFlushTask implements Runnable {
    public final RecordCallback callback;

    public CacheFlushTask(RecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // readRecords returns null when today's file does not exist, and otherwise returns at
            // most the 100 newest records, so both cases are checked before looping.
            List<JSONObject> cachedRecords = FileRecordStore.readRecords();
            if (cachedRecords != null && cachedRecords.size() > 0) {
                for (JSONObject obj : cachedRecords) {
                    String key = obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 131));
                    String record = obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 199));
                    callback.onRecord(key, record);
                }
            }
            // 读取完成后删除所有缓存文件
            FileRecordStore.clearRecords(true);
        } catch (Exception ex) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 22),
                    Base64DecryptUtils.decrypt(new byte[]{}, 186) + ex.toString());
        }
        // This call sits outside the try block, so the busy flag is released even when reading,
        // the callback or clearing throws, and isAvailable can report true again.
        FileRecordStore.setBusy(false);
    }
}
