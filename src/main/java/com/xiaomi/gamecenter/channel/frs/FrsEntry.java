/*
 * Pairs an integer id with a little-endian buffer holding its data, as used by FrsArchive when it
 * writes entries. length is fixed at construction from the bytes remaining then, plus the 8-byte
 * size field and the 4-byte id. getData copies the bytes between the buffer's position and limit
 * at the time of the call.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 这个类主要作用缓存frsData的数据到bytevuffer里 然后存的是id+data
 */
public class FrsEntry {
    private final int id;
    private final ByteBuffer data;
    private final int length;

    public FrsEntry(int id, ByteBuffer dataValue) {
        this.id = id;
        if (dataValue.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(
                    HexDecryptUtils.decrypt(new byte[]{}, 250));
        }

        data = dataValue;
        length = /* size field */8 + /* id field */4 + data.remaining();
    }

    public static void writeFile(File zip, boolean overwrite)
            throws FrsFormatException, IOException {
        FrsWriter.write(zip, 1296648281, false);
    }

    public int getId() {
        return id;
    }

    public byte[] getData() {
        // array() needs an accessible backing array, so direct or read-only buffers throw here.
        byte[] result = data.array();
        int arrayOffset = data.arrayOffset();
        return Arrays.copyOfRange(result, arrayOffset + data.position(),
                arrayOffset + data.limit());
    }

    public int getLength() {
        return length;
    }
}
