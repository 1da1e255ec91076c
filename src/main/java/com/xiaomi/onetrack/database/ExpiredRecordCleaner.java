/*
 * Deletes stored event rows older than midnight seven days ago, as a Runnable. It locks on the
 * store's database helper, so it never interleaves with other code that synchronizes on the same
 * helper. It queries with the cut-off first and deletes only when that query matched rows.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

public class ExpiredRecordCleaner implements Runnable {
    public final EventStore dbHelper;

    public ExpiredRecordCleaner(EventStore eventStore) {
        this.dbHelper = eventStore;
    }

    @Override
    public void run() {
        synchronized (EventStore.getDbHelper(this.dbHelper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = EventStore.getDbHelper(this.dbHelper).getWritableDatabase();
                // Cut-off time: start of the day seven days ago
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                // Field 6 is DAY_OF_YEAR; a lenient Calendar rolls into the previous year when
                // needed, so day 3 minus 7 resolves to late December. Fields 11, 12 and 13 are
                // HOUR_OF_DAY, MINUTE and SECOND; milliseconds are not cleared.
                instance.set(6, instance.get(6) - 7);
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                long timeInMillis = instance.getTimeInMillis();
                String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 119);
                // The same selection and cut-off argument are shared by the query and the delete,
                // so both match the same rows.
                String[] strArr = {Long.toString(timeInMillis)};
                cursor = writableDatabase.query(HexDecryptUtils.decrypt(new byte[]{}, 0), new String[]{}, decrypt, strArr, null, null, HexDecryptUtils.decrypt(new byte[]{}, 53));
                // The delete is skipped when no row matched.
                if (cursor.getCount() != 0) {
                    int delete = writableDatabase.delete(HexDecryptUtils.decrypt(new byte[]{}, 181), decrypt, strArr);
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{-77, -41, -102, -11, -101, -14, -122, -23, -101, -42, -73, -39, -72, -33, -70, -56}, 242), HexDecryptUtils.decrypt(new byte[]{}, 205) + delete);
                }
                if (Logger2.isDebug) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 38) + this.dbHelper.getEventCount());
                }
            } catch (Exception e) {
                // Any failure is logged and swallowed; the finally block still closes the cursor.
                Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 15) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
