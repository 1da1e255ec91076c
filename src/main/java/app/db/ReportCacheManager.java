package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

import org.json.JSONObject;

public class ReportCacheManager {
    public static final String TABLE = "report_event";
    public static ReportCacheManager instance;
    public SQLiteOpenHelper helper;

    public static synchronized ReportCacheManager getInstance() {
        if (instance == null) {
            instance = new ReportCacheManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (helper != null) {
            return;
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "report_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, body TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void saveEvent(String name, String json) {
        if (helper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("body", json);
        values.put("time", System.currentTimeMillis());
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void cacheEvent(String name, Map<String, Object> params) {
        saveEvent(name, new JSONObject(params).toString());
    }

    public synchronized int countRecords() {
        if (helper == null) {
            return 0;
        }
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized void uploadCachedEvents() {
        // no report server can be reached: the cached rows stay
    }
}
