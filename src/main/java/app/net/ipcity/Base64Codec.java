/*
 * Converts between byte arrays and standard Base64 text using two lookup tables that the static
 * block fills once. encode walks the input three bytes at a time, splits each group into four
 * 6-bit indices into encodeTable, and pads a short tail with '='. decode first compacts away
 * whitespace in place and rejects lengths not divisible by four. It then decodes every quadruple
 * but the last into a buffer of three bytes per quadruple, and handles the last one separately so
 * that one or two '=' shrink the result. Both methods return null on null input, and decode also
 * returns null on malformed text.
 */
package app.net.ipcity;

/**
 * Base64 自研编解码工具（不依赖 java.util.Base64）。
 *
 * 编码表与解码表由静态初始化块构建。
 */
public final class Base64Codec {

    /**
     * Base64 解码表
     */
    public static final byte[] decodeTable = new byte[128];

    /**
     * Base64 编码表
     */
    public static final char[] encodeTable = new char[64];

    static {
        // 初始化解码表（-1 表示无效字符）
        for (int i = 0; i < 128; i++) {
            // Every ASCII slot starts at -1, so isBase64Char rejects any character the loops below
            // do not set; only A–Z, a–z, 0–9, '+' and '/' end up with values 0 to 63.
            decodeTable[i] = -1;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            // Uppercase letters map to 0–25, e.g. 'T' (84) minus 'A' (65) gives 19; lowercase
            // letters then take 26–51 and digits 52–61.
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; i++) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // 初始化编码表
        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * 判断是否是有效的 Base64 字符。
     */
    public static boolean isBase64Char(char c) {
        // The c < 128 test runs first, so the table is never indexed past its 128 entries; '=' is
        // not accepted here, since padding is checked separately by isPadding.
        return c < 128 && decodeTable[c] != -1;
    }

    /**
     * Base64 编码。
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        // The input length in bits decides the tail: each whole 24-bit group becomes four
        // characters, and a remainder of 8 or 16 bits adds one more padded group of four.
        int bytesLength = data.length * 8;
        if (bytesLength == 0) {
            return "";
        }

        int remainder = bytesLength % 24;
        int dataLength = bytesLength / 24;
        // For 4 input bytes, bytesLength is 32, so dataLength is 1 and remainder is 8, and the
        // output holds 2 groups, 8 characters.
        int newDataLength = remainder != 0 ? dataLength + 1 : dataLength;

        char[] out = new char[newDataLength * 4];

        int idx = 0;
        int i = 0;

        for (int j = 0; j < dataLength; j++) {
            byte i0 = data[i++];
            byte i1 = data[i++];
            byte i2 = data[i++];
            byte o0, o1, o2, o3, o4;

            // o0 keeps the low nibble of the second byte and o1 the low two bits of the first;
            // they become the high bits of the third and second output indices.
            o0 = (byte) (i1 & 0xF); // 0000 1111
            o1 = (byte) (i0 & 3); // 0000 0011

            // The shift works on the sign-extended int, so for a negative byte the high bits of
            // temp are ones; the XOR clears bits 6 and 7 and the byte cast drops the rest, e.g.
            // 0x80 gives -32, then 0x20, which is 32.
            int temp = i0 >> 2;

            // 负数时清除右移带来的符号扩展位
            if ((i0 & 0x80) != 0) {
                temp ^= 0xC0;// 1100 0000
            }
            o2 = (byte) temp;

            // Same repair for the second byte shifted by four: XOR with 0xF0 clears bits 4 to 7,
            // so o3 is its high nibble, 0–15.
            int temp2 = i1 >> 4;

            if ((i1 & 0x80) != 0) {
                temp2 ^= 0xF0; // 1111 0000

            }
            o3 = (byte) temp2;

            int temp3 = i2 & 0x80;
            int temp4;

            // The third byte is shifted by six, and 0xFC clears bits 2 to 7, leaving its top two
            // bits, 0–3, in o4.
            if (temp3 == 0) {
                temp4 = i2 >> 6;
            } else {
                temp4 = i2 >> 6;
                temp4 ^= 0xFC; // 1111 1100
            }
            o4 = (byte) temp4;

            // Worked through for "Man" (0x4D 0x61 0x6E): o2 is 19 'T', o1<<4|o3 is 1<<4|6 = 22
            // 'W', o0<<2|o4 is 1<<2|1 = 5 'F', and the low six bits of 0x6E give 46 'u', so the
            // group encodes as "TWFu".
            out[idx++] = encodeTable[o2];
            out[idx++] = encodeTable[o1 << 4 | o3];
            out[idx++] = encodeTable[o0 << 2 | o4];
            out[idx++] = encodeTable[i2 & 0x3F];
        }

        // One leftover byte yields two characters and "=="; for 0x4D this is 'T', then index 1<<4
        // = 16 'Q', giving "TQ==".
        if (remainder == 8) { // 剩余 1 个字节
            byte i0 = data[i];

            byte o0, o1;
            o0 = (byte) (i0 & 3); // 0000 0011

            int temp = i0 >> 2;

            // 负数时清除右移带来的符号扩展位
            if ((i0 & 0x80) != 0) {
                temp ^= 0xC0;// 1100 0000
            }
            o1 = (byte) temp;

            out[idx++] = encodeTable[o1];
            out[idx++] = encodeTable[o0 << 4];

            out[idx++] = '=';
            out[idx] = '=';
        } else if (remainder == 16) {
            // Two leftover bytes give three characters plus one '='; the low nibble of the second
            // byte fills the top of the third index and its bottom two bits stay zero.
            byte i0 = data[i++];
            byte i1 = data[i];
            byte o0, o1, o2, o3;

            o0 = (byte) (i1 & 0xF); // 0000 1111
            o1 = (byte) (i0 & 3); // 0000 0011

            int temp = i0 >> 2;
            if ((i0 & 0x80) != 0) {
                temp ^= 0xC0;// 1100 0000
            }
            o2 = (byte) temp;

            int temp2 = i1 >> 4;
            if ((i1 & 0x80) != 0) {
                temp2 ^= 0xF0; // 1111 0000

            }
            o3 = (byte) temp2;

            out[idx++] = encodeTable[o2];
            out[idx++] = encodeTable[o3 | o1 << 4];
            out[idx++] = encodeTable[o0 << 2];
            out[idx] = '=';
        }

        return new String(out);
    }

    /**
     * 去除字符数组中的空白字符，将有效字符移至数组前端。
     */
    public static int removeWhitespace(char[] chars) {
        // Returns the count of kept characters; entries from that index to the end still hold
        // stale input, so callers must read only the first count entries, as decode does.
        if (chars == null) {
            return 0;
        }

        // 将有效字符移到前面
        int index = 0;
        for (char aChar : chars) {
            if (!isWhitespace(aChar)) {
                chars[index++] = aChar;
            }
        }
        return index;
    }

    /**
     * Base64 解码。
     */
    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }

