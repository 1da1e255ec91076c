/*
 * Encrypts and decrypts with a symmetric cipher, either on raw byte arrays or on strings carried
 * as URL-safe Base64 or hex text, and makes random 128-bit keys from a shared static generator.
 * Every cipher method builds its key spec and cipher per call, logs any exception and returns null
 * instead of throwing. The string methods encode text and keys with the platform default charset
 * and use the key string's bytes directly as key material. sortAndHash is separate: it mixes the
 * input with KeyStoreCipher.deviceSeed, reorders the characters and hashes them through
 * DigestUtils.hashOrEmpty.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtils {
    private static final String cipherMode;
    /**
     * Set once in the static block and shared by every generateAesKey call; if getInstance fails
     * it stays null and generateAesKey throws.
     */
    private static KeyGenerator keyGenerator;
    private static final String keyLabel;
    private static final String ivLabel;

    static {
        try {
            keyGenerator =
                    KeyGenerator.getInstance(
                            HexDecryptUtils.decrypt(new byte[]{}, 0x77));
            // Fixes the key size, so each generated key is 16 bytes.
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.error(
                    Logger2.tag(Base64DecryptUtils.decrypt(new byte[]{}, 0x29)),
                    HexDecryptUtils.decrypt(new byte[]{}, 0x15), e);
        }
        keyLabel = Base64DecryptUtils.decrypt(new byte[]{}, 0xB4);
        ivLabel = Base64DecryptUtils.decrypt(new byte[]{}, 0x9E);
        cipherMode =
                HexDecryptUtils.decrypt(new byte[]{}, 0x94);
    }

    /**
     * Returns the encoded bytes of a fresh random key, which can go straight to encrypt or
     * decrypt.
     */
    public static byte[] generateAesKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    public static byte[] decrypt(byte[] bytes, byte[] key) {
        try {
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(
                            key,
                            Base64DecryptUtils.decrypt(new byte[]{}, 0x7F));
            Cipher cipher =
                    Cipher.getInstance(
                            HexDecryptUtils.decrypt(new byte[]{}, 16));
            // Mode 2 is Cipher.DECRYPT_MODE; the key array's length must be a size the algorithm
            // accepts, or init throws and null is returned.
            cipher.init(2, secretKeySpec);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            Logger2.error(
                    Base64DecryptUtils.decrypt(new byte[]{}, 104),
                    Base64DecryptUtils.decrypt(new byte[]{}, 0xD8), e);
            // Logs both lengths so a wrong key size or truncated input shows up; a null argument
            // would throw again here rather than return null.
            Logger2.error(
                    HexDecryptUtils.decrypt(new byte[]{}, 0x20),
                    HexDecryptUtils.decrypt(new byte[]{}, 0x11)
                            + bytes.length
                            + HexDecryptUtils.decrypt(
                            new byte[]{}, 0xAA)
                            + key.length);
            return null;
        }
    }

    /**
     * Parses two hex characters per byte; for example "0aF3" gives 0*16+10 = 10 and 15*16+3 = 243,
     * stored as byte -13.
     */
    private static byte[] hexToBytes(String value) {
        if (value == null || value.length() < 1) {
            return null;
        }
        // Odd-length input drops its last character, so "abc" yields one byte.
        byte[] result = new byte[value.length() / 2];
        for (int i = 0; i < value.length() / 2; i++) {
            // A non-hex character throws NumberFormatException, and since callers invoke this
            // outside any try block it escapes decryptHexToString.
            int high = Integer.parseInt(value.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(value.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * Undoes encryptToBase64: decodes with the same URL-safe, no-wrap flags, then decrypts with
     * the string key's default-charset bytes.
     */
    public static String decryptBase64ToString(String value, String key) {
        byte[] encrypt = decryptWithStringKey(Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP), key);
        return encrypt == null ? null : new String(encrypt);
    }

    /**
     * Both text and key are encoded with the platform default charset, so the key string must
     * encode to a valid key length.
     */
    private static byte[] encryptStringToBytes(String value, String key) {
        return encrypt(value.getBytes(), key.getBytes());
    }

    /**
     * Mirror of decrypt; mode 1 is Cipher.ENCRYPT_MODE and failures return null after logging.
     */
    public static byte[] encrypt(byte[] bytes, byte[] key) {
        try {
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(
                            key,
                            Base64DecryptUtils.decrypt(
                                    new byte[]{}, 0xAC));
            Cipher cipher =
                    Cipher.getInstance(
                            HexDecryptUtils.decrypt(new byte[]{}, 0xE8));
            cipher.init(1, secretKeySpec);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            Logger2.error(
                    Logger2.tag(HexDecryptUtils.decrypt(new byte[]{}, 6)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 0x1b), e);
            return null;
        }
    }

    /**
     * Like decrypt, but takes the key as a string and has its own log messages; a null key string
     * reaches SecretKeySpec as null, which throws inside the try and yields null.
     */
    private static byte[] decryptWithStringKey(byte[] value, String key) {
        try {
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(
                            stringToBytes(key),
                            HexDecryptUtils.decrypt(new byte[]{}, 0x28));
            Cipher cipher =
                    Cipher.getInstance(
                            HexDecryptUtils.decrypt(new byte[]{}, 0xE7));
            cipher.init(2, secretKeySpec);
            return cipher.doFinal(value);
        } catch (Exception e) {
            Logger2.error(
                    Logger2.tag(Base64DecryptUtils.decrypt(new byte[]{}, 0x16)),
                    HexDecryptUtils.decrypt(new byte[]{}, 0x3A), e);
            return null;
        }
    }

    private static byte[] stringToBytes(String value) {
        if (value != null) {
            return value.getBytes();
        }
        return null;
    }

    /**
     * Reverses encryptToHex; null or empty hex gives null from hexToBytes, which makes the cipher
     * step fail and return null.
     */
    public static String decryptHexToString(String value, String key) {
        byte[] decrypt = decryptWithStringKey(hexToBytes(value), key);
        return decrypt == null ? null : new String(decrypt);
    }

    /**
     * URL-safe and NO_WRAP keep the output to one line with no '+' or '/', matching what
     * decryptBase64ToString decodes.
     */
    public static String encryptToBase64(String original, String key) {
        byte[] encrypt = encryptStringToBytes(original, key);
        return encrypt == null ? null : Base64.encodeToString(encrypt, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encryptToHex(String value, String key) {
        byte[] encrypt = encryptStringToBytes(value, key);
        // Hex output is produced by IoUtils.bytesToHex, which hexToBytes reads back in
        // decryptHexToString.
        return encrypt == null ? null : IoUtils.bytesToHex(encrypt);
    }

    public static String sortAndHash(String value) {
        String result = "";
        try {
            // Appending the device seed makes equal inputs give equal hashes only where the seed
            // is equal too.
            String str = value + KeyStoreCipher.deviceSeed;
            char[] charArray = str.toCharArray();
            // Reorders the characters of the input and seed before hashing
            for (int i = 0; i < charArray.length; i++) {
                for (int j = 0; j < charArray.length - 1; j++) {
                    // For "ba" the pass with i=1, j=0 sees 'a' < 'b' and swaps, giving "ab".
                    if (charArray[i] < charArray[j]) {
                        char temp = charArray[i];
                        charArray[i] = charArray[j];
                        charArray[j] = temp;
                    }
                }
            }
            String str2 = new String(charArray);
            result = DigestUtils.hashOrEmpty(str2);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 0x22),
                    "" + HexDecryptUtils.decrypt(new byte[]{},
                            0x1E));
        }
        // Any exception leaves the initial empty string as the result.
        return result;
    }
}
