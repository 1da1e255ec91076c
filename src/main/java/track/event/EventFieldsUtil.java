/*
 * Writes a TrackEvent's fields into the caller's string map under keys produced by decrypt calls,
 * then copies that map into a new JSONObject. Because paramsMap itself is filled, the caller keeps
 * the added entries, and existing entries under the same keys are overwritten.
 */
package track.event;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EventFieldsUtil {

    public static JSONObject toJson(Map<String, String> map) {
        JSONObject data = new JSONObject();
        // If iteration or any put throws, the exception is printed and the entries copied so far
        // are returned; a null map yields an empty object.
        try {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                data.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 将事件字段写入 map 并转为 JSON
     */
    public static JSONObject fillEventFields(TrackEvent te, Map<String, String> paramsMap) {

        // The long id becomes its decimal string, so 42 becomes "42". A null te throws
        // NullPointerException here, outside any catch.
        String event_id = te.getEventId() + "";
        paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), event_id);

        String event_name = te.getEventName();
        paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 100), event_name);

        String value_type = te.getValueType().a();
        paramsMap.put(HexDecryptUtils.decrypt(new byte[]{}, 133), value_type);

        String extra_type = te.getExtraType().a();
        paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 236), extra_type);

        String action_time = te.getActionType().a();
        paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 40), action_time);

        String label = te.getLabel();
        paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 120), label);

        String value = te.getValue() + "";
        paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), value);

        // Besides the event fields, every payload gets one fixed pair whose key and value both
        // come from decrypt.
        paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 1));
        return toJson(paramsMap);
    }
}
