// Stand-in for com.xiaomi.gamecenter.channel.st.qw.PairSlicer of the Xiaomi game-center SDK's channel tools, absent from this tree: finds the zip's end-of-central-directory record and slices byte buffers.
package com.xiaomi.gamecenter.channel.st.qw;

import com.xiaomi.gamecenter.channel.st.EocdRecord;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PairSlicer {
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int MAX_COMMENT_LENGTH = 0xffff;

    public static EocdRecord findEocd(RandomAccessFile raf) throws IOException {
        long fileSize = raf.length();
        if (fileSize < EOCD_SIZE) {
            throw new IOException("not a zip file: " + fileSize + " bytes");
        }
        int tailSize = (int) Math.min(fileSize, EOCD_SIZE + MAX_COMMENT_LENGTH);
        ByteBuffer tail = ByteBuffer.allocate(tailSize).order(ByteOrder.LITTLE_ENDIAN);
        long tailStart = fileSize - tailSize;
        raf.seek(tailStart);
        raf.readFully(tail.array(), tail.arrayOffset(), tailSize);
        for (int pos = tailSize - EOCD_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) != EOCD_SIGNATURE) {
                continue;
            }
            int commentLength = tail.getShort(pos + EOCD_SIZE - 2) & 0xffff;
            if (pos + EOCD_SIZE + commentLength == tailSize) {
                ((Buffer) tail).position(pos);
                ByteBuffer eocd = tail.slice().order(ByteOrder.LITTLE_ENDIAN);
                return EocdRecord.parse(eocd, tailStart + pos);
            }
        }
        throw new IOException("end of central directory not found");
    }

    public static ByteBuffer a(ByteBuffer source, int start, int end) {
        if (start < 0 || end < start || end > source.capacity()) {
            throw new IllegalArgumentException("bad range " + start + ".." + end + " of " + source.capacity());
        }
        int originalLimit = source.limit();
        int originalPosition = source.position();
        try {
            ((Buffer) source).position(0);
            ((Buffer) source).limit(end);
            ((Buffer) source).position(start);
            ByteBuffer result = source.slice();
            result.order(source.order());
            return result;
        } finally {
            ((Buffer) source).position(0);
            ((Buffer) source).limit(originalLimit);
            ((Buffer) source).position(originalPosition);
        }
    }

    public static ByteBuffer a(ByteBuffer source, int size) {
        if (size < 0) {
            throw new IllegalArgumentException("size: " + size);
        }
        int originalLimit = source.limit();
        int position = source.position();
        int limit = position + size;
        if (limit < position || limit > originalLimit) {
            throw new BufferUnderflowException();
        }
        ((Buffer) source).limit(limit);
        try {
            ByteBuffer result = source.slice();
            result.order(source.order());
            ((Buffer) source).position(limit);
            return result;
        } finally {
            ((Buffer) source).limit(originalLimit);
        }
    }
}
