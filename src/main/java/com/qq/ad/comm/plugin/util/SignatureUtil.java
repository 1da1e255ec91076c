/*
 * Builds an uppercase hex string from the app's signing certificates and caches it in a static
 * field. getAppSignature digests each certificate with the algorithm named by a decoded string,
 * converts each digest with toHexString and joins the results with a separator. Failures return
 * null without caching, so a later call tries again.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};
    public static volatile String cachedSignature;

     public static String getAppSignature(Context context) {
        String merged;
         // An empty cached result, for example when no certificate could be digested, counts as
         // absent and is recomputed.
         if (!TextUtils.isEmpty(cachedSignature)) {
             return cachedSignature;
         }
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            int signatureSize = packageInfo.signatures.length;
            final StringBuilder signatures = new StringBuilder();
            for (int index = 0; index < signatureSize; index++) {
                Signature signature = packageInfo.signatures[index];
                try {
                    MessageDigest msgDigest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 54));
                    msgDigest.update(signature.toByteArray());
                    signatures.append(toHexString(msgDigest.digest()));
                    // Added after every digest except the one at the last index; a signature whose
                    // digest fails adds neither text nor separator.
                    if (index != signatureSize - 1) {
                        signatures.append(HexDecryptUtils.decrypt(new byte[]{}, 173));
                    }
                } catch (NoSuchAlgorithmException e) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 121) + e.getMessage(), new Object[0]);
                }
            }
            cachedSignature = signatures.toString();
            merged = cachedSignature;
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 118) + e.getMessage(), new Object[0]);
            merged = null;
        }
        return merged;
    }

     public static String toHexString(byte[] bytes) {
        // Two characters per byte, high nibble first, so a 16-byte digest becomes 32 characters.
        char[] hexBuf = new char[bytes.length * 2];
        for (int index = 0; index < bytes.length; index++) {
            byte b = bytes[index];
            // b is sign-extended to int, but masking with 0xF keeps one nibble: byte 0xFF (-1)
            // gives index 15 twice, so "FF", and byte 0x3C gives "3C".
            hexBuf[(index * 2)] = hexDigits[(b >>> 4 & 0xF)];
            hexBuf[(1 + index * 2)] = hexDigits[(b & 0xF)];
        }
        return new String(hexBuf);
    }
}
