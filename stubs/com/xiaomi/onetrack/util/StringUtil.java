// Stand-in for com.xiaomi.onetrack.util.StringUtil of the Xiaomi OneTrack analytics SDK, absent from this tree: a null string answers "".
package com.xiaomi.onetrack.util;

public class StringUtil {

    public static String safeValue(String value) {
        return value == null ? "" : value;
    }
}
