/*
 * Encrypts a string with an RSA public key given as Base64 X.509 bytes and returns Base64 text
 * without line breaks. Input longer than 245 bytes is split into chunks, and each chunk's
 * ciphertext is appended in order. rsaEncryptToBase64 supplies a decrypted key and turns any
 * failure into an empty string. rsaEncryptBytes leaves exceptions to its caller.
 */
package com.qq.ad.comm.plugin.util;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {
    /**
     * RSA 公钥非对称加密，结果经 Base64 编码
     * @param str 被加密的data, 明文
     */
    public static String rsaEncryptToBase64(String str) {
        // On failure, this empty array is encoded, so the caller receives "" rather than null or
        // an exception.
        byte[] pub = new byte[0];
        // getBytes() uses the platform default charset, so the plaintext bytes depend on the
        // device's encoding.
        byte[] data = str.getBytes();
        try {
            byte[] encodedData = rsaEncryptBytes(data, Base64DecryptUtils.decrypt(new byte[]{}, 198));
            return Base64.encodeToString(encodedData, 2/*Base64.NO_WRAP*/);
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 190) + e.getMessage(), new Object[0]);
            return Base64.encodeToString(pub, 2/*Base64.NO_WRAP*/);
        }
    }

    /**
     * desc   : 公钥加密
     */
    public static byte[] rsaEncryptBytes(byte[] data, String publicKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        // Flag 0 is Base64.DEFAULT, which accepts input with line breaks.
        byte[] decode = Base64.decode(publicKey, 0);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decode);
        KeyFactory keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 159));
        PublicKey publicK = keyFactory.generatePublic(x509EncodedKeySpec);

        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 43));

        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // Each doFinal gets at most 245 bytes. For 600 input bytes the chunks are 245, 245 and
            // 110, giving three ciphertext blocks joined together.
            if (inputLen - offSet > 245) {
                cache = cipher.doFinal(data, offSet, 245);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count instead of being incremented: after
            // the third chunk, i=3 gives 735, which stops the loop for 600 bytes.
            offSet = i * 245;
        }
        byte[] bArr = out.toByteArray();
        out.close();
        return bArr;
    }

}
