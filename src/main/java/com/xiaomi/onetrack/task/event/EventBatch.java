/*
 * Builds a batch event from a name, source, extra and JSON string, and expands an array of record
 * ids in a nested object into one EventRecord per non-empty entry. The constructor sets the header
 * fields first, because parseRecords copies name, extra, send time and source into every record.
 * After parsing, the array key is removed from the nested object.
 */
package com.xiaomi.onetrack.task.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager3;
import com.xiaomi.onetrack.event2.TrackEvent;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends TrackEvent {
    private static final String TAG = null;
    /**
     * Stays null when the array is missing or empty, or when parsing fails before the list is
     * assigned.
     */
    private List<EventRecord> records = null;

    public List<EventRecord> getRecords() {
        return this.records;
    }

    /**
     * An invalid JSON string or a missing nested object throws inside the try. The error is only
     * logged, leaving a partly set batch with records still null.
     */
    public EventBatch(String str, String str2, String str3, String str4) {
        try {
            setEventName(str);
            setExtra(str3);
            setSource(str2);
            setSendTime(System.currentTimeMillis());
            JSONObject jSONObject = new JSONObject(str4);
            JSONObject jSONObject2 = jSONObject.getJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 54));
            setExtras(jSONObject);
            // The type comes from a config lookup keyed by event name and extra, defaulting to 0.
            setType(ConfigManager3.getInstance().getInt(str, str3, HexDecryptUtils.decrypt(new byte[]{}, 167), 0));
            parseRecords(jSONObject2);
            // Must run after parseRecords, which reads the array this call removes.
            stripRecordsKey(jSONObject2);
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 83) + e.toString());
        }
    }

    private void stripRecordsKey(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        if (jSONObject.has(TrackEvent.EventKeys.KEY_RECORDS)) {
            jSONObject.remove(TrackEvent.EventKeys.KEY_RECORDS);
        }
    }

    public void parseRecords(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        try {
            // optJSONArray returns null when the key is absent or holds no array, so the batch
            // then gets no records.
            JSONArray optJSONArray = jSONObject.optJSONArray(TrackEvent.EventKeys.KEY_RECORDS);
            if (optJSONArray != null && optJSONArray.length() > 0) {
                ArrayList<EventRecord> arrayList = new ArrayList<>();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    String optString = optJSONArray.optString(i);
                    if (!TextUtils.isEmpty(optString)) {
                        // Append a random UUID to make the id unique
                        if (optString.contains(HexDecryptUtils.decrypt(new byte[]{}, 196)) && !optString.contains(Base64DecryptUtils.decrypt(new byte[]{}, 18))) {
                            if (optString.contains(HexDecryptUtils.decrypt(new byte[]{}, 177))) {
                                optString = optString + Base64DecryptUtils.decrypt(new byte[]{}, 236) + UUID.randomUUID().toString();
                            } else {
                                optString = optString + Base64DecryptUtils.decrypt(new byte[]{}, 138) + UUID.randomUUID().toString();
                            }
                        }
                        EventRecord eventRecord = new EventRecord();
                        // The mapping is crosswise: event name becomes value, extra becomes
                        // category, send time becomes timestamp, and source becomes the record's
                        // extra.
                        eventRecord.setValue(getEventName());
                        eventRecord.setCategory(getExtra());
                        eventRecord.setTimestamp(getSendTime());
                        eventRecord.setExtra(getSource());
                        eventRecord.setEventId(optString);
                        arrayList.add(eventRecord);
                    }
                }
                // The list is assigned only after the loop ends, so a Throwable partway through
                // leaves records unchanged.
                this.records = arrayList;
            }
        } catch (Throwable th) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 6), HexDecryptUtils.decrypt(new byte[]{}, 170) + th.getMessage());
        }
    }
}