        // toCharArray gives a separate array, so compacting it in place leaves the caller's string
        // unchanged.
        char[] chars = base64.toCharArray();
        int len = removeWhitespace(chars);

        // After whitespace removal the length must be a multiple of four, so "TQ=" returns null
        // while "TQ ==" is read as "TQ==".
        if (len % 4 != 0) {
            return null;
        }

        int numberQuadruple = (len / 4);
        // Text with no characters left after compaction decodes to a zero-length array rather than
        // null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // Sized for full groups; when the last group is padded, the bytes are copied into a
        // shorter array instead.
        byte[] decodedData = new byte[numberQuadruple * 3];

        // 解码前面的四元组（不需要处理 padding）
        int charIndex = 0;
        int dataIndex = 0;
        // Every quadruple except the last must hold four real Base64 characters, so an '='
        // anywhere earlier makes decode return null.
        for (int i = 0; i < numberQuadruple - 1; i++) {
            char c0 = chars[charIndex++];
            char c1 = chars[charIndex++];
            char c2 = chars[charIndex++];
            char c3 = chars[charIndex++];
            if (!isBase64Char(c0) || !isBase64Char(c1)
                    || !isBase64Char(c2)
                    || !isBase64Char(c3)) {
                return null; // 非法字符，解码失败
            }

            byte d0 = decodeTable[c0];
            byte d1 = decodeTable[c1];
            byte d2 = decodeTable[c2];
            byte d3 = decodeTable[c3];

            // Table values are 0–63, so these shifts need no sign masking; the byte casts keep the
            // low eight bits, e.g. d2<<6 leaves only the low two bits of d2 at the top of the
            // third byte.
            decodedData[dataIndex++] = (byte) ((d0 << 2) | (d1 >> 4));
            decodedData[dataIndex++] = (byte) (((d1 & 0xF) << 4) | ((d2 >> 2) & 0xF));
            decodedData[dataIndex++] = (byte) ((d2 << 6) | d3);
        }

