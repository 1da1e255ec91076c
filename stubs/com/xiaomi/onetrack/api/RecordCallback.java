// Stand-in for the Xiaomi OneTrack analytics SDK's RecordCallback (not on Maven Central).
package com.xiaomi.onetrack.api;

public interface RecordCallback {
    void onRecord(String key, String record);
}
