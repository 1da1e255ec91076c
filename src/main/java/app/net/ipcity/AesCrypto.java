/*
 * Symmetric encryption helpers that derive a fixed 16-byte key from a string, then encrypt text to
 * raw bytes or Base64 and reverse it. The same 16 bytes serve as key and IV, so a round trip needs
 * the same key string. Failures come back as null bytes or an empty string rather than exceptions.
 */
package app.net.ipcity;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static Charset CHARSET = Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 8));

    // Strings decoded at class load; the results are not used
    static {
        HexDecryptUtils.decrypt(new byte[]{}, 211);
        Base64DecryptUtils.decrypt(new byte[]{}, 156);
    }

    /**
     * Returns an empty string when encrypt yields null.
     */
    public static String encryptToBase64(final String sSrc, String sKey) {

        byte[] bytes = encrypt(sSrc, sKey);
        if (bytes != null) {
            return new String(Base64.encode(bytes, Base64.NO_WRAP));
        }
        return "";
    }


    /**
     * Pads or truncates to exactly 16 bytes. A key encoding to the 5 bytes "abcde" becomes those
     * bytes plus eleven '0' bytes, and a 20-byte key keeps only its first 16. A null key throws
     * here, which encrypt and decrypt catch.
     */
    public static byte[] buildKey(String sKey) {
        byte[] buf = sKey.getBytes(CHARSET);
        byte[] KEY = new byte[16];
        for (int i = 0; i < 16; i++) {
            if (buf.length > i)
                KEY[i] = buf[i];
            else {
                KEY[i] = (byte) '0';
            }
        }
        return KEY;
    }

    /**
     * Empty or null input, undecodable Base64 and a failed decryption all yield "", because the
     * catch covers every step.
     */
    public static String decryptFromBase64(final String sSrc, String sKey) {

        try {

            if (TextUtils.isEmpty(sSrc)) {
                return "";
            }

            // Base64解码
            byte[] encrypted1 = Base64.decode(sSrc.getBytes(), Base64.NO_WRAP);

            if (encrypted1 == null) {
                return "";
            }

            byte[] original = decrypt(encrypted1, sKey);

            if (null != original) {
                String originalString = new String(original);
                return originalString;
            } else {
                return "";
            }
        } catch (Exception ex) {
            return "";
        }
    }

    public static byte[] encrypt(String src, String key) {

        try {
            byte[] KEY = buildKey(key);

            SecretKeySpec keySpec = new SecretKeySpec(KEY, Base64DecryptUtils.decrypt(new byte[]{}, 103));

            //算法/模式/补码方式
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 213));
            // The IV is the key bytes themselves, so decrypt must rebuild it from the same key
            // string.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(KEY));
            return cipher.doFinal(src.getBytes(CHARSET));
        } catch (Throwable e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Any Throwable from key setup or decryption is printed and turned into null.
     */
    public static byte[] decrypt(byte[] encrypt, String sKey) {

        try {
            byte[] KEY = buildKey(sKey);
            SecretKeySpec key = new SecretKeySpec(KEY, HexDecryptUtils.decrypt(new byte[]{}, 88));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 244));
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(KEY));
            byte[] original = cipher.doFinal(encrypt);

            return original;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
