/*
 * Keeps event records in one local SQLite table and hands them back in pages of at most 100 due
 * rows. A lazily built singleton owns the single DatabaseHelper, and its constructor queues a
 * background cleanup task. The methods that insert, delete, update or page through rows
 * synchronize on that helper, so they never interleave with each other. A caller typically adds
 * rows through insertRecord, pages them out with queryEvents, and then removes them with
 * deleteByIds or marks them with updateStatus. isDue uses each row's status and timestamp to
 * decide whether queryEvents returns it.
 */
package com.xiaomi.onetrack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.task.event.EventRecord;
import com.xiaomi.onetrack.task.handler.BackgroundExecutor;
import com.xiaomi.onetrack.database.schedule.EventQueryResult;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.event2.TrackEvent;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class EventStore {
    private static final String TAG = null;
    /**
     * Built only inside init under the class lock; getInstance triggers that on first use.
     */
    private static EventStore instance;
    private final DatabaseHelper dbHelper;

    private static final int MAX_DB_SIZE = 200 * 1024;
    private static final int MAX_AGE_DAYS = 7;
    private static final int MAX_AGE_SECONDS = 300;
    private static final String SUB_TAG = null;

    /**
     * Status ceiling: isDue never returns true for a status of 4 or more, and deleteExpired binds
     * this value as its only selection argument.
     */
    private static final int MAX_RETRY_LEVEL = 4;
    /**
     * Caps how many due records one queryEvents call returns, and so decides when a page is
     * reported as not the last.
     */
    private static final int MAX_QUERY_ROWS = 100;

    /**
     * Private, so the only way to get a store is init or getInstance.
     */
    private EventStore() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
        // Each constructed store immediately posts an ExpiredRecordCleaner for itself to the
        // BackgroundExecutor.
        registerCleanup();
    }

    /**
     * Static entry point that forwards to the private insert; the result is the new row id, or -1
     * when the record was rejected or the insert failed.
     */
    public static long insertRecord(EventStore store, EventRecord record) {
        return store.insert(record);
    }

    /**
     * Opens the events database at version 1, and onCreate runs a single SQL statement to build
     * the schema.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String TABLE_NAME = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_EVENT_ID = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_CATEGORY = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_VALUE = null;
        public static final String COLUMN_EXTRA = null;
        private static final String TABLE_COLUMNS = null;

        private static final int DATABASE_VERSION = 1; //Database Version

        public DatabaseHelper(Context ct) {
            // The null cursor factory makes SQLiteOpenHelper use the default cursors.
            super(ct, Base64DecryptUtils.decrypt(new byte[]{}, 6), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls this only when the database file is first created, not on
            // later opens.
            db.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 96));
        }

        /**
         * Empty body, so raising DATABASE_VERSION alone leaves an existing table exactly as it
         * was.
         */
        @Override
        public void onUpgrade(SQLiteDatabase s, int i, int i1) {
        }
    }

    /**
     * Not synchronized itself; its only caller, queryEvents, already holds the dbHelper lock.
     */
    private void clearAll() {
        try {
            // A null where clause makes SQLiteDatabase.delete remove every row; any exception is
            // only printed, so callers carry on.
            dbHelper.getWritableDatabase().delete(Base64DecryptUtils.decrypt(new byte[]{}, 126), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 117));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void registerCleanup() {
        BackgroundExecutor.post(new ExpiredRecordCleaner(this));
    }

    /**
     * The same where clause and argument drive both the existence check and the delete, so the two
     * steps always target the same rows.
     */
    public void deleteExpired() {
        synchronized (dbHelper) {
            Cursor cursorTransaction = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                //@formatter:off
                String where = Base64DecryptUtils.decrypt(new byte[]{}, 164);
                // Long.toString(MAX_RETRY_LEVEL) yields "4", the value bound to the placeholder in
                // the where clause.
                String[] selectionArgs = new String[] { Long.toString(MAX_RETRY_LEVEL) };
                cursorTransaction = db.query(HexDecryptUtils.decrypt(new byte[]{}, 209), new String[]{}, where, selectionArgs, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 205));
                // Skips the delete and its log line when the query matched nothing.
                if (cursorTransaction.getCount() != 0) {
                    int affect = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 106), where, selectionArgs);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{88, 122, 116, 50, 71, 88, 99, 101, 97, 103, 86, 51, 79, 108, 115, 49, 86, 68, 78, 87, 74, 65, 61, 61, 10}, 30),
                            HexDecryptUtils.decrypt(new byte[]{}, 132) + affect);
                }
                if(Logger2.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 201) + getEventCount());
                }
            } catch (Exception e) {
                // Failures are logged at info level and swallowed, and the finally block still
                // closes the cursor.
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 90) + e);
            } finally {
                if (cursorTransaction != null) {
                    cursorTransaction.close();
                }
            }
        }
    }

    /**
     * Counts the table's rows with DatabaseUtils.queryNumEntries; it takes no lock, and its
     * callers here run it while holding dbHelper.
     */
    public long getEventCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 249));
    }

    public static DatabaseHelper getDbHelper(EventStore store) {
        return store.dbHelper;
    }

    /**
     * Creates the store on first call using AppContext's context, so init need not have run first.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                // The second null check inside the class lock stops two racing threads from each
                // building a store and queuing a cleanup task.
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
    }

    /**
     * Hands the event to an EventSubmitTask on the background executor; if posting throws, the
     * error is only logged at debug and the caller sees nothing.
     */
    public void submitCallback(TrackEvent event) {
        try {
            BackgroundExecutor.post(new EventSubmitTask(this, event));
        } catch (Throwable th) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 88) + th.getMessage());
        }
    }

    /**
     * Returns -1 in two cases: the record fails isValid, or anything is thrown. Otherwise it
     * returns the id from SQLiteDatabase.insert, which Android also sets to -1 when the row cannot
     * be written.
     */
    private long insert(EventRecord r) {
        synchronized (dbHelper) {
            try {
                if (!r.isValid()) {
                    Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 164) + r.getCategory());
                    return -1;
                }

                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ContentValues content = new ContentValues();
                // Only value, extra, category, timestamp and event id are written; any other
                // column gets whatever the table itself supplies.
                content.put(Base64DecryptUtils.decrypt(new byte[]{}, 131), r.getValue());
                content.put(HexDecryptUtils.decrypt(new byte[]{}, 114), r.getExtra());
                content.put(HexDecryptUtils.decrypt(new byte[]{}, 195), r.getCategory());
                content.put(HexDecryptUtils.decrypt(new byte[]{}, 2), Long.valueOf(r.getTimestamp()));
                content.put(HexDecryptUtils.decrypt(new byte[]{}, 129), r.getEventId());

                long tid = database.insert(HexDecryptUtils.decrypt(new byte[]{}, 134), null, content);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{90, 103, 74, 80, 73, 69, 52, 110, 85, 122, 120, 79, 65, 50, 73, 77, 98, 81, 112, 118, 72, 81, 61, 61, 10}, 39),
                        HexDecryptUtils.decrypt(new byte[]{}, 217) + tid);
                if(Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{117, 116, 54, 84, 47, 74, 76, 55, 106, 43, 67, 83, 51, 55, 55, 81, 115, 100, 97, 122, 119, 81, 61, 61, 10}, 251),
                            Base64DecryptUtils.decrypt(new byte[]{}, 157) + getEventCount());
                }
                return tid;
            } catch (Throwable th) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 141) + th.getMessage());
                return -1;
            }
        }
    }


    /**
     * 删除指定 id 的数据
     */
    public int deleteByIds(ArrayList<Integer> ids) {
        // A null or empty list returns 0 before the database is opened, which also keeps
        // ids.get(0) below from failing.
        synchronized (dbHelper) {
            int index;
            if (ids == null || ids.size() == 0) {
                return 0;
            }
            try {
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                // Builds the where clause as a prefix, the first id, then a separator before each
                // further id, and finally a closing piece. The capacity is only a hint: for 3 ids
                // whose first is two digits long it is 16 + 3 * (1 + 2) = 25, and the builder
                // grows beyond that if needed.
                StringBuilder sb = new StringBuilder(16 + ids.size() * (1 + Long.toString(ids.get(0))
                        .length())).append(Base64DecryptUtils.decrypt(new byte[]{}, 204)).append(Base64DecryptUtils.decrypt(new byte[]{}, 84)).append(ids.get(0));
                for (int i = 1; i < ids.size(); ++i) {
                    sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 127)).append(ids.get(i));
                }
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 1));
                // The ids are appended as plain integer digits, so no selection arguments are
                // passed; the return value is the number of rows removed.
                index = database.delete(HexDecryptUtils.decrypt(new byte[]{}, 169), sb.toString(), null);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 115) + index);
                if(Logger2.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 148) + getEventCount());
                }
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 185) + e);
                // Any exception makes the method report that zero rows were deleted.
                index = 0;
            }
            return index;
        }
    }


    /**
     * Runs one formatted SQL statement per id inside a single transaction. The transaction is
     * marked successful only if every statement ran, so one failure rolls back all of them. The
     * database is closed afterwards in every path that opened it.
     */
    public void updateStatus(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            try {
                // A null or empty list returns before any database work.
                if (ids == null || ids.size() <= 0) {
                    return;
                }
                HexDecryptUtils.decrypt(new byte[]{}, 92);

                SQLiteDatabase db = null;
                boolean failed;
                try {
                    try {
                        db = dbHelper.getWritableDatabase();
                        // Statements run inside this transaction until the matching endTransaction
                        // below.
                        db.beginTransaction();
                        for (int id : ids) {
                            db.execSQL(String.format(HexDecryptUtils.decrypt(new byte[]{}, 162),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 73),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 37),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 98),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 14),
                                    Integer.valueOf(id)));
                        }
                        // Reached only when every id's statement succeeded; without this call,
                        // endTransaction rolls the batch back.
                        db.setTransactionSuccessful();
                        failed = false;
                    } catch (Exception e) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 73) + e.getMessage());
                        // An ordinary exception is absorbed here, so the code below still ends the
                        // transaction and closes the database.
                        failed = true;
                    }
                } catch (Throwable th) {
                    // Reached only for a Throwable that is not an Exception. The transaction is
                    // ended and the database closed before it is rethrown, and the outer catch
                    // then logs it.
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception e) {
                            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 74) + e.getMessage());
                        }
                    }
                    // Propagates to the outer handler at the end of the method, which logs it at
                    // debug and returns.
                    throw th;
                }
                // db is still null only if getWritableDatabase itself threw, so there is no
                // transaction to end.
                if (db == null) {
                    return;
                }
                try {
                    // Commits when setTransactionSuccessful was called and rolls back otherwise.
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    // failed only picks which message is logged if ending or closing throws.
                    if (failed) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{10, 110, 35, 76, 34, 75, 63, 80, 34, 111, 14, 96, 1, 102, 3, 113}, 75),
                                HexDecryptUtils.decrypt(new byte[]{}, 76) + e.getMessage());
                    } else {
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 250) + e.getMessage());
                    }
                }
            } catch (Throwable th) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 153) + th.getMessage());
            }
        }
    }

    /**
     * Returns null when reading fails. Otherwise it returns the due rows in the query's order, at
     * most MAX_QUERY_ROWS of them, together with their count and a last-page flag.
     */
    public EventQueryResult queryEvents() {
        ArrayList<EventRecord> events;
        synchronized (dbHelper) {
            Cursor cursor = null;
            SQLiteDatabase db;
            try {
                db = dbHelper.getReadableDatabase();
                // The null projection reads every column, and the last argument sets the row
                // order, which decides which due rows fill the 100-row page first.
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 68), null, null, null, null, null, HexDecryptUtils.decrypt(new byte[]{}, 15));
                int indexType = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 167));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 145));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 82));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 134));
                int indexTimestamp = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 3));
                int indexEventId = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 201));
                int indexStatus = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 243));

                events = new ArrayList<>();
                int rowCount = 0;
                // Taken once, so every row in the pass is judged against the same instant.
                long now = System.currentTimeMillis();
                while (cursor.moveToNext()) {
                    int status = cursor.getInt(indexStatus);
                    long timestamp = cursor.getLong(indexTimestamp);
                    // Rows that are not yet due are skipped and do not count toward the 100-row
                    // cap.
                    if (isDue(now, timestamp, status)) {
                        int type = cursor.getInt(indexType);
                        String eventId = cursor.getString(indexEventId);
                        EventRecord r = new EventRecord();
                        r.setEventId(eventId);
                        r.setType(type);
                        r.setTimestamp(timestamp);
                        r.setStatus(status);
                        events.add(r);
                        // After this break the cursor still sits on a valid row. Breaking here is
                        // the only way isAfterLast can be false afterwards.
                        if (++rowCount >= MAX_QUERY_ROWS) {
                            break;
                        }
                    }
                }
                // The page counts as the last one unless the cap was hit. For example, exactly 100
                // due rows give isLastPage false even when no further rows exist, while 99 give
                // true.
                boolean isLastPage = true;
                if (events.size() > 0) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 78) + events.size());
                    if (!cursor.isAfterLast()) {
                        isLastPage = false;
                    } else {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 151));
                    }
                }
                return new EventQueryResult(rowCount, events, isLastPage);
            } catch (SQLiteBlobTooBigException ex) {
                // A row too large for the cursor window makes the whole table be cleared, and the
                // method then falls through to return null.
                Logger2.errorWithCause(HexDecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 220), ex);
                clearAll();
            } catch (Exception ex) {
                Logger2.debugWithCause(Base64DecryptUtils.decrypt(new byte[]{}, 136), "", ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached only after an exception; a successful read returns from inside the try block.
        return null;
    }

    /**
     * 根据状态判断距上次时间是否已超过间隔
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isDue(long timeMS, long lastSendTime, int status) {
        // A status of zero or below is due at once, whatever the timestamp.
        if (status <= 0) {
            return true;
        }

        // Statuses 1 to 3 each wait their own interval, looked up as getInterval(status - 1); for
        // example, status 2 uses entry 1.
        if (status < MAX_RETRY_LEVEL) {
            int interval = OneTrackConfig.getInterval(status - 1);
            // The absolute gap treats a timestamp in the future like one in the past. If
            // getInterval returned 60000, a row stamped 45000 ms away would not be due yet.
            long timeDeltaMS = Math.abs(timeMS - lastSendTime);
            return timeDeltaMS >= interval;
        }

        // A status of MAX_RETRY_LEVEL or more is never due again.
        return false;
    }
}
