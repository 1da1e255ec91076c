/*
 * Keeps configuration records in a SQLite store and serves them to callers through an in-memory
 * cache. Reads go through getEntry or findConfigItem, which call loadEntry when a key is not
 * cached or has been flagged stale; loadEntry runs a RecordQueryTask on BackgroundExecutor and
 * waits at most five seconds for it. The typed getters pick one JSON object out of an array inside
 * a record's extras and read a single field from it, falling back to the caller's default on any
 * miss or error. Writes go the other way: saveEntries upserts a batch in one transaction and flags
 * each key stale so the next read reloads it.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.scheduler.BackgroundExecutor;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据库 工具类
 */

public class ConfigManager3 {

    private static final String TAG = null;

    /**
     * Serves as the upper bound and fallback in clampLimit, and as the value getDuration returns
     * when it cannot read anything for the id.
     */
    private static final int DEFAULT_LIMIT = 100;

    /**
     * Cache of loaded records keyed by id. It is a concurrent map because loadEntry fills it on
     * caller threads while saveEntries, run from background tasks, works alongside it.
     */
    private ConcurrentHashMap<String, DbRecord> entries = new ConcurrentHashMap<>();

    /**
     * Staleness flags per id: loadEntry sets false after a successful load, and saveEntries sets
     * true once a key has been written. A true flag makes getEntry and findConfigItem reload the
     * key from the database even though a cached record exists.
     */
    private ConcurrentHashMap<String, Boolean> expired = new ConcurrentHashMap<>();

    public static class SingletonHolder {
        /**
         * Holder idiom: the instance is built on the first getInstance call, and JVM class
         * initialisation makes that construction happen once even if several threads call at the
         * same time.
         */
        private static final ConfigManager3 INSTANCE = new ConfigManager3();

        private SingletonHolder() {}

        public static ConfigManager3 getInstance() {
            return INSTANCE;
        }
    }

    private DatabaseHelper dbHelper;

    public static ConfigManager3 getInstance() {
        return SingletonHolder.getInstance();
    }

    private ConfigManager3() {
        // AppContext must already hold a context when the singleton is first requested, because
        // the DatabaseHelper is created here.
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
    }

    // Used by the background tasks in this package.
    public static DatabaseHelper getDbHelper(ConfigManager3 manager) {
        return manager.dbHelper;
    }

    // Used by the background tasks in this package.
    public static void runSaveEntries(ConfigManager3 manager, ArrayList list) {
        manager.saveEntries(list);
    }

    public String getVersion(String id) {
        DbRecord record = getEntry(id);
        if(record != null){
            return record.data;
        }
        return "";
    }

    public static int getLimit(JSONObject configItem) {
        return clampLimit(configItem);
    }