        // 解码最后的四元组（可能包含 padding）
        char c0 = chars[charIndex++];
        if (!isBase64Char(c0)) {
            return null; // 非法字符
        }
        char c1 = chars[charIndex++];
        if (!isBase64Char(c1)) {
            return null; // 非法字符
        }

        byte d0 = decodeTable[c0];
        byte d1 = decodeTable[c1];

        // The last two characters are read without advancing charIndex; they decide between no
        // padding, "==" and "=".
        char c2 = chars[charIndex];
        char c3 = chars[charIndex + 1];

        if (isBase64Char(c2) && isBase64Char(c3)) {
            // 没有 padding
            byte d2 = decodeTable[c2];
            byte d3 = decodeTable[c3];

            decodedData[dataIndex++] = (byte) ((d0 << 2) | (d1 >> 4));
            decodedData[dataIndex++] = (byte) (((d1 & 0xF) << 4) | ((d2 >> 2) & 0xF));
            decodedData[dataIndex] = (byte) (d3 | (d2 << 6));

            return decodedData;
        } else if (isPadding(c2) && isPadding(c3)) {
            // == 结尾：最后一组只有 1 个字节
            if ((d1 & 0xF) != 0) {
                // With "==" the low four bits of d1 carry no data and must be zero, so "TR=="
                // returns null, while "TQ==" gives 19<<2 | 16>>4 = 77, the byte 0x4D.
                return null; // 非法的 padding
            }

            // Copies the bytes of all full groups and appends the single byte of the padded group,
            // so "TQ==" yields a one-byte array.
            int arrayTooLong = (numberQuadruple - 1) * 3;
            byte[] newArray = new byte[arrayTooLong + 1];
            System.arraycopy(decodedData, 0, newArray, 0, arrayTooLong);
            newArray[dataIndex] = (byte) ((d0 << 2) | (d1 >> 4));

            return newArray;
        } else if (!isPadding(c2) && isPadding(c3)) {
            // = 结尾：最后一组有 2 个字节
            byte d2 = decodeTable[c2];
            // With one '=' the low two bits of d2 would spill into a third byte, so they must be
            // zero; this group then contributes two bytes.
            if ((d2 & 0x3) != 0) {
                return null; // 非法的 padding
            }
            int newArrayLength = (numberQuadruple - 1) * 3;
            byte[] newArray = new byte[newArrayLength + 2];
            System.arraycopy(decodedData, 0, newArray, 0, newArrayLength);
            newArray[dataIndex] = (byte) ((d0 << 2) | (d1 >> 4));
            newArray[dataIndex + 1] = (byte) (((d1 & 0xF) << 4) | ((d2 >> 2) & 0xF));

            return newArray;
        } else {
            // Any other mix, such as '=' followed by a data character, is rejected with null.
            return null; // 非法字符
        }
    }

    /**
     * 判断是否是 Base64 padding 字符 '='。
     */
    public static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * 判断是否是空白字符。
     */
    public static boolean isWhitespace(char c) {
        // Only space, carriage return, line feed and tab count as whitespace; other control
        // characters stay in the text and then fail the Base64 check.
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
}
