/*
 * Hashes bytes or a string with a MessageDigest algorithm whose name is decrypted at runtime, then
 * renders the digest through a decrypted format string as lowercase text. Failures never reach the
 * caller; they produce an empty string.
 */
package app.ad.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class DigestUtils {
    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 34);
        HexDecryptUtils.decrypt(new byte[]{}, 112);
        Base64DecryptUtils.decrypt(new byte[]{}, 118);
        Base64DecryptUtils.decrypt(new byte[]{}, 147);
        Base64DecryptUtils.decrypt(new byte[]{}, 110);
        HexDecryptUtils.decrypt(new byte[]{}, 192);
        Base64DecryptUtils.decrypt(new byte[]{}, 22);
        HexDecryptUtils.decrypt(new byte[]{}, 6);
        Base64DecryptUtils.decrypt(new byte[]{}, 10);
        HexDecryptUtils.decrypt(new byte[]{}, 62);
        Base64DecryptUtils.decrypt(new byte[]{}, 203);
        HexDecryptUtils.decrypt(new byte[]{}, 241);
        Base64DecryptUtils.decrypt(new byte[]{}, 93);
        Base64DecryptUtils.decrypt(new byte[]{}, 122);
        HexDecryptUtils.decrypt(new byte[]{}, 97);
        Base64DecryptUtils.decrypt(new byte[]{}, 6);
    }

    // 计算摘要并格式化为小写字符串，失败时返回空串
    public static String digestBytes(byte[] bArr) {
        BigInteger digest;
        try {
            MessageDigest instance = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 161));
            instance.update(bArr);
            // Signum 1 makes the digest bytes read as a non-negative number, so a leading byte
            // above 0x7F does not give a negative value in the formatted text.
            digest = new BigInteger(1, instance.digest());
        } catch (Exception e) {
            return "";
        }
        String format = HexDecryptUtils.decrypt(new byte[]{}, 154);
        String str;
        try {
            str = String.format(format, digest);
        } catch (Exception e) {
            // A bad format or argument gives an empty string, which stays empty when lowercased.
            str = "";
        }
        return str.toLowerCase();
    }

    // 计算字符串的摘要
    public static String digestString(String str) {
        // null is hashed as the empty string; getBytes uses the platform default charset, so the
        // digest of non-ASCII text depends on it.
        return digestBytes((str == null ? "" : str).getBytes());
    }
}
