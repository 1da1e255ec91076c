/*
 * Deletes rows matching a where clause whose single argument is a cutoff at midnight seven days
 * back, then sets a config flag from how many records remain. All of this runs while holding the
 * lock on the store's database helper, so it cannot overlap other code that synchronizes on that
 * helper. A query first checks whether any row matches, and the delete runs only when one does.
 * Exceptions are logged as warnings, and the cursor is closed in every case.
 */
package com.xiaomi.onetrack.scheduler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

public class OldRecordCleaner implements Runnable {
    public final EventStore cache;

    public OldRecordCleaner(EventStore cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        synchronized (EventStore.getHelper(this.cache)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventStore.getHelper(cache).getWritableDatabase();
                Calendar c = Calendar.getInstance();
                // start of the day seven days ago
                long atMillis = System.currentTimeMillis();
                c.setTimeInMillis(atMillis);
                // Example: at 15:30 on day 100 of the year this moves the calendar to day 93, and
                // the next lines zero the hour, minute and second, giving 00:00:00 of day 93 with
                // the current millisecond left in place. On the default lenient Calendar, a day
                // below 1 rolls back into the previous year.
                c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) - 7);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                atMillis = c.getTimeInMillis();
                String clause = HexDecryptUtils.decrypt(new byte[]{}, 27);
                // The cutoff is passed in milliseconds as a bound argument, and the delete below
                // reuses the same clause and arguments.
                String[] args = {Long.toString(atMillis)};
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 108),
                        new String[]{}, clause, args, null, null, HexDecryptUtils.decrypt(new byte[]{}, 130));
                // The delete runs only when the query found at least one matching row, and its row
                // count is logged.
                if (cursor.getCount() != 0) {
                    int affectedRows = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 23),
                            clause, args);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{
                            55, 112, 106, 57, 107, 43, 101, 113, 121, 54, 88, 69, 111, 56, 97, 48, 10
                    }, 171),
                            HexDecryptUtils.decrypt(new byte[]{}, 184) + affectedRows);
                }
                long recordCount = EventStore.getInstance().count();
                // The count is taken from the database EventStore singleton after the delete, and
                // setEnabled receives true only when no records remain.
                OneTrackConfig.setEnabled(recordCount == 0);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 58),
                        Base64DecryptUtils.decrypt(new byte[]{}, 123) + recordCount);
            } catch (Exception e) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 199),
                        Base64DecryptUtils.decrypt(new byte[]{}, 233) + e);
            } finally {
                // The cursor is still null when getting the database or running the query threw.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
