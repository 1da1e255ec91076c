/*
 * Sends GET reports through HttpGetUtil for URLs taken from a response JSON or from an ad object.
 * Both paths go through reportUrl, which drops null or empty URLs.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

/**
 * 上报工具类
 */
public class ReportUtil {
    /**
     * 从Json上报
     *
     * @param adRequest 广告请求
     * @param object    响应信息
     */
    public static void reportFromJson(com.qq.e.comm.plugin.b.c_2 adRequest, JSONObject object) {
        if (adRequest == null || object == null) {
            return;
        }
        // Requests whose y() is 1 are not reported; a missing key gives an empty string, which
        // reportUrl ignores.
        if (adRequest.y() != 1) {
            reportUrl(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 18)));
        }
    }

    /**
     * 上报指定URL
     *
     * @param url 上报URL
     */
    public static void reportUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            HttpGetUtil.sendGet(url, true);
        }
    }

    /**
     * 上报广告中的URL
     *
     * @param iAdReport 广告
     */
    public static void reportFromAd(com.qq.e.comm.plugin.d0.e iAdReport) {
        if (iAdReport == null) {
            return;
        }
        // Only ads whose V0() returns true send the URL from N().
        if (iAdReport.V0()) {
            reportUrl(iAdReport.N());
        }
    }
}
