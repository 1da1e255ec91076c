/*
 * Null-tolerant string checks: null and zero-length count as empty, and nullToEmpty substitutes ""
 * for null.
 */
package app.ad.util;

public final class StringUtils2 {
    public static boolean isNotEmpty(String target) {
        return !isEmpty(target);
    }

    public static boolean isEmpty(String message) {
        return message == null || message.length() == 0;
    }

    public static String nullToEmpty(String target) {
        return target == null ? "" : target;
    }
}
