/*
 * Locates a ZIP end-of-central-directory record and its central directory offset, and reads and
 * writes an id-keyed block placed at the end of a file. The static readers take a FileChannel and
 * set its position before each read. readCentralDirOffset needs the comment length that
 * readEocdCommentLength returns. readSignatureBlock checks a trailing 24-byte footer (a length and
 * two magic longs) and hands the whole block to EocdRecord.parse, and parseEntries splits a
 * block's payload into id-to-slice pairs. The instance side collects FrsEntry objects through
 * addEntry, and writeTo serialises them in the same header, pairs and footer layout.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.st.EocdRecord;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析字节码中eocd和eocd64部分
 */
public class FrsArchive {
    /**
     * Kept in insertion order, and writeTo emits entries in this order.
     */
    private final List<FrsEntry> entries = new ArrayList<>();

    /**
     * Returns the length of the End of Central Directory (EOCD) comment and
     * leaves the archive's file offset at the first byte of the EOCD comment.
     */
    public static long readEocdCommentLength(FileChannel f) throws IOException {
        final int MAX_COMMENT_LENGTH = 65535;
        // 22 is the size of an EOCD record with an empty comment; a comment can be at most 65535
        // bytes because its length is a 16-bit field.
        final int EOCD_LENGTH = 22;
        final int EOCD_SIGNATURE = 0x06054b50;
        long fileLength = f.size();
        if (fileLength < EOCD_LENGTH) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 14));
        }

        // The EOCD contains a comment length field. We don't know how long the comment is, if
        // it's zero then we find the signature at offset 0 feasibly by doing:
        //   eocdOffset = fileLength - EOCD_LENGTH;
        // But if it's non-zero then we feasibly find the signature at offset
        //   fileLength - EOCD_LENGTH - commentLength < eocdOffset
        // For some valid commentLength, with the comment data containing the byte sequence for
        // the signature, making the signature first seem at this location.
        long eocdOffset = fileLength - EOCD_LENGTH;
        // The search goes back no further than the file start and no further than the largest
        // possible comment. Example: a 100-byte file gives eocdOffset 78, so positions 78 down to
        // 0 are tried, 79 in all.
        long maxCommentLength = Math.min(eocdOffset, MAX_COMMENT_LENGTH);
        long numComments = 0;
        while (numComments <= maxCommentLength) {
            // Attempt to read the EOCD
            long currentOffset = eocdOffset - numComments;
            // Each candidate is the offset where the record would start if the comment were
            // numComments bytes long.
            ByteBuffer buf32 = ByteBuffer.allocate(4);
            f.position(currentOffset);
            f.read(buf32);
            buf32.order(ByteOrder.LITTLE_ENDIAN);

            // A signature match alone is not enough, because the comment bytes may themselves
            // contain the signature.
            if (buf32.getInt(0) == EOCD_SIGNATURE) {
                ByteBuffer buf16 = ByteBuffer.allocate(2);
                // Offset 20 within the record holds the 16-bit comment length.
                f.position(currentOffset + 20); // reset file pointer
                f.read(buf16);
                buf16.order(ByteOrder.LITTLE_ENDIAN);
                short commentLen = buf16.getShort(0);
                // The record is accepted only when its stated comment length reaches exactly to
                // the end of the file. Example: in a 1000-byte file, a signature at 968 must state
                // a comment length of 10.
                if (commentLen == numComments) {
                    return commentLen;
                }
            }

            numComments++;
        }
        // Reached when no candidate position has both the signature and a consistent comment
        // length.
        throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 217));
    }

    /**
     * Returns the central directory offset stored in the EOCD record.
     */
    public static long readCentralDirOffset(FileChannel f, long eocdCommentLength)
            throws IOException {
        final int CDRO_LENGTH = 4;
        final int CDRO_SIGNATURE_RELATIVE = 6 /* offset and comment length fields */;
        // The 4-byte offset field sits just before the 2-byte comment length, so it starts 6 bytes
        // before the comment. Example: with a 1000-byte file and a 10-byte comment, it is read
        // from position 984.
        long cdroOffset = f.size() - eocdCommentLength - CDRO_SIGNATURE_RELATIVE;
        ByteBuffer buf = ByteBuffer.allocate(CDRO_LENGTH);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        f.position(cdroOffset); // reset file pointer
        f.read(buf);

        long cdroValue = buf.getInt(0);
        return cdroValue;
    }

    /**
     * Returns a view of the next size bytes from the current position and moves the source past
     * them; the view shares content with the source. The finally block restores the source's limit
     * even if slicing fails.
     */
    private static ByteBuffer sliceBuffer(ByteBuffer buffer, int size) {
        if (size < 0) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 0) + size);
        }
        int originalLimit = buffer.limit();
        int position = buffer.position();
        int limit = position + size;
        // The check limit < position catches int overflow when position + size wraps negative.
        if ((limit < position) || (limit > originalLimit)) {
            throw new BufferUnderflowException();
        }
        ((Buffer) buffer).limit(limit);
        try {
            ByteBuffer result = buffer.slice();
            // slice() always yields a big-endian buffer, so the source's byte order is copied
            // over.
            result.order(buffer.order());
            ((Buffer) buffer).position(limit); // ByteBuffer.slice() doesn't change the position
            return result;
        } finally {
            ((Buffer) buffer).limit(originalLimit);
        }
    }

    /**
     * Returns a view from byte 8 up to size, whatever the buffer's current position is, and then
     * puts the position and limit back as they were.
     */
    private static ByteBuffer sliceRegion(ByteBuffer buf, int start, int size) {
        // Below 8, the end would fall before the 8 bytes that are skipped.
        if (size < 8) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 74) + size
                    + HexDecryptUtils.decrypt(new byte[]{}, 120));
        }
        int capacity = buf.capacity();
        if (size > buf.capacity()) {
            throw new IllegalArgumentException(
                    HexDecryptUtils.decrypt(new byte[]{}, 70) + size
                            + HexDecryptUtils.decrypt(new byte[]{}, 119) + capacity);
        }
        int originalLimit = buf.limit();
        int position = buf.position();
        try {
            ((Buffer) buf).position(0);
            ((Buffer) buf).limit(size);
            ((Buffer) buf).position(8); // Skip blocksize size
            ByteBuffer originalBuf = buf.slice();
            originalBuf.order(buf.order());
            return originalBuf;
        } finally {
            ((Buffer) buf).position(0);
            ((Buffer) buf).limit(originalLimit);
            ((Buffer) buf).position(position);
        }
    }

    /**
     * 解析条目，返回id到数据的映射
     */
    public static Map<Integer, ByteBuffer> parseEntries(ByteBuffer frsData) throws FrsFormatException {
        // Rejected up front because the size and id fields are read with getLong and getInt, which
        // follow the buffer's byte order.
        if (frsData.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 214));
        }

        // Pairs lie between an 8-byte header and a 24-byte footer. Example: a 100-byte block
        // yields a 68-byte region, covering bytes 8 to 75.
        ByteBuffer pairs = sliceRegion(frsData, 8/* size of FRS header */,
                frsData.capacity() - 24/* size of footer */);
        // A duplicate id keeps the later entry's data, while the key stays in its first position.
        Map<Integer, ByteBuffer> entries = new LinkedHashMap<>();
        // Counted from 1 so that error messages name the entry that failed.
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new FrsFormatException(HexDecryptUtils.decrypt(new byte[]{}, 147) + entryCount);
            }

            long sizeValue = pairs.getLong();
            // Each size covers the 4-byte id plus the data, so a value below 4 cannot hold an id,
            // and a value above Integer.MAX_VALUE cannot become an int.
            if ((sizeValue < 4) || (sizeValue > Integer.MAX_VALUE)) {
                throw new FrsFormatException(
                        Base64DecryptUtils.decrypt(new byte[]{}, 203) + entryCount
                                + Base64DecryptUtils.decrypt(new byte[]{}, 115) + sizeValue);
            }

            int size = (int) sizeValue;
            // Computed before the id is read, because size counts from just after the size field.
            int newLimit = pairs.position() + size;
            if (size > pairs.remaining()) {
                throw new FrsFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 140) + entryCount
                        + Base64DecryptUtils.decrypt(new byte[]{}, 120) + size
                        + HexDecryptUtils.decrypt(new byte[]{}, 53) + pairs.remaining());
            }
            int id = pairs.getInt();
            // 读取id后，截取该条目剩余的数据
            entries.put(id, sliceBuffer(pairs, size - 4));
            ((Buffer) pairs).position(newLimit);
        }

        // The values are views that share the caller's buffer, so later changes to frsData show
        // through them.
        return entries;
    }

    public static EocdRecord readSignatureBlock(FileChannel fileChannel, long fileSize)
            throws FrsFormatException,
            IOException {
        // A block is at least its 24-byte footer plus the 8-byte leading size field, so smaller
        // files cannot hold one.
        if (fileSize < 32) {
            throw new FrsFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 93) + fileSize);
        }
        // The footer is the last 24 bytes: the block length, then two fixed magic longs.
        long epbOffset = fileSize - 24;
        fileChannel.position(epbOffset); // reset file pointer
        ByteBuffer eocdBuffer = ByteBuffer.allocate(24);
        fileChannel.read(eocdBuffer);
        eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // 这里是解析eocd64
        if ((eocdBuffer.getLong(8) != 2334950737559900225L)
                || (eocdBuffer.getLong(16) != 3617552046287187010L)) {
            throw new FrsFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 214));
        }

        long eocdLength = eocdBuffer.getLong(0); // 这就是长度
        // The stated length counts everything after the leading 8-byte size field, so it must
        // cover at least the footer, and adding 8 must still fit in an int.
        if ((eocdLength < eocdBuffer.capacity()) || (eocdLength > Integer.MAX_VALUE - 8)) {
            throw new FrsFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 188) + eocdLength);
        }

        // Example: a stated length of 100 gives a 108-byte block that starts at fileSize - 108.
        int eocd64Size = (int) (eocdLength + 8);
        long eocdStart = fileSize - eocd64Size;
        if (eocdStart < 0) {
            throw new FrsFormatException(HexDecryptUtils.decrypt(new byte[]{}, 176) + eocdStart);
        }

        fileChannel.position(eocdStart);
        ByteBuffer eocdData = ByteBuffer.allocate(eocd64Size);
        fileChannel.read(eocdData);
        eocdData.order(ByteOrder.LITTLE_ENDIAN);

        long reportedLengthAtEnd = eocdData.getLong(0);
        // The leading size field must repeat the footer's length, which rejects a tail that merely
        // ends with the magic values.
        if (reportedLengthAtEnd != eocdLength) {
            throw new FrsFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 157) + reportedLengthAtEnd
                    + HexDecryptUtils.decrypt(new byte[]{}, 69) + eocdLength);
        }

        return EocdRecord.parse(eocdData, eocdStart);
    }

    /**
     * Writes the header size, then for each entry an 8-byte length, a 4-byte id and the data, then
     * the footer size and the two magic longs, all little-endian. It returns the size value that
     * was written twice. Example: one entry with 10 data bytes gives contentSize 22 and size 46,
     * and 54 bytes are written, because size leaves out the leading 8.
     */
    public long writeTo(DataOutput dataOutput) throws IOException {
        long contentSize = 0;
        for (int i = 0, size = entries.size(); i < size; i++) {
            FrsEntry entry = entries.get(i);
            // 这个8代表size，4代表类型
            contentSize += 8/* length */ + 4/* type */ + entry.getData().length/* data */;
        }
        // 24的k值+ contentSize
        long size = /* size of footer */24 + contentSize;

        // write frs header
        ByteBuffer frsHeader = ByteBuffer.allocate(8);
        frsHeader.order(ByteOrder.LITTLE_ENDIAN);
        // writer support little endian only
        frsHeader.putLong(size);
        ((Buffer) frsHeader).flip();
        // array() returns the whole backing array, which here is exactly the 8 bytes that were
        // put, so the flip does not change what is written.
        byte[] b = frsHeader.array();
        dataOutput.write(b);

        for (int i = 0, s = entries.size(); i < s; i++) {
            FrsEntry entry = entries.get(i);
            byte[] data = entry.getData();

            // write entry data
            ByteBuffer dataBuffer = ByteBuffer.allocate(8);
            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // The length counts the id and the data but not this size field itself, which matches
            // what parseEntries reads.
            dataBuffer.putLong(/* entry id length */4 + data.length);
            ((Buffer) dataBuffer).flip();
            b = dataBuffer.array();
            dataOutput.write(b);

            // write entry id
            ByteBuffer entryIdBuffer = ByteBuffer.allocate(4);
            entryIdBuffer.order(ByteOrder.LITTLE_ENDIAN);
            entryIdBuffer.putInt(entry.getId());
            ((Buffer) entryIdBuffer).flip();
            b = entryIdBuffer.array();
            dataOutput.write(b);

            dataOutput.write(data);
        }

        // write to footer
        ByteBuffer footerBuffer = ByteBuffer.allocate(8);
        footerBuffer.order(ByteOrder.LITTLE_ENDIAN);
        footerBuffer.putLong(size);
        ((Buffer) footerBuffer).flip();
        dataOutput.write(footerBuffer.array());

        // write magic
        ByteBuffer magic1 = ByteBuffer.allocate(8);
        magic1.order(ByteOrder.LITTLE_ENDIAN);
        // Must match the constants that readSignatureBlock checks at offsets 8 and 16 of the
        // footer.
        magic1.putLong(2334950737559900225L);
        ((Buffer) magic1).flip();
        b = magic1.array();
        dataOutput.write(b);

        // write magic
        ByteBuffer magic2 = ByteBuffer.allocate(8);
        magic2.order(ByteOrder.LITTLE_ENDIAN);
        magic2.putLong(3617552046287187010L);
        ((Buffer) magic2).flip();
        b = magic2.array();
        dataOutput.write(b);

        return size;
    }

    /**
     * Returns the live list, so changes that callers make affect what writeTo emits.
     */
    public List<FrsEntry> getEntries() {
        return entries;
    }

    public void addEntry(FrsEntry newEntry) {
        entries.add(newEntry);
    }
}
