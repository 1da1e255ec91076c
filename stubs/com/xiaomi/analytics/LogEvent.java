// Stand-in for Xiaomi Analytics' LogEvent (not on Maven Central): only its id-type choice is used.
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType {TYPE_DEFAULT, TYPE_GUID}
}
