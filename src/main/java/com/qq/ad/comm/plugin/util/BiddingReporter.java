/*
 * Sends the tracking requests for bidding ad loads and exposures, and keeps a per-trace cache of
 * encoded ad types. reportLoadResult and reportExposure each report a metric through ReportManager
 * first. They then check reportedKeys for the trace id plus bidding pair. A repeat is only logged.
 * Otherwise they fill in a tracking URL and send it, or send an error request, and then record the
 * pair. resultCache is filled by cacheResult and emptied one entry at a time by removeResult. Both
 * collections are static, so the state is shared by every caller in the process.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BiddingReporter {
    public static final Map<String, String> resultCache = new HashMap<>();
    public static final Set<String> reportedKeys = new HashSet<>();
    public static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[0], 62);

    public static String encodeId(int id) throws CryptoUtils.CryptoException {
        return ReportJsonBuilder.encodeBase64(String.valueOf(id));
    }

    public static String removeResult(String traceId) {
        return resultCache.remove(traceId);
    }

    public static String buildKey(String traceId, IBidding bidding) {
        // The key is the trace id followed by the bidding object's hash code: trace "abc" and hash
        // code 42 give "abc42". A null trace id becomes "null42", and a null bidding throws
        // NullPointerException.
        return traceId + bidding.hashCode();
    }

    public static void reportLoadResult(int code, int adType, String reason, String traceId, AdData ad, ReportContext reportContext, IBidding bidding) {
        // This metric is sent before the repeat check, so it fires on every call, including
        // repeats.
        ReportManager.reportWithValue(1408005, reportContext, adType);
        // Repeats are skipped only while the config switch is on. With it off, every call sends
        // again, although the key is still recorded below.
        if (isReportEnabled() && isReported(traceId, bidding)) {
            Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[0], 116));
        } else {
            Logger2.debugFormat(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 61), new Object[]{code, adType, reason, traceId});
            // Type 1 with an ad fills in and sends the ad's load-result URL. Type 2 without an ad
            // sends error code 5051. Types 3, 4 and 10001 without an ad send 5052. Any other
            // combination sends nothing.
            switch (adType) {
                case 1:
                    if (ad != null) {
                        reportUrlWithCache(ad.getLoadResultUrl(), reason, code);
                    }
                    break;
                case 2:
                    if (ad == null) {
                        reportError(traceId, 5051);
                    }
                    break;
                case 3:
                case 4:
                case 10001:
                    if (ad == null) {
                        reportError(traceId, 5052);
                    }
                    break;
            }

            // The pair is marked as reported even when the switch above chose no request.
            reportedKeys.add(buildKey(traceId, bidding));
        }

    }

    public static void reportExposure(int code, AdData ad, String traceId, ReportContext reportContext, IBidding bidding) {
        ReportManager.report(1408004, reportContext);
        if (isReportEnabled() && isReported(traceId, bidding)) {
            Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[0], 188));
        } else {
            if (ad != null) {
                // cacheErrorResult does not store anything. It puts the encoded code into the
                // exposure URL and sends the GET at once.
                cacheErrorResult(ad.getExposureUrl(), code);
            }

            reportedKeys.add(buildKey(traceId, bidding));
        }

    }

    /**
     * An empty or null trace id is ignored. If encoding fails, the error is logged and no entry is
     * stored.
     */
    public static void cacheResult(String traceId, int adType) {
        if (!TextUtils.isEmpty(traceId)) {
            try {
                String resultId = encodeId(adType);
                Logger2.debugFormat(LOG_TAG, HexDecryptUtils.decrypt(new byte[0], 84), new Object[]{resultId});
                resultCache.put(traceId, resultId);
            } catch (CryptoUtils.CryptoException e) {
                Logger2.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 251) + e.getMessage(), e);
            }
        }

    }

    /**
     * String.replace swaps every occurrence of each of the three placeholders: the encoded code,
     * the reason, and a fixed value. A null reason makes replace throw NullPointerException, which
     * is not caught here. An empty URL sends nothing.
     */
    public static void reportUrlWithCache(String url, String reason, int code) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String id = encodeId(code);
                Logger2.debugFormat(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 248), new Object[]{code, id, reason});
                url = url.replace(Base64DecryptUtils.decrypt(new byte[0], 102), id);
                url = url.replace(HexDecryptUtils.decrypt(new byte[0], 106), reason);
                url = url.replace(HexDecryptUtils.decrypt(new byte[0], 123), HexDecryptUtils.decrypt(new byte[0], 189));
                HttpGetUtil.sendGet(url, true);
            } catch (CryptoUtils.CryptoException e) {
                Logger2.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[0], 129) + e.getMessage(), e);
            }
        }

    }

    /**
     * The config value must equal exactly 1. A missing key reads as 0, so the switch is off by
     * default.
     */
    public static boolean isReportEnabled() {
        return PluginContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[0], 195), 0) == 1;
    }

    public static void cacheErrorResult(String url, int bizCode) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String id = encodeId(bizCode);
                Logger2.debugFormat(LOG_TAG, HexDecryptUtils.decrypt(new byte[0], 190), new Object[]{bizCode, id});
                url = url.replace(Base64DecryptUtils.decrypt(new byte[0], 98), id);
                HttpGetUtil.sendGet(url, true);
            } catch (CryptoUtils.CryptoException e) {
                Logger2.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[0], 121) + e.getMessage(), e);
            }
        }

    }

    public static boolean isReported(String traceId, IBidding bidding) {
        return reportedKeys.contains(buildKey(traceId, bidding));
    }

    /**
     * The error URL starts from a constant base, and the trace id and code are appended as
     * parameters. No encryption is involved, so there is nothing to catch.
     */
    public static void reportError(String traceId, int code) {
        String errorUrl = StringFormatter.appendParam(HexDecryptUtils.decrypt(new byte[0], 212), Base64DecryptUtils.decrypt(new byte[0], 135), traceId);
        String codeValue = String.valueOf(code);
        errorUrl = StringFormatter.appendParam(errorUrl, Base64DecryptUtils.decrypt(new byte[0], 13), codeValue);
        Logger2.debugFormat(LOG_TAG, HexDecryptUtils.decrypt(new byte[0], 62), new Object[]{errorUrl});
        HttpGetUtil.sendGet(errorUrl, true);
    }
}