    /**
     * Reads an int field with DEFAULT_LIMIT as its default and clamps it. For example, 50 gives
     * 50, 150 gives 100, -3 gives 100, and a missing field gives 100. Any exception is logged and
     * also yields 100.
     */
    private static int clampLimit(JSONObject configItem) {
        try {
            int limit = configItem.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 68), DEFAULT_LIMIT);
            return (limit < 0 || limit > DEFAULT_LIMIT) ? DEFAULT_LIMIT : limit;
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 70), Base64DecryptUtils.decrypt(new byte[]{}, 141) + e.getMessage());
            return DEFAULT_LIMIT;
        }
    }

    /**
     * Looks up the matching config item, then reads tag from it. A null item returns defaultValue
     * directly. A missing tag or a value that cannot be read as an int makes getInt throw, and the
     * catch also returns defaultValue. getDouble, getLong, getBoolean and getString follow the
     * same pattern.
     */
    public int getInt(String id, String key, String tag, int defaultValue) {
        try {
            JSONObject obj = findConfigItem(id, key);

            if (obj == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 217));
                return defaultValue;
            }

            return obj.getInt(tag);

        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 142) + e.toString());
        }

        return defaultValue;
    }

    public double getDouble(String id, String key, String tag, double defaultValue) {
        try {
            JSONObject obj = findConfigItem(id, key);

            if (obj == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 195));
                return defaultValue;
            }

            return obj.getDouble(tag);

        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 186), HexDecryptUtils.decrypt(new byte[]{}, 20) + e.toString());
        }

        return defaultValue;
    }

    public long getLong(String id, String key, String tag, long defaultValue) {
        try {
            JSONObject obj = findConfigItem(id, key);

            if (obj == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 155));
                return defaultValue;
            }

            return obj.getLong(tag);

        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 194) + e.toString());
        }

        return defaultValue;
    }

    public boolean getBoolean(String id, String key, String tag, boolean defaultValue) {
        try {
            JSONObject obj = findConfigItem(id, key);

            if (obj == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 96));
                return defaultValue;
            }

            return obj.getBoolean(tag);

        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 94) + e.toString());
        }

        return defaultValue;
    }

    public String getConfigString(String id) {
        DbRecord record = getEntry(id);
        if(record != null && record.extras != null){
            // optString returns an empty string when the field is absent, so callers get "" both
            // for a missing record and for a missing field.
            return record.extras.optString(HexDecryptUtils.decrypt(new byte[]{}, 7));
        }
        return "";
    }

    public String getString(String id, String key, String tag, String defaultValue) {
        try {
            JSONObject obj = findConfigItem(id, key);

            if (obj == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 48));
                return defaultValue;
            }

            return obj.getString(tag);

        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 65) + e.toString());
        }

        return defaultValue;
    }

    /**
     * Returns the stored boolean only when extras actually contains key; a missing record, missing
     * extras or missing key all give false.
     */
    public boolean getBooleanFlag(String id,String key) {
        try {
            DbRecord record = getEntry(id);
            if(record != null && record.extras != null && record.extras.has(key)){
               return record.extras.optBoolean(key);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 115) + e.toString());
        }

        return false;
    }

    /**
     * An empty id returns DEFAULT_LIMIT without touching the cache. Unlike getEntry, this method
     * reloads only when no record is cached; it does not check the expired flag.
     */
    public long getDuration(String id,String type){
        if(TextUtils.isEmpty(id)){
            return DEFAULT_LIMIT;
        }

        try{
            if(entries.get(id) == null){
                loadEntry(id);
            }

            if(entries.get(id) != null){
                // Reads the field through getInt with -1 as the default. So a missing field, an
                // unreadable value or a stored -1 all fall back to the record's createTime. For
                // example, a stored 30 returns 30, while an absent field returns createTime.
                int time = getInt(id,type,HexDecryptUtils.decrypt(new byte[]{}, 61),-1);
                if(time == -1){
                    DbRecord record = entries.get(id);
                    if(record != null){
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 129),Base64DecryptUtils.decrypt(new byte[]{}, 194)+record.createTime);
                        return record.createTime;
                    }
                }
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 205),Base64DecryptUtils.decrypt(new byte[]{}, 236)+time);
                return time;
            }
        }catch (Exception e){
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 221),HexDecryptUtils.decrypt(new byte[]{}, 32)+e.toString());
        }
        // Reached when the record is still absent after the load attempt, or when an exception
        // escaped the block above.
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 212),Base64DecryptUtils.decrypt(new byte[]{}, 142));
        return DEFAULT_LIMIT;
    }

    public int getEntryInt(String key) {
        DbRecord record = getEntry(key);

        if (record != null && record.extras != null) {
            return record.extras.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 214));
        }
        return 0;
    }

    /**
     * Returns null for an empty name or key, a record that cannot be loaded, missing extras or a
     * missing array. Otherwise it returns the first array element whose string field equals key.
     */
    private JSONObject findConfigItem(String name, String key) {
        try {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
                return null;
            }
            // Same reload rule as getEntry: reload when nothing is cached or the key was flagged
            // stale by saveEntries.
            if (entries.get(name) == null || (expired.containsKey(name) && expired.get(name).booleanValue())) {
                loadEntry(name);
            }
            DbRecord record = entries.get(name);
            if (record == null) return null;
            JSONObject extras = record.extras;
            if (extras == null) return null;
            JSONArray array = extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 16));
            if (array == null) return null;
            JSONObject item;
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws if an element is not an object; the catch below then logs
                // the error and the whole lookup returns null rather than skipping that element.
                item = array.getJSONObject(i);

                // optString yields "" for items without the field, and key is known to be
                // non-empty here, so such items never match.
                if (TextUtils.equals(key, item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 148)))) {
                    if (Logger2.debugEnabled) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{26, 127, 11, 78, 56, 93, 51, 71, 4, 107, 5, 99, 10, 109, 87}, 125) + (item != null ? item.toString() : ""));
                    }
                    return item;
                }
            }
        } catch (Exception e) {
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 183), Base64DecryptUtils.decrypt(new byte[]{}, 89) + e.toString());
        }
        return null;
    }

    public void loadEntry(final String key) {
        // The query runs on the background executor, but this thread still blocks on the result.
        FutureTask<DbRecord> futureTask = new FutureTask<>(new RecordQueryTask(this, key));
        BackgroundExecutor.post(futureTask);

        try {
            // If the query takes longer than five seconds, a TimeoutException is logged and the
            // cache is left as it was. A null result also leaves any previously cached record in
            // place, and that record keeps its expired flag.
            final DbRecord record = futureTask.get(5, TimeUnit.SECONDS);
            if (record != null) {
                entries.put(key, record);
                // Clearing the flag stops getEntry and findConfigItem from querying again until
                // the next save of this key.
                expired.put(key, false);
                if (Logger2.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 224) + key + HexDecryptUtils.decrypt(new byte[]{}, 234) + record.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 251) + e.toString());
        }

    }

    /**
     * Returns the cached record, reloading it first when it is absent or flagged stale. A failed
     * reload still returns whatever the cache holds, which may be an old record or null.
     */
    public DbRecord getEntry(String key) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 237) + key);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 7) + expired + HexDecryptUtils.decrypt(new byte[]{}, 190) + String.valueOf(entries.get(key)));
        try {
            if (entries.get(key) == null || (expired.containsKey(key) && expired.get(key).booleanValue())) {
                loadEntry(key);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 50) + e.getMessage());
        }
        return entries.get(key);
    }

    public void deleteEntry(String key) {
        // Waits without a timeout until the background delete finishes; any failure is printed and
        // swallowed, so callers cannot tell whether it succeeded.
        DeleteTask task = new DeleteTask(this, key);
        FutureTask<Void> futureTask = new FutureTask<>(task, null);
        BackgroundExecutor.post(futureTask);

        try {
            futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns right away; the records are written later on BackgroundExecutor, so a read
     * immediately afterwards may still see the old cached values.
     */
    public void saveEntriesAsync(ArrayList<DbRecord> dbRecords) {
        BatchInsertTask task = new BatchInsertTask(this, dbRecords);
        BackgroundExecutor.post(task);
    }

    /**
     * Upserts every record inside one transaction. For each record it counts the rows whose
     * selection matches record.key, updates them if there are any, and inserts a new row
     * otherwise.
     */
    private void saveEntries(ArrayList<DbRecord> values) {
        SQLiteDatabase database = null;
        boolean succeeded = false;
        try {
            try {
                database = dbHelper.getWritableDatabase();
                database.beginTransaction();
                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 17);
                for (DbRecord record : values) {
                    // expireTime is always written, but extras and data are put only when
                    // non-null. An update therefore leaves those columns unchanged instead of
                    // clearing them.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 113), record.key);
                    contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), record.expireTime);
                    if (record.extras != null) {
                        contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 196), record.extras.toString());
                    }
                    if (record.data != null) {
                        contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 189), record.data);
                    }

                    long numRows = DatabaseUtils.queryNumEntries(database, HexDecryptUtils.decrypt(new byte[]{}, 210),
                            selection,
                            new String[]{record.key});
                    if (numRows > 0) {
                        int count = database.update(HexDecryptUtils.decrypt(new byte[]{}, 141), contentValues, selection,
                                new String[]{record.key});
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 56) + count);
                    } else {
                        long rowId = database.insert(Base64DecryptUtils.decrypt(new byte[]{}, 1), null, contentValues);
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 55) + rowId);
                    }

                    // The flag is set per record before the commit. If a later record fails, the
                    // transaction rolls back, but earlier keys stay flagged, which only causes an
                    // extra reload.
                    expired.put(record.key, true);
                }

                // Marked successful only after the whole loop; an exception partway through skips
                // this line, so endTransaction rolls back every record in the batch.
                database.setTransactionSuccessful();
                succeeded = true;
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 219), e);
            }
        } catch (Throwable t) {
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 59),
                            Base64DecryptUtils.decrypt(new byte[]{}, 204) + e);
                }
            }
            throw t;
        }
        // Normal path: endTransaction commits if setTransactionSuccessful ran and rolls back
        // otherwise.
        if (database != null) {
            try {
                database.endTransaction();
            } catch (Exception e) {
                // Each outcome of the transaction logs its own message.
                if (succeeded) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 128),
                            HexDecryptUtils.decrypt(new byte[]{}, 206) + e);
                } else {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 223),
                            Base64DecryptUtils.decrypt(new byte[]{}, 193) + e);
                }
            }
        }
    }
}
