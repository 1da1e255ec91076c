// Stand-in for com.xiaomi.gamecenter.channel.st.EocdRecord of the Xiaomi game-center SDK's channel tools, absent from this tree: a (buffer, offset) pair, under the two names its callers use.
package com.xiaomi.gamecenter.channel.st;

import java.nio.ByteBuffer;

public class EocdRecord {
    private final ByteBuffer buffer;
    private final Long offset;

    private EocdRecord(ByteBuffer buffer, Long offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public static EocdRecord a(ByteBuffer buffer, Long offset) {
        return new EocdRecord(buffer, offset);
    }

    public static EocdRecord parse(ByteBuffer buffer, long offset) {
        return new EocdRecord(buffer, Long.valueOf(offset));
    }

    public ByteBuffer a() {
        return buffer;
    }

    public Long b() {
        return offset;
    }

    public ByteBuffer buffer() {
        return buffer;
    }

    public Long offset() {
        return offset;
    }
}
