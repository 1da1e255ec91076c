/*
 * Computes a message digest of a zip file on disk as it would be if one pair were dropped from the
 * signing block that sits just before the central directory. computeFileDigest finds the EOCD
 * record and checks the central directory bounds. It then reads and checks the block's footer and
 * header sizes, splits the block into ID-keyed pairs with parsePairs, removes pair 1296648281 and
 * rebuilds the block with encodePairs. Finally it streams the file through the digest, putting the
 * rebuilt block in place of the original and lowering the EOCD central directory offset by the
 * size difference. The instance fields only hold constructor arguments, and the digest path is
 * entirely static.
 */
package com.xiaomi.gamecenter.channel.st;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.st.qw.EocdReader;
import com.xiaomi.gamecenter.channel.st.qw.PairSlicer;
import com.xiaomi.gamecenter.channel.st.qw.SignatureException;
import com.xiaomi.gamecenter.channel.st.qw.ZipStructure;
import com.xiaomi.gamecenter.channel.st.st.DigestHexEncoder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkSignatureVerifier {

    private final long centralDirOffset;
    private final long blockOffset;
    private final long blockSize;
    private final ByteBuffer centralDir;
    private final ByteBuffer blockBuffer;

    public ApkSignatureVerifier(ByteBuffer blockBuffer, long blockOffset, long blockSize, long centralDirOffset, ByteBuffer centralDir) {
        this.blockBuffer = blockBuffer;
        this.blockOffset = blockOffset;
        this.blockSize = blockSize;
        this.centralDirOffset = centralDirOffset;
        this.centralDir = centralDir;
    }

    /**
     * Returns null when the file does not exist or when the block lacks pair 1296648281.
     * Structural problems raise SignatureException. The algorithm name goes straight to
     * MessageDigest.getInstance, so an unknown name fails with NoSuchAlgorithmException only after
     * the whole block has been parsed.
     */
    public static String computeFileDigest(String path, String algorithm) throws SignatureException, IOException, NoSuchAlgorithmException {
        EocdRecord eocd;
        boolean magicMatches = false;
        long sizeInFooter;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[0],121));
        try {
            // The returned record's first half is the EOCD buffer and its second half is the
            // EOCD's file offset. Both feed the bounds checks below and the later offset patch.
            eocd = EocdReader.a(randomAccessFile);
            ByteBuffer byteBuffer = (ByteBuffer) eocd.a();
            long eocdOffset = ((Long) eocd.b()).longValue();
            if (!ZipStructure.a(randomAccessFile, eocdOffset)) {
                long cdStart = ZipStructure.a(byteBuffer);
                // The central directory must end exactly where the EOCD begins and must start at
                // least 32 bytes into the file, which leaves room for the 24-byte footer plus the
                // block's 8-byte leading size.
                if (cdStart > eocdOffset) {
                    throw new SignatureException(HexDecryptUtils.decrypt(new byte[0],61) + cdStart + HexDecryptUtils.decrypt(new byte[0],221) + eocdOffset);
                } else if (cdStart + ZipStructure.b(byteBuffer) != eocdOffset) {
                    throw new SignatureException(HexDecryptUtils.decrypt(new byte[0],38));
                } else if (cdStart < 32) {
                    throw new SignatureException(Base64DecryptUtils.decrypt(new byte[0],120) + cdStart);
                } else {
                    // Signing block footer: size (8 bytes) followed by the 16-byte block magic
                    ByteBuffer allocate = ByteBuffer.allocate(24);
                    allocate.order(ByteOrder.LITTLE_ENDIAN);
                    randomAccessFile.seek(cdStart - ((long) allocate.capacity()));
                    randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
                    if (allocate.getLong(8) == 2334950737559900225L && allocate.getLong(16) == 3617552046287187010L) {
                        magicMatches = true;
                    }
                    if (magicMatches) {
                        sizeInFooter = allocate.getLong(0);
                        // The lower bound of 24 covers the footer itself. The upper bound keeps 8
                        // + size within int range for the cast below.
                        if (sizeInFooter < ((long) allocate.capacity()) || sizeInFooter > 2147483639) {
                            throw new SignatureException(Base64DecryptUtils.decrypt(new byte[0],240) + sizeInFooter);
                        }
                        // The stored size excludes its own leading 8-byte field, so the whole
                        // block spans 8 + size bytes and ends at cdStart. For example, size 4088
                        // with cdStart 100000 gives blockStart 95904.
                        int i = (int) (8 + sizeInFooter);
                        long blockStart = cdStart - ((long) i);
                        if (blockStart < 0) {
                            throw new SignatureException(HexDecryptUtils.decrypt(new byte[0],236) + blockStart);
                        }
                        ByteBuffer allocate2 = ByteBuffer.allocate(i);
                        allocate2.order(ByteOrder.LITTLE_ENDIAN);
                        randomAccessFile.seek(blockStart);
                        randomAccessFile.readFully(allocate2.array(), allocate2.arrayOffset(), allocate2.capacity());
                        long sizeInHeader = allocate2.getLong(0);
                        // The header and footer copies of the size must agree, or the block is
                        // rejected.
                        if (sizeInHeader != sizeInFooter) {
                            throw new SignatureException(Base64DecryptUtils.decrypt(new byte[0],116) + sizeInHeader + Base64DecryptUtils.decrypt(new byte[0],125) + sizeInFooter);
                        }
                        EocdRecord blockPair = EocdRecord.a(allocate2, Long.valueOf(blockStart));
                        EocdRecord cdPair = EocdRecord.a(readRange(randomAccessFile, cdStart, (int) (eocdOffset - cdStart)), Long.valueOf(cdStart));
                        // The head range runs from the start of the file to blockStart. Only its
                        // length is used later, as the point where the original block begins.
                        EocdRecord headPair = EocdRecord.a(readRange(randomAccessFile, 0, (int) ((Long) blockPair.b()).longValue()), 0L);
                        ChannelCommentCodec channelCommentCodec = new ChannelCommentCodec();
                        channelCommentCodec.header = headPair;
                        channelCommentCodec.body = blockPair;
                        channelCommentCodec.footer = cdPair;
                        channelCommentCodec.trailer = eocd;
                        Map pairs = parsePairs((ByteBuffer) blockPair.a());
                        // Without pair -262969152 a SignatureException is thrown. A digest is
                        // produced only when pair 1296648281 is also present.
                        if (pairs.containsKey(-262969152)) {
                            if (!pairs.containsKey(1296648281)) {
                                return null;
                            }
                            pairs.remove(1296648281);

                            // encodePairs walks the LinkedHashMap in insertion order, so the
                            // remaining pairs keep the order they had in the file.
                            ByteBuffer encodedBuffer = encodePairs(pairs);
                            byte[] encodedBlock = encodedBuffer.array();

                            int headLength = ((ByteBuffer) channelCommentCodec.header.a()).remaining();
                            long blockLength = ((ByteBuffer) channelCommentCodec.body.a()).remaining();
                            long centralDirStart = ((Long) channelCommentCodec.footer.b()).longValue();
                            // Position of the central directory offset field inside the EOCD record
                            int cdOffsetFieldPos = (int) ((Long) channelCommentCodec.trailer.b()).longValue() + 16;

                            RandomAccessFile raf = new RandomAccessFile(path, Base64DecryptUtils.decrypt(new byte[0],193));
                            byte[] buf = new byte[8192];
                            int n;
                            // read counts bytes of the original file accounted for, including
                            // regions that are skipped rather than read. This keeps it aligned
                            // with file positions until it reaches raf.length().
                            long read = 0;
                            boolean boolVal = false;

                            // boolVal1 marks that reading has reached the block start, and
                            // blockReplaced marks that the rebuilt block has been hashed. boolVal2
                            // and boolVal play the same roles for the EOCD offset field.
                            boolean boolVal1 = false;
                            boolean boolVal2 = false;
                            boolean blockReplaced = false;
                            long size = raf.length();

                            // Hash the file as if the signing block held only the re-encoded pairs
                            // and the EOCD pointed at the correspondingly shifted central directory.
                            MessageDigest digest = MessageDigest.getInstance(algorithm);
                            while (read < size) {
                                // This runs on the pass after the bounded read that stopped at
                                // headLength, so the rebuilt block is hashed exactly where the
                                // original began. Seeking to the central directory skips the
                                // original block, and read jumps by the block's length to match.
                                if (boolVal1 && !blockReplaced) {
                                    digest.update(encodedBlock);
                                    raf.seek(centralDirStart);
                                    blockReplaced = true;
                                    read += blockLength;
                                }

                                // This runs after reading up to the EOCD offset field, and the new
                                // offset is the old one minus how much the block shrank. For
                                // example, cdStart 100000 with a 4096-byte original block and a
                                // 4000-byte rebuild gives 99904.
                                if (boolVal2 && !boolVal) {
                                    int adjustedOffset = (int) (((Long) channelCommentCodec.footer.b()).longValue() - (blockLength - encodedBuffer.remaining()));

                                    // The bytes are laid out little-endian to match the zip field
                                    // encoding, and the file's original 4 bytes are then skipped.
                                    byte[] offsetBytes = new byte[]{
                                            (byte) (adjustedOffset & 255),
                                            (byte) ((65280 & adjustedOffset) >> 8),
                                            (byte) ((16711680 & adjustedOffset) >> 16),
                                            (byte) ((adjustedOffset & (-16777216)) >>> 24)
                                    };
                                    digest.update(offsetBytes);
                                    raf.skipBytes(4);
                                    read += 4;
                                    boolVal = true;
                                }
                                // These branches shorten a chunk so that reads stop exactly at the
                                // block start and at the offset field. Otherwise a full 8192-byte
                                // chunk or the file's tail is read.
                                if (!boolVal1 && read + 8192 > ((long) headLength)) {
                                    n = headLength - (int) read;
                                    boolVal1 = true;
                                } else if (!boolVal2 && read + 8192 > ((long) cdOffsetFieldPos)) {
                                    n = cdOffsetFieldPos - (int) read;
                                    boolVal2 = true;
                                } else {
                                    long remainLength = size - read;
                                    n = buf.length > remainLength ? (int) remainLength : buf.length;
                                }

                                int l = raf.read(buf, 0, n);
                                // Reaching end of file ends the loop early.
                                if (l == -1) {
                                    break;
                                }
                                read += (long)l;
                                digest.update(buf, 0, l);
                            }
                            raf.close();
                            return DigestHexEncoder.a(digest.digest());
                        }
                        throw new SignatureException(Base64DecryptUtils.decrypt(new byte[0],228));
                    }
                    throw new SignatureException(HexDecryptUtils.decrypt(new byte[0], 19));
                }
            }else {
                throw new SignatureException(HexDecryptUtils.decrypt(new byte[0], 179));
            }
        } finally {
            randomAccessFile.close();
        }
    }

    /**
     * Reads exactly length bytes at offset into a little-endian heap buffer. readFully throws
     * EOFException if the file is shorter than that.
     */
    private static ByteBuffer readRange(RandomAccessFile randomAccessFile, long offset, int length) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(length);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        randomAccessFile.seek(offset);
        randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
        return allocate;
    }

    /**
     * Writes the leading size, then each pair as an 8-byte length (value + 4 for the ID), a 4-byte
     * ID and the value bytes, then the size again and the two magic words. The size counts
     * everything after the leading field: one 10-byte value gives 24 + 22 = 46, in a buffer of 54
     * bytes.
     */
    private static ByteBuffer encodePairs(Map<Integer, ByteBuffer> map) {
        if (map == null || map.isEmpty()) {
            throw new RuntimeException(Base64DecryptUtils.decrypt(new byte[0],101));
        }
        long encodedSizeOfPairs = 24;
        for (Map.Entry<Integer, ByteBuffer> entry : map.entrySet()) {
            encodedSizeOfPairs += ((long) entry.getValue().remaining()) + 12;
        }
        int bufferSize = (int) (encodedSizeOfPairs + 8);
        ByteBuffer allocate = ByteBuffer.allocate(bufferSize);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.putLong(encodedSizeOfPairs);
        for (Map.Entry<Integer, ByteBuffer> entry : map.entrySet()) {
            ByteBuffer value = entry.getValue();
            allocate.putLong(value.remaining() + 4);
            allocate.putInt(entry.getKey());
            // Copies only the value's bytes from its current position to its limit, reading
            // through the backing array.
            allocate.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
        }
        allocate.putLong(encodedSizeOfPairs);
        allocate.putLong(2334950737559900225L);
        allocate.putLong(3617552046287187010L);
        // Any leftover capacity means the size arithmetic disagrees with what was written.
        if (allocate.remaining() > 0) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[0], 26));
        }
        ((Buffer) allocate).flip();
        return allocate;
    }

    /**
     * Little-endian order is required because lengths and IDs are read with getLong and getInt.
     * Offsets 8 and capacity − 24 skip the leading size and the 24-byte footer.
     */
    private static Map<Integer, ByteBuffer> parsePairs(ByteBuffer byteBuffer) throws SignatureException {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[0],10));
        }
        ByteBuffer entries = PairSlicer.a(byteBuffer, 8, byteBuffer.capacity() - 24);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int i = 0;
        while (entries.hasRemaining()) {
            // i numbers entries from 1 for the error messages.
            i++;
            if (entries.remaining() < 8) {
                throw new SignatureException(Base64DecryptUtils.decrypt(new byte[0],142) + i);
            }
            long pairLength = entries.getLong();
            // A length must cover at least the 4-byte ID and must fit in an int before it is used
            // as a slice size.
            if (pairLength < 4 || pairLength > 2147483647L) {
                throw new SignatureException(Base64DecryptUtils.decrypt(new byte[0],248) + i + Base64DecryptUtils.decrypt(new byte[0],80) + pairLength);
            }
            int length = (int) pairLength;
            // The next entry's position is computed before the ID is read, so the cursor lands
            // just past this value whatever the slice call did to it.
            int position = entries.position() + length;
            if (length > entries.remaining()) {
                throw new SignatureException(Base64DecryptUtils.decrypt(new byte[0],84) + i + Base64DecryptUtils.decrypt(new byte[0],213) + length + Base64DecryptUtils.decrypt(new byte[0],106) + entries.remaining());
            }
            // A repeated ID overwrites the earlier value but keeps the first occurrence's place in
            // the map order.
            linkedHashMap.put(Integer.valueOf(entries.getInt()), PairSlicer.a(entries, length - 4));
            ((Buffer) entries).position(position);
        }
        // An empty pair area is reported as an error and never returned as an empty map.
        if (!linkedHashMap.isEmpty()) {
            return linkedHashMap;
        }
        throw new SignatureException(HexDecryptUtils.decrypt(new byte[0],28) + i);
    }
}
