/*
 * Stores an encrypted channel string inside the ZIP end-of-central-directory (EOCD) comment of a
 * file, and reads, removes and digests it again. The channel block always sits at the very end of
 * the file as [encrypted content][content length, 2 bytes LE][6 magic bytes], so the readers find
 * it by seeking backwards from the file length. writeChannel locates the EOCD and grows its
 * comment-length field to cover the block. readChannel, removeChannel, stripChannel, hasMagic and
 * digestFile all start by checking the last six bytes against MagicBytes.bytes before trusting the
 * length before them.
 */
package com.xiaomi.gamecenter.channel.st;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.st.qw.ZipStructure;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Mostly static helpers over a file path; the four EocdRecord fields are only read by toString in
 * the code shown here.
 */
public class ChannelCommentCodec {

    /**
     * 写入渠道信息到文件
     *
     * @param file        渠道文件
     * @param channelInfo 渠道信息
     * @throws Exception
     */
    public static void writeChannel(File file, String channelInfo) throws Exception {
        // Rejects missing files, directories and null or empty channel strings before any I/O,
        // with the file and channel text in the message.
        if (file == null || !file.exists() || !file.isFile() || channelInfo == null || channelInfo.isEmpty()) {
            throw new Exception(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 123))
                    .append(file)
                    .append(HexDecryptUtils.decrypt(new byte[]{}, 23))
                    .append(channelInfo).toString());
        }

        // Encrypts first, so a cipher failure aborts before the file is opened for writing.
        byte[] contentBuffer = encrypt(channelInfo);

        EocdRecord eocdRecord;
        if (file != null && file.exists() && file.isFile()) {
            try (RandomAccessFile raf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
                eocdRecord = com.xiaomi.gamecenter.channel.st.qw.PairSlicer.findEocd(raf);
                if (ZipStructure.isEocdValid(raf, ((Long) eocdRecord.offset()).longValue())) {
                    throw new com.xiaomi.gamecenter.channel.st.qw.ZipFormatException(
                            HexDecryptUtils.decrypt(new byte[]{}, 168));
                }
            }
        } else {
            eocdRecord = null;
        }

        // A 22-byte EOCD buffer means the comment is empty, so the comment-length field is the
        // file's last two bytes.
        if (((ByteBuffer) eocdRecord.buffer()).remaining() == 22) {
            // 如果尾部数据只有22个字节，说明未追加过其它content
            RandomAccessFile raf = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 150));
            // Overwrites the zero comment length, then appends the block after it; e.g. 32
            // encrypted bytes give a comment length of 32 + 2 + 6 = 40.
            raf.seek(file.length() - 2);
            int channelLength = contentBuffer.length + 2 + 6;
            byte[] magicBytes = MagicBytes.bytes;
            writeShort(channelLength, raf);
            raf.write(contentBuffer);
            writeShort(contentBuffer.length, raf);
            raf.write(magicBytes);
            raf.close();
        } else {
            // 尾部去除了末尾的22个字节后，如果还有数据，那么就是已经追加过其它content了
            if (!hasMagic(file)) {
                // 文件中不存在这段内容
                int comBodyLen = ZipStructure.readUnsignedShort((ByteBuffer) eocdRecord.buffer(), 20);
                // The new comment covers the existing comment bytes plus the appended block; e.g.
                // an existing 10-byte comment and 32 content bytes give 10 + 32 + 8 = 50.
                int channelLength = contentBuffer.length + comBodyLen + 2 + 6;
                byte[] magicBytes = MagicBytes.bytes;
                RandomAccessFile raf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 81));
                // 写多少字节
                raf.seek(((Long) eocdRecord.offset() + 22) - 2);
                writeShort(channelLength, raf);

                // 新数据
                raf.seek(((Long) eocdRecord.offset() + 22) + comBodyLen);
                raf.write(contentBuffer);

                // 内容多少字节
                writeShort(contentBuffer.length, raf);

                // 魔数
                raf.write(magicBytes);
                raf.close();
            }
        }
    }

    /**
     * 获取文件摘要信息
     *
     * @param filePath   文件
     * @param digestAlgo 摘要算法
     * @return 摘要的字符串形式，文件不含渠道信息时为 null
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    public static String digestFile(String filePath, String digestAlgo) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile raf = new RandomAccessFile(filePath, HexDecryptUtils.decrypt(new byte[]{}, 240));
        long fileLength = raf.length();
        byte[] magic = MagicBytes.bytes;
        // The last six bytes hold the magic; a file without it yields null.
        byte[] msgBuff = new byte[6];
        raf.seek(fileLength - msgBuff.length);
        raf.readFully(msgBuff);

        String digestHex = null;
        if (matchesMagic(msgBuff)) {
            raf.seek(fileLength - msgBuff.length - 2);
            // The length is a signed little-endian short, so a stored value of 32768 or more reads
            // as negative and is treated like no channel.
            int contentLen = readShort(raf);

            if (contentLen > 0) {
                raf.seek(0);

                MessageDigest digest = MessageDigest.getInstance(digestAlgo);

                byte[] buff = new byte[8192];
                long readed = 0;
                // Stops before the EOCD comment-length field: the block is contentLen + 8 bytes
                // and the field 2 more. E.g. length 1000, contentLen 32: size = 1000 - 42 = 958,
                // so bytes 0..957 are hashed and 958..959 are the field.
                long size = raf.length() - (contentLen + 6 + 4);
                while (readed < size) {
                    long remaining = size - readed;
                    int count = (remaining > buff.length) ? buff.length : (int) remaining;
                    int partialCount = raf.read(buff, 0, count);
                    // Ends early if the file is shorter than the computed size.
                    if (partialCount == -1) {
                        break;
                    }
                    readed += partialCount;
                    digest.update(buff, 0, partialCount);
                }
                // Feeds two zero bytes in place of the skipped length field, so the result matches
                // hashing the file as if its comment length were zero and the block absent.
                digest.update((byte) 0);
                digest.update((byte) 0);
                raf.close();
                digestHex = com.xiaomi.gamecenter.channel.st.st.DigestHexEncoder.encode(digest.digest());
            }
        }
        raf.close();
        return digestHex;
    }

    private static short readShort(DataInput raf) throws IOException {
        byte[] buff = new byte[2];
        raf.readFully(buff);
        // ZIP stores multi-byte integers little-endian, so both helpers use that order.
        return ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    private static void writeShort(int v, DataOutput raf) throws IOException {
        ByteBuffer buff = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        // Only the low 16 bits of v are kept; callers must keep lengths within an unsigned short.
        buff.putShort((short) v);
        raf.write(buff.array());
    }

    public static byte[] encrypt(String content) throws Exception {
        try {
            // hexToBytes returns null for an odd-length string, which the next check turns into an
            // exception.
            byte[] keyBytes = hexToBytes(Base64DecryptUtils.decrypt(new byte[]{}, 63));
            if (keyBytes == null) {
                System.out.print(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 53));
            }
            // Exactly 16 key bytes are required before the key spec is built.
            if (keyBytes.length != 16) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 30));
            }
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, HexDecryptUtils.decrypt(new byte[]{}, 66));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 213));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encryptedBytes = cipher.doFinal(content.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 164)));
            return encryptedBytes;
        } catch (Exception e) {
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 70));
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 44), e);
        }
    }

    /**
     * Mirrors encrypt with the decrypt mode; readChannel feeds it the bytes read from the block.
     */
    public static byte[] decrypt(byte[] encryptedDataBytes) throws Exception {
        try {
            byte[] keyBytes = hexToBytes(HexDecryptUtils.decrypt(new byte[]{}, 82));
            if (keyBytes == null) {
                System.out.print(HexDecryptUtils.decrypt(new byte[]{}, 36));
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 80));
            }
            if (keyBytes.length != 16) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 199));
            }
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, Base64DecryptUtils.decrypt(new byte[]{}, 122));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 132));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decryptBytes = cipher.doFinal(encryptedDataBytes);
            return decryptBytes;
        } catch (Exception e) {
            System.out.println(Base64DecryptUtils.decrypt(new byte[]{}, 232));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 205), e);
        }
    }

    public static boolean removeChannel(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 97))
                    .append(file).toString());
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 194));
            long fileLength = raf.length();
            byte[] magic = MagicBytes.bytes;
            byte[] msgBuff = new byte[6];
            raf.seek(fileLength - msgBuff.length);
            raf.readFully(msgBuff);

            // Without the trailing magic there is nothing to remove, so the file is left
            // unchanged.
            if (!matchesMagic(msgBuff)) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 142));
            }

            raf.seek(fileLength - msgBuff.length - 2);
            int channelSize = readShort(raf);

            // Zero or negative (a short read back as signed) means no usable content length.
            if (channelSize <= 0) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 231));
            }

            // Steps back over the magic, the length short, the content and two more bytes; when
            // the comment holds only the block, this is the EOCD comment-length field, which is
            // zeroed.
            raf.seek((fileLength - msgBuff.length - 2) - channelSize - 2);
            writeShort(0, raf);
            // Truncates the block away; e.g. length 1000 and channelSize 32 give a write at 958
            // and a new length of 960.
            raf.setLength(file.length() - (channelSize + 6 + 2));
            raf.close();
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
        return true;
    }

    private static boolean matchesMagic(byte[] buff) {
        byte[] magic = MagicBytes.bytes;
        // Only a six-byte buffer can match; each byte is compared with the first six magic bytes.
        if (buff.length != 6) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (buff[i] != magic[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Joins the four EocdRecord fields with fixed separator strings in header, body, footer,
        // trailer order.
        return new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 131)).append(header)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 195)).append(body)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 2)).append(footer)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 188))
                .append(trailer).toString();
    }

    public static byte[] hexToBytes(String hex) {
        int l = hex.length();
        // Odd length means an incomplete pair, signalled by null rather than an exception.
        if (l % 2 == 1) {
            return null;
        }
        int b = l / 2;
        byte[] bytes = new byte[b];
        for (int i = 0; i != b; i++) {
            // Parses each two-character pair as base 16; e.g. "0aff" gives {0x0a, (byte) 0xff =
            // -1}, and a non-hex character throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static boolean stripChannel(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 170)).append(file)
                    .toString());
        }
        // Called only for its checks: it throws on missing magic, a non-positive length or a
        // decryption failure, so the file is not modified unless the block decrypts. Its result is
        // discarded.
        readChannel(file);

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 61));
            long fileLength = raf.length();
            byte[] magic = MagicBytes.bytes;
            byte[] msgBuff = new byte[6];
            raf.seek(fileLength - msgBuff.length);
            raf.readFully(msgBuff);

            if (!matchesMagic(msgBuff)) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 211));
            }

            raf.seek(fileLength - msgBuff.length - 2);
            int channelSize = readShort(raf);

            if (channelSize <= 0) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 13));
            }

            // Same back-step and truncation as removeChannel, zeroing the two bytes just before
            // the content.
            raf.seek((fileLength - msgBuff.length - 2) - channelSize - 2);
            writeShort(0, raf);
            raf.setLength(file.length() - (channelSize + 6 + 2));
            raf.close();
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
        return true;
    }

    public static String readChannel(File file) throws Exception {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 197));
            long fileLength = raf.length();
            byte[] magic = MagicBytes.bytes;
            byte[] readBuff = new byte[6];
            raf.seek(fileLength - readBuff.length);
            raf.readFully(readBuff);

            if (!matchesMagic(readBuff)) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 4));
            }

            // 尾部布局：[加密内容][内容长度(2字节)][魔数(6字节)]
            raf.seek(fileLength - readBuff.length - 2);
            int channelSize = readShort(raf);

            if (channelSize <= 0) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 141));
            }

            // Content begins channelSize bytes before that short; readBuff is reassigned to a
            // buffer of exactly that size.
            raf.seek(fileLength - readBuff.length - 2 - channelSize);
            raf.readFully(readBuff = new byte[channelSize]);
            byte[] buff = decrypt(readBuff);
            // Decrypted bytes become text using a named charset passed to the String constructor.
            String channelInfo = new String(buff, HexDecryptUtils.decrypt(new byte[]{}, 46));
            return channelInfo;
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    /**
     * 是否存在魔数
     *
     * @param file
     * @return
     * @throws IOException
     */
    private static boolean hasMagic(File file) throws IOException {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 87));
            long fileLength = raf.length();
            byte[] magic = MagicBytes.bytes;
            byte[] readBuff = new byte[6];
            // Looks only at the last six bytes; a file shorter than six bytes makes the seek
            // offset negative, which RandomAccessFile rejects with an IOException.
            raf.seek(fileLength - readBuff.length);
            raf.readFully(readBuff);
            return matchesMagic(readBuff);
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    public static boolean hasSignatureEntry(File file) {
        try (JarFile jarFile = new JarFile(file)) {

            // Looks up one fixed entry name directly.
            JarEntry mainEntry = jarFile.getJarEntry(HexDecryptUtils.decrypt(new byte[]{}, 199));

            JarEntry entry = null;

            Enumeration<JarEntry> enumeration = jarFile.entries();
            while (enumeration.hasMoreElements()) {
                JarEntry aEntry = enumeration.nextElement();
                // Scans entries in jar order and keeps the first whose name matches the pattern.
                if (aEntry.getName().matches(Base64DecryptUtils.decrypt(new byte[]{}, 80))) {
                    entry = jarFile.getJarEntry(aEntry.getName());
                    break;
                }
            }
            // Returns true only when both the fixed entry and a pattern match exist.
            if ((mainEntry != null) && (entry != null)) {
                return true;
            }
            return false;
        } catch (IOException e) {
            // An IOException while opening or reading the jar is printed, and the method then
            // returns true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Public EocdRecord slots used only by toString in this class.
     */
    public EocdRecord header;
    public EocdRecord body;
    public EocdRecord footer;
    public EocdRecord trailer;

}
