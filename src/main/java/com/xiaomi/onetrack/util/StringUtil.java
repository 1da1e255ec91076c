package com.xiaomi.onetrack.util;

public class StringUtil {

    public static String safeValue(String value) {
        return value == null ? "" : value;
    }
}
