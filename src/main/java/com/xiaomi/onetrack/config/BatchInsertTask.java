/*
 * Runnable that passes a list of events to the store's save routine on whichever thread runs it,
 * first logging the list when debug logging is enabled.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class BatchInsertTask implements Runnable {
    public final ArrayList events;
    public final ConfigManager3 store;

    public BatchInsertTask(ConfigManager3 store, ArrayList events) {
        this.store = store;
        this.events = events;
    }

    @Override
    public void run() {
        if (Logger2.debugEnabled) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 107) + this.events);
        }
        // The store is passed explicitly to the static helper, so the save always targets the
        // instance captured at construction.
        ConfigManager3.runSaveEntries(this.store, this.events);
    }
}
