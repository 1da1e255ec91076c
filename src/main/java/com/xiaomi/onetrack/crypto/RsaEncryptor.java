/*
 * Encrypts data with an RSA public key through two entry points. encryptWithDefaultKey builds its
 * key from a built-in encoded string via loadPublicKey and asks for the cipher with an explicit
 * provider. encrypt takes X.509 key bytes from the caller, parses them with parsePublicKey and
 * uses no provider. Both catch every exception from their body, log it and return null rather than
 * throwing.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密工具类
 */
public class RsaEncryptor {

    private static final String ALGORITHM = null;

    private static final String TRANSFORMATION = null;


    private static final String ENCODING = null;


    public static final String PUBLIC_KEY = null;


    private static final String PROVIDER = null;

    /**
     * 使用默认 RSA 公钥对数据进行加密
     *
     * @param data 原始数据
     * @return 加密后的字节数组，失败返回 null
     */
    public static byte[] encryptWithDefaultKey(byte[] data) throws Exception {
        // A bad key string, an unavailable algorithm or provider, or data too long for the key all
        // end in the catch below, so callers must handle a null result.
        try {
            RSAPublicKey publicKey = loadPublicKey(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 222));
            // Unlike the key factory in loadPublicKey, the cipher here always names a provider,
            // whatever the SDK level.
            Cipher cipher = Cipher.getInstance(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 123), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 35));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.logException(Logger2.buildTag(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 104)), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 210), e);
            return null;
        }
    }

    /**
     * 内部工具：从字节数组解析 RSA 公钥对象
     */
    private static RSAPublicKey parsePublicKey(byte[] publicKeyBytes) throws Exception {
        // Used only by encrypt, and it never names a provider; an invalid key encoding throws, and
        // encrypt turns that into null.
        KeyFactory keyFactory = KeyFactory.getInstance(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 227));
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }


    /**
     * 使用指定的 X.509 公钥字节数组对数据进行 RSA 加密
     *
     * @param publicKeyBytes X.509 编码的 RSA 公钥字节数组
     * @param data           原始数据
     * @return 加密后的字节数组，失败返回 null
     */
    public static byte[] encrypt(byte[] publicKeyBytes, byte[] data) {
        try {
            RSAPublicKey publicKey = parsePublicKey(publicKeyBytes);
            // The transformation comes from a separate string from the one in
            // encryptWithDefaultKey, and no provider is given.
            Cipher cipher = Cipher.getInstance(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 118));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.logException(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 221), com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 77), e);
            return null;
        }
    }

    /**
     * 工具方法：从编码后的 X.509 公钥字符串加载 RSA 公钥对象
     */
    private static RSAPublicKey loadPublicKey(String publicKeyInfo) throws Exception {
        KeyFactory keyFactory;
        
        // Both branches yield a factory that is used the same way below; the SDK check only
        // decides whether a provider name is passed.
        if (Build.VERSION.SDK_INT >= 28) {
            // API 28 及以上不指定 Provider
            keyFactory = KeyFactory.getInstance(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 10));
        } else {
            // API 28 以下指定 Provider
            keyFactory = KeyFactory.getInstance(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 55), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 57));
        }
        
        // The key text is turned into bytes by AppInfo.decode before being wrapped as an X.509
        // spec; text that does not form a valid key throws at generatePublic.
        byte[] publicKeyBytes = AppInfo.decode(publicKeyInfo);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }
}
