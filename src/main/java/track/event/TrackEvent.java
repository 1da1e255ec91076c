/*
 * Holds one tracking event: an id, name, label, three typed attributes and a long value. The
 * constructor fills the fields and getters read them. The fields are public, so they can also be
 * changed directly after construction.
 */
package track.event;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class TrackEvent {
    public long eventId;
    public String eventName;
    public String label;
    public b valueType;
    public c_2 extraType;
    public a_2 actionType;
    public long value;

    /**
     * Arguments are stored as given with no null checks; TrackEventBuilder supplies a default for
     * every field.
     */
    public TrackEvent(long eventId, String eventName, String label, b valueType, c_2 extraType, a_2 actionType, long value) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.label = label;
        this.valueType = valueType;
        this.extraType = extraType;
        this.actionType = actionType;
        this.value = value;
    }

    public b getValueType() {
        return valueType;
    }

    public c_2 getExtraType() {
        return extraType;
    }


    public String getLabel() {
        return label;
    }


    public String getEventName() {
        return eventName;
    }


    public long getValue() {
        return value;
    }


    public a_2 getActionType() {
        return actionType;
    }


    public long getEventId() {
        return eventId;
    }


}
