/*
 * Decodes a set of string constants once, when the class loads. Each encoded byte array is passed
 * to decodeBytes with its own key and then wrapped in a String using the platform default charset.
 * Some decoded results are built and then not kept.
 */
package app.net.ipcity;

public class EncodedStrings {
    public static final String ENCODED_STRING_1;
    public static final String ENCODED_STRING_2;
    public static final String ENCODED_STRING_3;
    public static final String ENCODED_STRING_4;
    public static final String ENCODED_STRING_5;
    public static final String ENCODED_STRING_6;
    public static final String ENCODED_STRING_7;

    static {
        byte[] buffer1 = {};
        decodeBytes(buffer1, 0x00);
        ENCODED_STRING_1 = new String(buffer1);
        byte[] buffer2 = {};
        decodeBytes(buffer2, 0x26);
        ENCODED_STRING_2 = new String(buffer2);
        byte[] buffer3 = {};
        decodeBytes(buffer3, 0x9F);
        ENCODED_STRING_3 = new String(buffer3);
        byte[] buffer4 = {};
        decodeBytes(buffer4, 0x84);
        new String(buffer4);
        byte[] buffer5 = {};
        decodeBytes(buffer5, 0x70);
        ENCODED_STRING_4 = new String(buffer5);
        byte[] buffer6 = {};
        decodeBytes(buffer6, 0x70);
        new String(buffer6);
        byte[] buffer7 = {};
        decodeBytes(buffer7, 0x2E);
        ENCODED_STRING_5 = new String(buffer7);
        byte[] buffer8 = {};
        decodeBytes(buffer8, 0x8F);
        ENCODED_STRING_6 = new String(buffer8);
        byte[] buffer9 = {};
        decodeBytes(buffer9, 0x54);
        ENCODED_STRING_7 = new String(buffer9);
        byte[] buffer10 = {};
        decodeBytes(buffer10, 0x5A);
        new String(buffer10);
    }

    // Undoes the chained XOR in place; the first byte is XORed with the key
    public static byte[] decodeBytes(byte[] buffer, Integer intKey) {
        // The walk runs from the last byte back to index 1. That order means each byte is XORed
        // with its predecessor while that predecessor is still encoded. Walking forward would XOR
        // against bytes that were already decoded.
        int i = buffer.length - 1;
        while (i > 0) {
            buffer[i] = (byte) (buffer[i] ^ buffer[i - 1]);
            i--;
        }
        // Example: encoded {a, b, c} with key k becomes {a^k, b^a, c^b}. A one-byte array skips
        // the loop and only gets the key.
        buffer[0] = (byte) (buffer[0] ^ intKey);
        return buffer;
    }
}
