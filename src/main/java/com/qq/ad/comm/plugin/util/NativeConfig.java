/*
 * Computes a formatted string and two config-derived strings once, at class initialization. The
 * methods forward string lookups and byte encoding or decoding to gdtadv.getobjresult, each with
 * its own fixed selector, and cast the result. Because configValue reads PluginContext during
 * static initialization, PluginContext must be ready before this class is first touched. Otherwise
 * initialization fails and the class is unusable for the rest of the process.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

public class NativeConfig {
    public final static String formattedTemplate;

    static {
        Object[] objArr = new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 48)};
        formattedTemplate = String.format(HexDecryptUtils.decrypt(new byte[]{}, 38), objArr);
    }

    public static final String configValue = PluginContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 226));
    /**
     * A null or empty config value falls back to a decrypted default, so this field is never
     * empty.
     */
    public static final String configValueOrDefault = TextUtils.isEmpty(configValue) ? HexDecryptUtils.decrypt(new byte[]{}, 2) : configValue;

    public static String getStringInfo() {
        // Selectors 260 to 264 each choose a different operation. If the returned object is not
        // the cast type, the call throws ClassCastException.
        return (String) gdtadv.getobjresult(260, 1);
    }

    public static String getStringInfoByKey(String key) {
        return (String) gdtadv.getobjresult(261, 1, key);
    }

    public static byte[] encodeBytes(byte[] rawData) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(262, 1, rawData);
    }

    public static String getStringInfoAlt(String key) {
        return (String) gdtadv.getobjresult(263, 1, key);
    }

    public static byte[] decodeBytes(byte[] encryptedData) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(264, 1, encryptedData);
    }
}
