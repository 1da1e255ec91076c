package com.xiaomi.ad.common.onetrack;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** OneTrackManager's events go through the tree's OneTrack event engine. */
@RunWith(RobolectricTestRunner.class)
public class OneTrackEngineTest {

    private static boolean storeReached() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.throwable == null) {
                continue;
            }
            boolean sent = false;
            boolean stored = false;
            for (StackTraceElement frame : item.throwable.getStackTrace()) {
                String at = frame.getClassName() + "." + frame.getMethodName();
                sent |= at.equals("com.xiaomi.onetrack.scheduler.EventSendTask.run");
                stored |= at.equals("com.xiaomi.onetrack.scheduler.EventStore.updateRecord");
            }
            if (sent && stored) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTrackedEventIsHandedToTheEventStoreWhichEndsAtItsHiddenDatabaseName() throws Exception {
        OneTrackManager.instance = null;
        OneTrackManager.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowLog.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", 3);
        OneTrackManager.getInstance().track("level_up", params);
        long deadline = System.currentTimeMillis() + 5000;
        while (!storeReached() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(storeReached());
    }
}
