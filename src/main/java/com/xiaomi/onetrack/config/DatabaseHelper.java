/*
 * SQLiteOpenHelper for a local database at schema version 1; on first creation it runs one stored
 * statement and logs.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String columnName = null;
    public static final String columnValue = null;
    public static final String columnTime = null;
    public static final String columnType = null;
    public static final String columnData = null;
    public static final String columnStatus = null;
    public static final String columnRetry = null;
    public static final String columnExtra = null;
    private static final String createTableSql = null;
    private static final int databaseVersion = 1;

    public DatabaseHelper(Context context) {
        // The version is passed as the literal 1, so Android calls onCreate only when the database
        // file does not exist yet.
        super(context, HexDecryptUtils.decrypt(new byte[]{}, 140), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once per database file, inside the transaction that the helper opens for creation.
        db.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 125));
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 87));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
