// Stand-in for Xiaomi Analytics' Actions factory (not on Maven Central): builds the local Action stand-ins; a prefixed ad action is named by the prefix put before the event (no separator of its own), a custom action has no name of its own.
package com.xiaomi.analytics;

public final class Actions {
    public static AdAction newAdAction(String event) {
        return new AdAction(event);
    }

    public static AdAction newAdAction(String prefix, String event) {
        return new AdAction(prefix + event);
    }

    public static Action newCustomAction() {
        return new Action("");
    }
}
