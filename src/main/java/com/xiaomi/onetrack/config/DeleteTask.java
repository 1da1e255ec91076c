/*
 * Runnable that deletes the database rows matching one event id using the store's helper,
 * swallowing any error.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeleteTask implements Runnable {
    public final String eventId;
    public final ConfigManager3 store;

    public DeleteTask(ConfigManager3 store, String eventId) {
        this.store = store;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        try {
            // The helper is obtained through a static accessor on the store passed to the
            // constructor.
            SQLiteDatabase writableDatabase = ConfigManager3.getDbHelper(this.store).getWritableDatabase();
            String whereClause = HexDecryptUtils.decrypt(new byte[]{}, 48);
            // The id is bound as a selection argument rather than concatenated into the where
            // clause.
            writableDatabase.delete(Base64DecryptUtils.decrypt(new byte[]{}, 53), whereClause, new String[]{this.eventId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
