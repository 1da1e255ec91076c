/*
 * Checks that a signature string, decrypted with an embedded RSA public key, equals an expected
 * digest. The key is parsed once, when the lazily created singleton is built. If parsing fails,
 * keyLoaded is false and every verify call returns false. verifyEncoded hashes a document with MD5
 * and passes that digest to verify as the expected value.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 验签
 */
public class RsaSignatureVerifier {

    public static final byte[] EMPTY_BYTES = {};

    /**
     * Outcome of key parsing, checked by verify before any decryption.
     */
    public final boolean keyLoaded;
    public PublicKey publicKey;

    /**
     * Any failure while parsing, including the wrapped exceptions from parsePublicKey, is caught,
     * so building the singleton does not throw.
     */
    private RsaSignatureVerifier() {
        boolean keyLoaded1;
        try {
            this.publicKey = parsePublicKey(Base64DecryptUtils.decrypt(new byte[]{}, 251));
            keyLoaded1 = true;
        } catch (Throwable t) {
            keyLoaded1 = false;
        }
        this.keyLoaded = keyLoaded1;
    }

    /**
     * 获取单例
     */
    public static RsaSignatureVerifier getInstance() {
        // The holder class is initialised on the first call, so the key is parsed once, lazily,
        // and JVM class initialisation builds it only once across threads.
        return SingletonHolder.instance;
    }

    /**
     * 验签算法的公钥解签
     *
     * @param sign 加签值
     * @return 解密后的内容，失败时为 null
     */
    private String decryptWithPublicKey(String sign) {
        // Returns null without a key; verify then fails the comparison, because the signature
        // there is non-empty.
        if (publicKey != null) {
            byte[] data = Base64.decode(sign, Base64.DEFAULT);
            try {
                Cipher c = Cipher.getInstance(new String(EMPTY_BYTES, Base64DecryptUtils.decrypt(new byte[]{}, 62)));
                // Mode 2 is Cipher.DECRYPT_MODE; decrypting with the public key recovers content
                // that was encrypted with the matching private key.
                c.init(2, publicKey);
                byte[] buf = c.doFinal(data);
                // Trimmed so leading or trailing whitespace in the recovered text does not break
                // the exact string comparison.
                return new String(buf, HexDecryptUtils.decrypt(new byte[]{}, 105)).trim();
            } catch (Throwable t) {
                // Any cipher or decoding failure is logged and yields null, which verify treats as
                // a mismatch.
                GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 238));
            }
        }
        return null;
    }

    /**
     * Each known failure is rethrown as a plain Exception with its own message; the constructor
     * treats all of them as an unloaded key.
     */
    private PublicKey parsePublicKey(String publicKey) throws Exception {
        try {
            byte[] data = Base64.decode(publicKey, Base64.DEFAULT);
            return KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 32)).generatePublic(new X509EncodedKeySpec(data));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 202));
        } catch (InvalidKeySpecException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 166));
        } catch (NullPointerException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 104));
        }
    }

    /**
     * @param data      公钥解密数据
     * @param signature 验签md值
     * @return 签名验证是否通过
     */
    public boolean verify(String data, String signature) {
        // A null or empty expected value fails at once.
        if (TextUtils.isEmpty(signature)) {
            return false;
        }
        if (!keyLoaded) {
            return false;
        }

        // Despite the names, data is the signature that gets decrypted and signature is the
        // expected digest. The comparison is exact and case-sensitive.
        String documentMD5 = decryptWithPublicKey(data);
        boolean isPass = signature.equals(documentMD5);
        GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 67) + isPass + HexDecryptUtils.decrypt(new byte[]{}, 187) + signature + HexDecryptUtils.decrypt(new byte[]{}, 163) + documentMD5);
        return isPass;
    }

    public boolean verifyEncoded(String sign, String documentEncoded) {
        // Example: verifyEncoded(s, doc) passes only when decrypting s yields exactly
        // stringToMd5(doc).
        return verify(sign, HashUtil.stringToMd5(documentEncoded));
    }

    public static final class SingletonHolder {
        public static final RsaSignatureVerifier instance = new RsaSignatureVerifier();
    }

}
