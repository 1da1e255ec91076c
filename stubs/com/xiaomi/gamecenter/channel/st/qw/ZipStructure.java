// Stand-in for com.xiaomi.gamecenter.channel.st.qw.ZipStructure of the Xiaomi game-center SDK's channel tools, absent from this tree: reads the EOCD's central directory offset and size, and says whether a ZIP64 locator precedes the EOCD.
package com.xiaomi.gamecenter.channel.st.qw;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ZipStructure {
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x07064b50;
    private static final int ZIP64_LOCATOR_SIZE = 20;

    public static boolean a(RandomAccessFile raf, long eocdOffset) throws IOException {
        return isEocdValid(raf, eocdOffset);
    }

    public static boolean isEocdValid(RandomAccessFile raf, long eocdOffset) throws IOException {
        long locatorOffset = eocdOffset - ZIP64_LOCATOR_SIZE;
        if (locatorOffset < 0) {
            return false;
        }
        raf.seek(locatorOffset);
        byte[] sig = new byte[4];
        raf.readFully(sig);
        return ByteBuffer.wrap(sig).order(ByteOrder.LITTLE_ENDIAN).getInt(0) == ZIP64_LOCATOR_SIGNATURE;
    }

    public static long a(ByteBuffer eocd) {
        return readUnsignedInt(eocd, 16);
    }

    public static long b(ByteBuffer eocd) {
        return readUnsignedInt(eocd, 12);
    }

    public static int readUnsignedShort(ByteBuffer buffer, int offset) {
        return buffer.getShort(buffer.position() + offset) & 0xffff;
    }

    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        return buffer.getInt(buffer.position() + offset) & 0xffffffffL;
    }
}
