/*
 * Stores tracked events in an encrypted SQLite table and hands them back in size-bounded batches.
 * Events enter through insertAsync, which posts a task to a background executor, or through
 * saveRecord, which validates the event, AES-encrypts its JSON data and inserts one row.
 * queryEvents reads rows in a fixed order, decrypts them and collects them into a JSON array with
 * their row ids; deleteByIds then removes rows by those ids. Inserts and deletes lock on the
 * shared dbHelper, and one instance is created lazily by init or getInstance, which also register
 * a broadcast receiver. After each insert the OneTrackConfig enabled flag is set false, and
 * deleteByIds sets it true again only when the table is empty.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.crypto.AesCipherUtils;
import com.xiaomi.onetrack.crypto.AppInfo;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.event2.TrackEvent;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single process-wide store; the constructor is private, so instances come only from init.
 */
public class EventStore {
    private static final boolean DEBUG = false;
    /**
     * Upper bound in bytes on one event's encrypted payload (200 × 1024); updateRecord compares
     * against the same value and drops larger events instead of inserting them.
     */
    private static final int MAX_EVENT_SIZE = 204800;
    /**
     * Batch cut-off (300 × 1024) on the summed length of decrypted JSON strings in queryEvents;
     * the row that crosses it is still included.
     */
    private static final int MAX_PACKAGE_SIZE = 307200;
    private static final int MAX_EVENT_COUNT = 300;
    private static final int RETENTION_DAYS = 7;
    /**
     * Written once under the class lock in init, but read without locking in getInstance.
     */
    private static EventStore instance = null;
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 2);
    private static final String TABLE_NAME = HexDecryptUtils.decrypt(new byte[]{}, 157);
    /**
     * One receiver object shared by every registration made in registerReceiver.
     */
    private static BroadcastReceiver receiver = new StorageReceiver();
    /**
     * Also serves as the lock for inserts and id deletes, so a batch delete and a new insert never
     * run at the same time on the writable database.
     */
    private DatabaseHelper dbHelper;

    /**
     * Opens the event database at version 1; onCreate runs one schema statement when the database
     * file is first created.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_CONTENT = null;
        public static final String COLUMN_FLAG = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_CHECKSUM = null;
        public static final String COLUMN_KEY = null;
        private static final String SCHEMA_SQL = null;

        public DatabaseHelper(Context context) {
            super(context, Base64DecryptUtils.decrypt(new byte[]{}, 192), null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 136));
        }

        /**
         * Empty, so raising the version keeps the existing table and rows as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Static accessor the instance methods below use to reach the helper.
     */
    public static DatabaseHelper getHelper(EventStore store) {
        return store.dbHelper;
    }

    /**
     * Listens for two broadcast actions; init calls this on every call, so repeated init calls
     * register the same receiver again.
     */
    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 250));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 229));
        context.registerReceiver(receiver, filter);
    }

    /**
     * Removes every row by passing a null where clause; errors are printed, not rethrown.
     */
    private void deleteAll() {
        try {
            getHelper(this).getWritableDatabase().delete(Base64DecryptUtils.decrypt(new byte[]{}, 85), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 216));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Row count of the events table, read with queryNumEntries on a readable database.
     */
    public long count() {
        return DatabaseUtils.queryNumEntries(this.dbHelper.getReadableDatabase(), Base64DecryptUtils.decrypt(new byte[]{}, 226));
    }

    public static void saveRecord(EventStore store, TrackEvent trackEvent) {
        store.updateRecord(trackEvent);
    }

    /**
     * Creates the store from the application context when init has not run yet.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContext.getAppContext());
        }
        return instance;
    }

    /**
     * Runs under the dbHelper lock. An invalid event is logged and skipped. A valid one gets its
     * app id, package name, event name, priority and current time put into ContentValues before
     * its data is encrypted.
     */
    private void updateRecord(TrackEvent event) {
        SQLiteDatabase db;
        synchronized (this.dbHelper) {
            if (!event.isValid()) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 86) + event.getEventName());
            } else {
                db = getHelper(this).getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put(HexDecryptUtils.decrypt(new byte[]{}, 134), event.getAppId());
                cv.put(HexDecryptUtils.decrypt(new byte[]{}, 12), event.getPackageName());
                cv.put(HexDecryptUtils.decrypt(new byte[]{}, 68), event.getEventName());
                cv.put(HexDecryptUtils.decrypt(new byte[]{}, 68), Integer.valueOf(event.getPriority()));
                cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 174), Long.valueOf(System.currentTimeMillis()));
                byte[] encryptData = encrypt(event.getData().toString());
                // The size check applies to the ciphertext, not the JSON text, and an event over
                // the limit is dropped whole rather than truncated.
                if (encryptData.length > 204800) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 75));
                    return;
                }
                cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 37), encryptData);
                long rowId = db.insert(HexDecryptUtils.decrypt(new byte[]{}, 206), null, cv);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 155) + rowId);
                // insert returns -1 on failure, so the follow-up steps run only for a stored row.
                if (rowId != -1) {
                    if (Logger2.enabled) {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 35) + count());
                    }
                    long millis = System.currentTimeMillis();
                    // Only one specific event name updates the saved last-event time.
                    if (Base64DecryptUtils.decrypt(new byte[]{}, 47).equals(event.getEventName())) {
                        PreferenceUtil.setLastEventTime(millis);
                    }
                    // Cleared after each successful insert; deleteByIds sets it true again only
                    // when no rows remain.
                    OneTrackConfig.setEnabled(false);
                }
            }
        }
    }

    /**
     * Double-checked creation: the outer null check skips the lock once the instance exists, and
     * the inner check stops two racing threads from both constructing it.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        registerReceiver(context);
    }

    /**
     * Returns at once without touching the database; the posted EventSendTask runs later on the
     * background executor.
     */
    public synchronized void insertAsync(TrackEvent trackEvent) {
        BackgroundExecutor.post(new EventSendTask(this, trackEvent));
    }

    /**
     * Reads rows in the query's orderBy order and builds one batch. The first row's flag value is
     * checked against eventSizeLimitedPerPackage, and if it exceeds the limit, null is returned
     * with nothing collected. Each row's blob is decrypted, parsed as a JSON object and its id
     * collected. Returns null when no rows were collected or any error occurs.
     */
    public QueryResult queryEvents(int eventSizeLimitedPerPackage) {
        Cursor cursor = null;
        try {
            cursor = getHelper(this).getReadableDatabase().query(Base64DecryptUtils.decrypt(new byte[]{}, 110), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 12));
            int idIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 219));
            int typeIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 118));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 144));
            cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 227));
            int flagIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 237));
            int dataIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 196));
            int keyIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 32));
            int packageSize = 0;
            JSONArray result = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();
            boolean isFirstRow = true;
            int totalSize = 0;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                cursor.getLong(keyIndex);
                cursor.getString(typeIndex);
                byte[] data = cursor.getBlob(dataIndex);
                String content = null;
                if (data != null) {
                    content = decrypt(data);
                }
                // The first row decides whether this batch may be read at all
                if (isFirstRow) {
                    int eventSize = cursor.getInt(flagIndex);
                    if (eventSize > eventSizeLimitedPerPackage) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 242), Base64DecryptUtils.decrypt(new byte[]{}, 191) + eventSizeLimitedPerPackage + Base64DecryptUtils.decrypt(new byte[]{}, 233) + eventSize);
                        return null;
                    }
                    isFirstRow = false;
                }
                // A row with a null blob leaves content null; the JSONObject constructor then
                // throws, and the outer catch returns null for the whole batch.
                JSONObject object = new JSONObject(content);
                try {
                    result.put(object);
                    ids.add(Long.valueOf(id));
                    packageSize++;
                } catch (Exception e2) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 188), e2);
                }
                // Example: rows whose decrypted strings are 200000 and 120000 characters give
                // totals of 200000 and then 320000, so the loop stops after the second row with
                // both rows in the batch.
                totalSize += content.length();
                if (totalSize >= 307200) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 8) + totalSize);
                    break;
                }
            }
            // When the loop runs out of rows, the flag is true. When it breaks on the size limit,
            // the cursor still sits on the last included row, and that row's flag value against
            // the limit decides it.
            if (ids.size() > 0) {
                boolean overflow;
                if (cursor.isAfterLast()) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 160));
                    overflow = true;
                } else if (cursor.getInt(flagIndex) <= eventSizeLimitedPerPackage) {
                    overflow = false;
                } else {
                    overflow = true;
                }
                return new QueryResult(result, packageSize, ids, overflow);
            }
            return null;
        } catch (SQLiteBlobTooBigException e3) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 74), e3);
            deleteAll();
            return null;
        } catch (Exception tr) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 250), "", tr);
            return null;
        } finally {
            // Runs on every path, including the early null returns inside the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Posts an OldRecordCleaner for this store to the background executor; the constructor calls
     * this.
     */
    public void cleanOldRecords() {
        BackgroundExecutor.post(new OldRecordCleaner(this));
    }

    /**
     * Deletes the listed rows under the dbHelper lock, building the where clause by hand: a
     * prefix, then the first id, then a separator before each further id, then a closing suffix.
     * Returns the number of rows deleted, or 0 for a null or empty list or any failure.
     */
    public int deleteByIds(ArrayList<Long> ids) {
        synchronized (this.dbHelper) {
            if (ids != null && ids.size() != 0) {
                try {
                    SQLiteDatabase database = getHelper(this).getWritableDatabase();
                    // Capacity is estimated from the first id's digit count. For ids 12, 345 and 6
                    // it is (2 + 1) × 3 + 16 = 25 characters, and the builder grows if longer ids
                    // need more.
                    StringBuilder sb = new StringBuilder((Long.toString(ids.get(0).longValue()).length() + 1) * ids.size() + 16);
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 61));
                    sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 114)).append(ids.get(0));
                    int N = ids.size();
                    for (int i = 1; i < N; i++) {
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 210)).append(ids.get(i));
                    }
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 24));
                    int count = database.delete(Base64DecryptUtils.decrypt(new byte[]{}, 98), sb.toString(), null);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 183) + count);
                    // Counts the remaining rows through the singleton, then enables OneTrackConfig
                    // only when none are left.
                    long remaining = getInstance().count();
                    OneTrackConfig.setEnabled(remaining == 0);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{70, 48, 85, 59, 79, 2, 99, 13, 108, 11, 110, 28}, 3), HexDecryptUtils.decrypt(new byte[]{}, 2) + remaining);
                    return count;
                } catch (Exception e2) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 47) + e2);
                    return 0;
                }
            }
            return 0;
        }
    }

    /**
     * AES-encrypts the string's bytes in the platform default charset with a key made from the hex
     * form of the app key; decrypt must derive the key the same way to read rows back.
     */
    public static byte[] encrypt(String content) {
        return AesCipherUtils.encrypt(content.getBytes(), DigestUtils.toHexString(AppInfo.getAppKey(), true).getBytes());
    }

    /**
     * Reverses encrypt with the same key derivation; the result bytes become a String in the
     * platform default charset.
     */
    public static String decrypt(byte[] content) {
        return new String(AesCipherUtils.decrypt(content, DigestUtils.toHexString(AppInfo.getAppKey(), true).getBytes()));
    }

    /**
     * Uses the application context from AppContext, not the context passed to init, and queues the
     * old-record cleanup as soon as the helper exists.
     */
    private EventStore() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
        cleanOldRecords();
    }
}
