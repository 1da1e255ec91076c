/*
 * Declares cipher, key, hashing and signing entry points plus two checked exception types, but
 * every method body hands its work to gdtadv.getobjresult with a fixed integer index and the
 * caller's arguments, then casts the returned object to Cipher or byte[]. What each index computes
 * is not visible in this class. The static encryptCipher and decryptCipher fields start as null,
 * and no code in this class assigns them.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import javax.crypto.Cipher;

import yaq.gdtadv;

// Method bodies are resolved at runtime by index through gdtadv.
public class CryptoUtils {

    public static final byte[] IV_BYTES = new byte[]{
        (byte) 0x5B,
        (byte) 0xC2
    };
    /**
     * Built once at class load; String.format fills the first decrypted string with the second.
     */
    public static final String KEY_ALGORITHM_PATTERN = String.format(HexDecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 150));
    /**
     * Flag 0 is Base64.DEFAULT.
     */
    public static final byte[] KEY_BYTES = Base64.decode(Base64DecryptUtils.decrypt(new byte[]{}, 178), 0);
    public static Cipher encryptCipher = null;
    public static Cipher decryptCipher = null;

    public static Cipher getEncryptCipher() throws CipherException {
        // Every method passes the same second argument 1; only the index and the arguments array
        // differ.
        return (Cipher) gdtadv.getobjresult(225, 1);
    }

    public static byte[] encrypt(byte[] data) throws CipherException {
        return (byte[]) gdtadv.getobjresult(226, 1, new Object[]{data});
    }

    @SuppressLint("TrulyRandom")
    public static Cipher getDecryptCipher() throws CipherException {
        return (Cipher) gdtadv.getobjresult(227, 1);
    }

    public static byte[] decrypt(byte[] data) throws CipherException {
        return (byte[]) gdtadv.getobjresult(228, 1, new Object[]{data});
    }

    public static byte[] generateKey() {
        return (byte[]) gdtadv.getobjresult(229, 1);
    }

    public static byte[] decryptBlock(byte[] block) throws CryptoException {
        return (byte[]) gdtadv.getobjresult(230, 1, new Object[]{block});
    }

    /**
     * Because CipherException extends CryptoException, catching CryptoException covers both
     * checked types these methods declare.
     */
    public static class CipherException extends CryptoException {

        public CipherException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static class CryptoException extends Exception {

        public CryptoException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static byte[] decryptLegacy(byte[] legacyEncryptedBytes) throws CryptoException {
        return (byte[]) gdtadv.getobjresult(231, 1, new Object[]{legacyEncryptedBytes});
    }

    /**
     * Like generateKey and sign, hash declares no checked exception, unlike the cipher and decrypt
     * methods.
     */
    public static byte[] hash(byte[] data) {
        return (byte[]) gdtadv.getobjresult(232, 1, new Object[]{data});
    }

    public static byte[] sign(byte[] data) {
        return (byte[]) gdtadv.getobjresult(233, 1, new Object[]{data});
    }
}
