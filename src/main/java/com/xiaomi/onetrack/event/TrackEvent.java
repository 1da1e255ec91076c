/*
 * Builds a tracking event from plain strings. It stores app as the event name, type as the extra,
 * namespace as the source, the current time as the send time and xm parsed as JSON extras. The
 * priority comes from ConfigManager3.
 */
package com.xiaomi.onetrack.event;

import com.xiaomi.onetrack.config.ConfigManager3;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

public class TrackEvent extends com.xiaomi.onetrack.event2.TrackEvent {
    private static final String TAG = null;

    public TrackEvent(String app, String namespace, String type, String xm) {
        try {
            setEventName(app);
            setExtra(type);
            setSource(namespace);
            setSendTime(System.currentTimeMillis());
            // If xm is not valid JSON this throws, so the priority below is never set while the
            // earlier fields keep their values.
            setExtras(new JSONObject(xm));
            // Looked up by app and type, with 1 used when no value is configured.
            int eventPriority = ConfigManager3.getInstance().getInt(app, type, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 245), 1);
            setType(eventPriority);
        } catch (Exception e) {
            Logger2.error(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 253), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 228) + e.toString());
        }
    }
}
