/*
 * Simple holder for a name and a long timestamp, which default to null and 0 until set.
 */
package app.sdk.bridge;

public class Record {

    public String name;

    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }
}
