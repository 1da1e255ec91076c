// Stand-in for com.xiaomi.gamecenter.channel.st.MagicBytes of the Xiaomi game-center SDK's channel tools, absent from this tree: written from its callers, does the work locally.
package com.xiaomi.gamecenter.channel.st;

import java.nio.charset.StandardCharsets;

public class MagicBytes {
    public static final byte[] bytes = "GCCHNL".getBytes(StandardCharsets.US_ASCII);
}
