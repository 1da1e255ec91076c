/*
 * Wraps ReportManager and DurationReporter so that each method sends one fixed event code, or one
 * of two codes chosen by a boolean, with the caller's context and value. buildErrorParams packs an
 * exception message and a return code into ReportParams; reportInterstitialError uses it only for
 * failed shows. The timing methods build their own ReportParams from three values, while the count
 * methods pass a single integer.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

/**
 * 事件上报器
 */
public class EventReporter {

    /**
     * Either argument may be null, in which case its entry is left out, so two nulls give empty
     * params.
     */
    public static ReportParams buildErrorParams(Exception e, String rc) {
        ReportParams params = new ReportParams();
        if (e != null) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), e.getMessage());
        }
        if (rc != null) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 178), rc);
        }

        return params;
    }

    /**
     * Only the two interstitial ad types are reported, and any other type returns without sending
     * anything. The full-screen type maps showSuccess true or false to 1030009 or 1030007, and the
     * plain interstitial type maps it to 1031007 or 1031008.
     */
    public static void reportInterstitialError(AdType adType, boolean showSuccess, ReportContext reportContext,
            int page,
            Exception e) {
        int type;
        if (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            type = showSuccess
                    ? 1030009
                    : 1030007;
        } else {
            if (adType != AdType.UNIFIED_INTERSTITIAL) {
                return;
            }
            type = showSuccess
                    ? 1031007
                    : 1031008;
        }

        // Successful shows send null params, so the exception message is attached only on failure.
        ReportParams reportParams = null;
        if (!showSuccess) {
            reportParams = buildErrorParams(e, null);
        }
        ReportManager.reportEvent(type, reportContext,
                Integer.valueOf(page), reportParams);
    }

    public static void reportSdkStart(AdData adData) {
        ReportManager.report(1130103, ReportContext.from(adData));
    }

    public static void reportLoadTiming(
            AdData adData, int page, long time, long index) {
        // The page, time and index go into params under decrypted keys, and both positional value
        // slots are left null.
        ReportManager.report(1130105, ReportContext.from(adData), null, null,
                new ReportParams().put(Base64DecryptUtils.decrypt(new byte[]{}, 89), Integer.valueOf(page))
                        .put(Base64DecryptUtils.decrypt(new byte[]{}, 254), Long.valueOf(time))
                        .put(HexDecryptUtils.decrypt(new byte[]{}, 94), Long.valueOf(index)));
    }

    public static void reportRequestTiming(
            AdData adData, int page, long time, long index) {
        // Same layout as reportLoadTiming, but under code 1130104 and with its own keys.
        ReportManager.report(1130104, ReportContext.from(adData), null, null,
                new ReportParams().put(Base64DecryptUtils.decrypt(new byte[]{}, 247), Integer.valueOf(page))
                        .put(Base64DecryptUtils.decrypt(new byte[]{}, 64), Long.valueOf(time))
                        .put(Base64DecryptUtils.decrypt(new byte[]{}, 243), Long.valueOf(index)));
    }

    public static void reportPageEvent(ReportContext context) {
        // This method and reportSecondaryPageEvent share code 1401007 and differ only in the value
        // sent, 1001 here and 1002 there.
        ReportManager.reportEvent(1401007, context, Integer.valueOf(1001));
    }

    public static void reportCountEvent(ReportContext context, int i) {
        ReportManager.report(9411007, context, Integer.valueOf(i));
    }

    public static void reportDurationEvent(ReportContext context, long j) {
        // Duration and range events are handed to DurationReporter instead of being sent here.
        DurationReporter.reportDuration(context, j);
    }

    public static void reportRangeEvent(ReportContext context, long j, long j2) {
        DurationReporter.reportRange(context, j, j2);
    }

    public static void reportFailure(ReportContext context, ReportParams reportParams) {
        // Failures always carry the fixed value 3 along with the caller's params.
        ReportManager.report(9411005, context, Integer.valueOf(3), reportParams);
    }

    public static void reportBoolEvent(boolean needReportStart, ReportContext context) {
        // true selects 1030023 and false selects 1030022.
        ReportManager.report(needReportStart
                        ? 1030023
                        : 1030022,
                context);
    }

    public static void reportBoolFailure(boolean recordBannerSize, ReportContext context,
            ReportParams params) {
        // true selects 1030020 and false selects 1030017, and the params go in the last slot with
        // both value slots null.
        ReportManager.report(recordBannerSize
                ? 1030020
                : 1030017, context, null, null, params);
    }

    public static void reportSecondaryPageEvent(ReportContext context) {
        ReportManager.reportEvent(1401007, context, Integer.valueOf(1002));
    }

    public static void reportSecondaryCountEvent(ReportContext context, int i) {
        ReportManager.report(9411006, context, Integer.valueOf(i));
    }

    public static void reportSecondaryDurationEvent(ReportContext context, long j) {
        DurationReporter.reportSecondaryDuration(context, j);
    }

    public static void reportTertiaryPageEvent(ReportContext context) {
        ReportManager.report(1401005, context);
    }

    public static void reportTertiaryCountEvent(ReportContext context, int i) {
        ReportManager.report(9411004, context, Integer.valueOf(i));
    }

    public static void reportTertiaryDurationEvent(ReportContext context, long j) {
        DurationReporter.reportTertiaryDuration(context, j);
    }

    public static void reportQuaternaryEvent(ReportContext context) {
        // Sends the fixed value 3, like reportFailure, but under code 9411009.
        ReportManager.report(9411009, context, Integer.valueOf(3));
    }

    public static void reportQuaternaryCountEvent(ReportContext context, int i) {
        ReportManager.report(9411008, context, Integer.valueOf(i));
    }

    public static void reportQuaternaryDurationEvent(ReportContext context, long j) {
        DurationReporter.reportQuaternaryDuration(context, j);
    }

    public static void reportQuinaryEvent(ReportContext context) {
        ReportManager.report(1401000, context);
    }

    public static void reportQuinaryCountEvent(ReportContext context, int i) {
        ReportManager.report(9411002, context, Integer.valueOf(i));
    }

    public static void reportSenaryEvent(ReportContext context) {
        ReportManager.report(1401002, context);
    }

    public static void reportSenaryCountEvent(ReportContext context, int i) {
        ReportManager.report(9411000, context, Integer.valueOf(i));
    }

    public static void reportSeptenaryEvent(ReportContext context) {
        ReportManager.report(1030013, context);
    }

    public static void reportSeptenaryCountEvent(ReportContext context, int i) {
        ReportManager.report(9411001, context, Integer.valueOf(i));
    }

    public static void reportOctonaryCountEvent(ReportContext context, int i) {
        ReportManager.report(9411003, context, Integer.valueOf(i));
    }

    public static void reportNonaryEvent(ReportContext context, int i) {
        // Unlike the count methods, the value goes in the second positional slot and the first is
        // left null.
        ReportManager.report(1401001, context, null, Integer.valueOf(i), null);
    }
}
