/*
 * Collects TrackEvent fields through chainable setters that each return this. Unset fields keep
 * the defaults below: id and value 0, empty name and label, NO_VALUE for the value and extra
 * types, and CLICK for the action type.
 */
package track.event;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class TrackEventBuilder {
    public long eventId = 0;
    public String eventName = "";
    public String label = "";
    public b valueType = b.NO_VALUE;
    public c_2 extraType = c_2.NO_VALUE;
    public a_2 actionType = a_2.CLICK;
    public long value = 0;

    public TrackEventBuilder setExtraType(c_2 extraType) {
        this.extraType = extraType;
        return this;
    }

    public TrackEventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public TrackEventBuilder setValueType(b valueType) {
        this.valueType = valueType;
        return this;
    }

    public TrackEventBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public TrackEventBuilder setActionType(a_2 actionType) {
        this.actionType = actionType;
        return this;
    }

    public TrackEventBuilder setValue(long value) {
        this.value = value;
        return this;
    }

    /**
     * Each call creates a new TrackEvent from the builder's current fields, so one builder can
     * produce several events, and later setter calls affect only later builds.
     */
    public TrackEvent build() {
        return new TrackEvent(this.eventId, this.eventName, this.label, this.valueType, this.extraType, this.actionType, this.value);
    }

    public TrackEventBuilder setEventId(long eventId) {
        this.eventId = eventId;
        return this;
    }

}
