/*
 * Reads one record by id from the database held by a ConfigManager3 and turns the first matching
 * row into a DbRecord, or gives null when no row matches or the read fails. As a Callable it can
 * be handed to an executor, with call just running query. The cursor is closed on each exit path
 * before the method returns or rethrows.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 数据库查询对象
 */
public class RecordQueryTask implements Callable {
    public final ConfigManager3 dbHelper;
    public final String recordId;

    public RecordQueryTask(ConfigManager3 dbHelper, String recordId) {
        this.dbHelper = dbHelper;
        this.recordId = recordId;
    }

    public DbRecord query() throws Exception {
        Cursor cursor = null;
        JSONObject extras = null;
        try {
            String selection = HexDecryptUtils.decrypt(new byte[]{}, 113);
            //noinspection ConstantConditions
            SQLiteDatabase sqLiteDatabase = ConfigManager3.getDbHelper(dbHelper).getWritableDatabase();
            // recordId is passed as the only selection argument, not joined into the selection
            // text.
            cursor = sqLiteDatabase.query(Base64DecryptUtils.decrypt(new byte[]{}, 28), null, selection, new String[]{recordId}, null, null, null);
            // Indexes are looked up once before reading; getColumnIndex gives -1 for a column the
            // result lacks.
            int keyIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 173));
            int extrasIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 214));
            int dataIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 13));
            int expireTimeIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 61));
            // Only the first matching row is read; any further rows are ignored.
            if (cursor.moveToNext()) {
                String extraStr;
                DbRecord dbRecord = new DbRecord();
                dbRecord.key = cursor.getString(keyIndex);
                extraStr = cursor.getString(extrasIndex);
                // Null or empty extras text leaves dbRecord.extras null, and getLimit then gets
                // null; malformed JSON throws and ends in the null result below.
                if (!TextUtils.isEmpty(extraStr)) {
                    extras = new JSONObject(extraStr);
                    dbRecord.extras = extras;
                }
                dbRecord.createTime = ConfigManager3.getLimit(extras);
                dbRecord.data = cursor.getString(dataIndex);
                dbRecord.expireTime = cursor.getLong(expireTimeIndex);
                // A close error is only logged, so the record already read is still returned.
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 124), HexDecryptUtils.decrypt(new byte[]{}, 155));
                }
                return dbRecord;
            }
            try {
                cursor.close();
            } catch (Exception closeError) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 254));
            }
            // No matching row gives null, the same result as a failed read.
            return null;
        } catch (Exception e) {
            // Ordinary exceptions are logged by message and become a null result.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 222), e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 213));
                }
            }
            return null;
        } catch (Throwable t) {
            // Throwables that are not Exceptions, such as Errors, still close the cursor but then
            // reach the caller.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 4));
                }
            }
            throw t;
        }
    }

    @Override
    public Object call() throws Exception {
        // Returns the DbRecord or null from query.
        return query();
    }
}
