/*
 * Holds one tracked record: id, value, category, extra, type, status and timestamp, with plain
 * accessors and a validity check.
 */
package com.xiaomi.onetrack.task.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public class EventRecord {
    /**
     * Category, extra and value default to empty strings, eventId to null, and status to 0.
     */
    private String category = "";
    private String eventId;
    private String extra = "";
    private int status = 0;
    private long timestamp;
    private int type;
    private String value = "";
    /**
     * Type constants for event, page and error; setType still accepts any int.
     */
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_PAGE = 1;
    private static final String TAG = null;

    public String getCategory() {
        return this.category;
    }

    public int getType() {
        return this.type;
    }

    public String getEventId() {
        return this.eventId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getValue() {
        return this.value;
    }

    public String getExtra() {
        return this.extra;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Valid only when eventId, value and extra are all non-empty; null counts as empty. Category,
     * type, status and timestamp are not checked. A record built by EventBatch from an empty
     * source therefore has an empty extra and is invalid.
     */
    public boolean isValid() {
        try {
            if (TextUtils.isEmpty(this.eventId) || TextUtils.isEmpty(this.value)) {
                return false;
            }
            return !TextUtils.isEmpty(this.extra);
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 201) + e.getMessage());
            return false;
        }
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public void setExtra(String str) {
        this.extra = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
    }
}
