package app.ad.util;

import java.util.UUID;

public final class UuidGenerator {
    public static String randomId() {
        return Md5Utils.md5(UUID.randomUUID().toString());
    }
}
