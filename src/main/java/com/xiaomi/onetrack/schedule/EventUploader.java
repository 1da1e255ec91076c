/*
 * Drains stored events in batches. A guard first requires a non-empty setting string, a connected
 * network and a non-zero stored event count. Each pass then purges expired events, queries a
 * batch, runs each record through HttpRequester.isReachable, deletes the passing ids and updates
 * the status of the failing ones. A call stops on an empty query, when the batch reports finished,
 * or after the pass limit, and any Throwable is caught and logged so callers never see an
 * exception.
 */
package com.xiaomi.onetrack.schedule;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database.EventStore;
import com.xiaomi.onetrack.database.schedule.EventQueryResult;
import com.xiaomi.onetrack.task.event.EventRecord;
import com.xiaomi.onetrack.network.HttpRequester;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

/**
 * 数据上传器
 *
 */
public class EventUploader {
    private static final String TAG = null;


    public static void uploadEvents() {
        try {
            if (!canUpload()) {
                return;
            }
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 246));

            // The bound i <= 20 allows at most 21 batches per call (i = 0 through 20), so a store
            // that never reports finished cannot keep this loop running indefinitely.
            for (int i = 0; i <= 20; i++) {
                // 删除过期的event
                EventStore.getInstance().deleteExpired();
                // 查询出来一批数据
                EventQueryResult queryResult = EventStore.getInstance().queryEvents();
                // A null result, null list or empty list ends the call right away, with no delete
                // or status update.
                if (queryResult == null || queryResult.events == null || queryResult.events.size() <= 0) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 17),
                            HexDecryptUtils.decrypt(new byte[]{}, 183));
                    return;

                }
                ArrayList<EventRecord> events = queryResult.events;
                //将所有成功上传的事件的ID拿出来，失败的拿出来
                ArrayList<Integer> successIds = new ArrayList<>();
                ArrayList<Integer> failIds = new ArrayList<>();
                for (EventRecord record : events) {
                    //用户后台服务判断是否能够上传
                    boolean isSuccess = HttpRequester.isReachable(record.getEventId());
                    // The ids passed to deleteByIds and updateStatus are getType() values, while
                    // getEventId() is what goes to the reachability check.
                    int id = record.getType();
                    if (isSuccess) {
                        successIds.add(id);
                    } else {
                        failIds.add(id);
                    }
                }
                //成功则删除对应的数据
                if (successIds.size() > 0) {
                    EventStore.getInstance().deleteByIds(successIds);
                }
                if (failIds.size() > 0) {
                    EventStore.getInstance().updateStatus(failIds);
                }

                // The finished flag from the query ends the call before the pass limit; otherwise
                // the next pass queries again after purging expired events.
                if (queryResult.finished) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 254),
                            HexDecryptUtils.decrypt(new byte[]{}, 45));
                    return;
                }
            }
        } catch (Throwable e) {
            // 免得崩溃了
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 251),
                    HexDecryptUtils.decrypt(new byte[]{}, 52) + e.getMessage());
        }
    }


    /**
     * The checks run in a fixed order and return at the first failure, each logging its own
     * message: empty setting string, then no network, then a zero event count.
     */
    private static boolean canUpload() {
        if (CommonUtil.isEmpty(Base64DecryptUtils.decrypt(new byte[]{}, 12))) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 163),
                    HexDecryptUtils.decrypt(new byte[]{}, 136));
            return false;
        } else if (!NetworkUtils.isNetworkConnected()) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 186),
                    Base64DecryptUtils.decrypt(new byte[]{}, 74));
            return false;
        } else if(EventStore.getInstance().getEventCount() == 0) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 217),
                    HexDecryptUtils.decrypt(new byte[]{}, 243));
            return false;
        } else {
            return true;
        }
    }
}
