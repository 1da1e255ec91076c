package com.xiaomi.gamecenter.channel.st;

import java.nio.charset.StandardCharsets;

public class MagicBytes {
    public static final byte[] bytes = "GCCHNL".getBytes(StandardCharsets.US_ASCII);
}
