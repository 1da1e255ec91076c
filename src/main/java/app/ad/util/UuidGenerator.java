/*
 * Makes a fresh ID by passing a random UUID string through DigestUtils.digestString.
 */
package app.ad.util;

import java.util.UUID;

public final class UuidGenerator {
    public static String randomId() {
        return DigestUtils.digestString(UUID.randomUUID().toString());
    }
}
