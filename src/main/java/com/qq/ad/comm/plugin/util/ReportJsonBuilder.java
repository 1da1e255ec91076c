/*
 * Builds JSON reports of device details and supported ad types, encrypts the JSON with
 * CryptoUtils, and Base64-encodes the result. decodeBase64 reverses encodeBase64 using the same
 * flags. Both payload builders catch any exception, log a warning and return "", so callers cannot
 * tell an empty result from a failure.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.device.DeviceFeature;
import com.qq.e.comm.plugin.common.CharsetHolder;
import com.qq.e.comm.plugin.feature.FeatureChecker;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressChecker;
import com.qq.e.comm.plugin.id.IdType;
import com.qq.e.comm.plugin.intersitial2.InterstitialChecker;
import com.qq.e.comm.plugin.report.ReportManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportJsonBuilder {
    public static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[0], 51);

    /**
     * The payload carries an install check for one fixed package, device features, flags for this
     * advert id, a device identifier and the ad-type support object.
     */
    public static String buildSignedPayload(String advertId) {
        try {
            JSONObject root = new JSONObject();
            root.put(Base64DecryptUtils.decrypt(new byte[0], 122), ApkInstallChecker.isInstalled(PluginContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[0], 150)));
            root.put(HexDecryptUtils.decrypt(new byte[0], 82), DeviceFeature.get());
            root.put(Base64DecryptUtils.decrypt(new byte[0], 251), AdTypeFlags.buildFlagsWithUser(advertId));
            root.put(HexDecryptUtils.decrypt(new byte[0], 135), DeviceUtil2.getDeviceIdentifier());
            root.put(HexDecryptUtils.decrypt(new byte[0], 164), buildAdTypeSupport(advertId));
            String rawJson = root.toString();
            String encoded = encodeBase64(rawJson);
            Logger2.debugFormat(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 90), new Object[]{rawJson, encoded});
            return encoded;
        } catch (Exception e) {
            Logger2.warn(LOG_TAG, e.getMessage());
            return "";
        }
    }

    public static String buildReportPayload(Map<String, Object> extras) {
        // This metric is reported before any work, so it is sent even when building the payload
        // fails.
        ReportManager.report(1408000, null);

        try {
            // The count is the store size plus, when extras holds a String under the group key,
            // that group's count. Null extras or a non-String value add 0.
            int groupCount = 0;
            if (extras != null) {
                Object groupValue = extras.get(HexDecryptUtils.decrypt(new byte[0], 101));
                if (groupValue instanceof String) {
                    groupCount = ConfigStore.getInstance().countOf((String) groupValue);
                }
            }

            int totalCount = ConfigStore.getInstance().size();
            JSONObject root = new JSONObject();
            boolean includeDeviceIds = PluginContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[0], 226), 0) == 1;
            Pair pairCacheInfo = PairProvider.getPair();
            // The pair's first value is always included when a pair exists. Its second value and
            // the Android ID are added only when the config flag equals 1.
            if (pairCacheInfo != null) {
                root.put(HexDecryptUtils.decrypt(new byte[0], 58), pairCacheInfo.first);
                if (includeDeviceIds) {
                    root.put(HexDecryptUtils.decrypt(new byte[0], 247), pairCacheInfo.second);
                }
            }

            if (includeDeviceIds) {
                root.put(Base64DecryptUtils.decrypt(new byte[0], 11), IdType.ANDROIDID.getValue(PluginContext.getInstance().getContext()));
            }

            root.put(HexDecryptUtils.decrypt(new byte[0], 220), DeviceInfoProvider.getInfo());
            root.put(Base64DecryptUtils.decrypt(new byte[0], 228), totalCount + groupCount);
            String rawJson = root.toString();
            String encoded = encodeBase64(rawJson);
            Logger2.debugFormat(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 55), new Object[]{rawJson, encoded});
            return encoded;
        } catch (Exception e) {
            Logger2.warn(LOG_TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Splash is always listed. Full-screen interstitial and reward video each need both the
     * feature check and the count check to pass. Any JSONException goes to the caller.
     */
    public static JSONObject buildAdTypeSupport(String advertId) throws JSONException {
        JSONObject root = new JSONObject();
        root.put(String.valueOf(AdType.SPLASH.code), 2);
        if (InterstitialChecker.isSupported(advertId)) {
            root.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL.code), 2);
        }

        if (NativeExpressChecker.isSupported(advertId)) {
            root.put(String.valueOf(AdType.NATIVEEXPRESSAD.code), 2);
        }

        Context context = PluginContext.getInstance().getContext();
        if (FeatureChecker.isEnabled(HexDecryptUtils.decrypt(new byte[0], 219), context, advertId)) {
            if (AdCountHelper.isCountReached(HexDecryptUtils.decrypt(new byte[0], 100), advertId)) {
                root.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.code), 2);
            }
        }

        if (FeatureChecker.isEnabled(HexDecryptUtils.decrypt(new byte[0], 255), context, advertId)) {
            if (AdCountHelper.isCountReached(Base64DecryptUtils.decrypt(new byte[0], 47), advertId)) {
                root.put(String.valueOf(AdType.REWARDVIDEOAD.code), 2);
            }
        }

        return root;
    }

    /**
     * Null or empty content logs a warning and returns "" without encrypting. Flag 10 is
     * Base64.URL_SAFE plus NO_WRAP, so the output has no line breaks. Matches of the constant
     * pattern are then removed.
     */
    public static String encodeBase64(String content) throws CryptoUtils.CryptoException {
        String encoded = "";
        if (TextUtils.isEmpty(content)) {
            String tag = Base64DecryptUtils.decrypt(new byte[0], 253);
            Logger2.warn(tag, Base64DecryptUtils.decrypt(new byte[0], 105));
        } else {
            encoded = Base64.encodeToString(CryptoUtils.encrypt(content.getBytes(CharsetHolder.CHARSET)), 10).replaceAll(Base64DecryptUtils.decrypt(new byte[0], 140), "");
            StringBuilder message = (new StringBuilder()).append(HexDecryptUtils.decrypt(new byte[0], 152)).append(content);
            Logger2.logFormat(message.append(HexDecryptUtils.decrypt(new byte[0], 240)).append(encoded).toString(), new Object[0]);
        }

        return encoded;
    }

    /**
     * Uses the same URL_SAFE and NO_WRAP flags as the encoder. Empty input, or a null result from
     * decryption, returns "".
     */
    public static String decodeBase64(String encodedContent) throws CryptoUtils.CryptoException {
        String content = "";
        if (!TextUtils.isEmpty(encodedContent)) {
            byte[] decodedBytes = Base64.decode(encodedContent, 10);
            byte[] clearText = CryptoUtils.decrypt(decodedBytes);
            if (clearText != null) {
                content = new String(clearText, CharsetHolder.CHARSET);
            }
        }

        return content;
    }
}
