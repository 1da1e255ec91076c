/*
 * Hash helpers built on java.security.MessageDigest: they fetch a digest by a name decoded at call
 * time, hash strings encoded with a chosen charset or raw bytes, and turn the digest into hex
 * text. Three algorithm choices are reached through getPrimaryDigest, getSecondaryDigest and
 * getAltDigest, and each call gets a new MessageDigest, so calls across threads share no digest
 * state. The public methods chain as encode-string, digest, then toHexString/encodeHex;
 * hashOrEmpty and digestBytesToHexLower use a separate BigInteger and format route and report
 * failure with an empty string instead of an exception.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    /**
     * Lookup tables indexed by a nibble value 0 to 15.
     */
    private static final char[] HEX_LOWER_DIGITS =
            new char[]{
                    '0',
                    '1',
                    '2',
                    '3',
                    '4',
                    '5',
                    '6',
                    '7',
                    '8',
                    '9',
                    'a',
                    'b',
                    'c',
                    'd',
                    'e',
                    'f'
            };
    private static final char[] HEX_UPPER_DIGITS =
            new char[]{
                    '0',
                    '1',
                    '2',
                    '3',
                    '4',
                    '5',
                    '6',
                    '7',
                    '8',
                    '9',
                    'A',
                    'B',
                    'C',
                    'D',
                    'E',
                    'F'
            };
    private static final String defaultCharset =
            Base64DecryptUtils.decrypt(new byte[]{}, 0xBF);

    public static MessageDigest getDigestInstance(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Only the message is carried over into the unchecked exception, not the original
            // exception as cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] digestStringBytes(String value) {
        return digestBytesPrimary(
                getBytesWithCharset(
                        value,
                        HexDecryptUtils.decrypt(new byte[]{},
                                54)));
    }

    public static String digestStringHex(String value) {
        return toHexString(digestStringBytes(value), true);
    }

    public static String digestStringSecondHex(String value) {
        return toHexString(digestStringAltBytes(value), true);
    }

    /**
     * Passes true, so the hex uses lowercase digits like the other hex methods.
     */
    public static String digestStringUpperHex(String value) {
        return toHexString(digestStringToBytes(value), true);
    }

    public static byte[] digestStringToBytes(String value) {
        return digestBytesAlt(
                getBytesWithCharset(
                        value,
                        Base64DecryptUtils.decrypt(new byte[]{},
                                103)));
    }

    public static byte[] digestStringAltBytes(String value) {
        return getAltDigest()
                .digest(
                        getBytesWithCharset(
                                value,
                                Base64DecryptUtils.decrypt(new byte[]{},
                                        101)));
    }

    /**
     * TextUtils.isEmpty covers both null and "", which return "" without hashing; other text is
     * hashed from its default-charset bytes.
     */
    public static String hashOrEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return digestBytesToHexLower(value.getBytes());
    }

    public static String hashBytesToHex(byte[] bytes) {
        return toHexString(digestBytesPrimary(bytes), true);
    }

    private static MessageDigest getAltDigest() {
        return getDigestInstance(
                HexDecryptUtils.decrypt(new byte[]{},
                        18));
    }

    public static String digestBytesToHex(byte[] bytes) {
        return toHexString(digestBytesAlt(bytes), true);
    }

    /**
     * Returns "" when value is null or hashing fails; otherwise the digest read as a non-negative
     * BigInteger, formatted and lowercased.
     */
    public static String digestBytesToHexLower(byte[] value) {
        String result = "";
        try {
            if (value != null) {
                MessageDigest messageDigest =
                        MessageDigest.getInstance(
                                HexDecryptUtils.decrypt(new byte[]{},
                                        133));
                messageDigest.update(value);
                // Signum 1 treats the digest as an unsigned magnitude, so a leading byte such as
                // 0x9F does not make the number negative.
                BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
                result =
                        String.format(
                                HexDecryptUtils.decrypt(new byte[]{},
                                        136),
                                bigInteger);
            }
        } catch (Exception e5) {
            Logger2.error(
                    Base64DecryptUtils.decrypt(new byte[]{}, 223),
                    HexDecryptUtils.decrypt(new byte[]{}, 72)
                            + e5);
        }
        return result.toLowerCase();
    }

    private static MessageDigest getPrimaryDigest() {
        return getDigestInstance(
                HexDecryptUtils.decrypt(new byte[]{}, 157));
    }

    private static MessageDigest getSecondaryDigest() {
        return getDigestInstance(Base64DecryptUtils.decrypt(new byte[]{}, 6));
    }

    public static byte[] digestBytesAlt(byte[] bytes) {
        return getSecondaryDigest().digest(bytes);
    }

    public static byte[] digestBytesPrimary(byte[] bytes) {
        return getPrimaryDigest().digest(bytes);
    }

    public static String toHexString(byte[] data, boolean lower) {
        return new String(encodeHex(data, lower ? HEX_LOWER_DIGITS : HEX_UPPER_DIGITS));
    }

    /**
     * Writes two characters per byte, high nibble first; for byte 0xA7 (-89), (0xA7 & 240) >>> 4 =
     * 10 gives 'a' and 0xA7 & 15 = 7 gives '7'. data must not be null.
     */
    private static char[] encodeHex(byte[] data, char[] digits) {
        int l = data.length;
        char[] out = new char[l << 1];
        int i = 0;
        // j advances by two per byte, so out, sized l << 1, is filled exactly.
        for (int j = 0; i < l; i++) {
            int i2 = j + 1;
            out[j] = digits[(data[i] & 240) >>> 4];
            j = i2 + 1;
            out[i2] = digits[data[i] & 15];
        }
        return out;
    }

    /**
     * Returns null both for a null string and for an unknown charset name, so callers that pass
     * the result to a digest get an exception instead of a hash.
     */
    private static byte[] getBytesWithCharset(String value, String charset) {
        if (value == null) {
            return null;
        }
        try {
            return value.getBytes(charset);
        } catch (UnsupportedEncodingException e2) {
            return null;
        }
    }
}
