/*
 * Joins two strings with a decrypted separator through StringFormatter.concat, but only when both
 * are non-empty and their combined length is within a limit read from config, which defaults to
 * 2000. An over-limit pair is logged, reported with an event code, and origin is returned
 * unchanged. The two concat variants differ only in config key, separator, log text and report
 * code (100022 and 100162). checkValue hands the match entirely to StringFormatter.matches.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.report.ReportManager;

/**
 * 字符串拼接与校验工具类，拼接时带长度控制与超限日志上报。
 */
public class StringConcatUtil {

    /**
     * 在不超过最大长度阈值的前提下合并字符串。
     *
     * @param origin 原始字符串片段
     * @param appendix 待追加字符串片段
     * @return 合并后的结果; 若任一为空或超过上限则返回原字符串
     */
    public static String concatWithinLimit(String origin, String appendix) {
        // Returns origin as is, including null, when either part is empty, so no separator is ever
        // added to an empty side.
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(appendix)) {
            return origin;
        }

        // The limit is read on every call, so a config change applies at once; 2000 is passed as
        // the default.
        int upperLimit = PluginContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{},
                105), 2000);
        // The separator is not counted. For example, 1000+1000=2000 passes and produces a result
        // longer than 2000, while 1500+600=2100 is rejected.
        if (origin.length() + appendix.length() > upperLimit) {
            Object[] params = {origin, appendix};
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},
                    171), HexDecryptUtils.decrypt(new byte[]{}, 19), params);
            ReportManager.report(100022, null);
            return origin;
        }
        return StringFormatter.concat(
                origin,
                Base64DecryptUtils.decrypt(new byte[]{}, 83),
                appendix);
    }

    /**
     * 通过 StringFormatter 校验字符串。
     */
    public static boolean checkValue(String value) {
        return StringFormatter.matches(
                value,
                Base64DecryptUtils.decrypt(new byte[]{}, 235),
                HexDecryptUtils.decrypt(new byte[]{}, 19));
    }

    /**
     * 与 {@link #concatWithinLimit(String, String)} 类似，但读取不同的配置键。
     */
    public static String concatWithinLimitAlt(String origin, String appendix) {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(appendix)) {
            return origin;
        }

        // The same limit check as concatWithinLimit, but with its own config key, so the two
        // limits can differ.
        int upperLimit = PluginContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{},
                70), 2000);
        if (origin.length() + appendix.length() > upperLimit) {
            Object[] params = {origin, appendix};
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},
                    186), Base64DecryptUtils.decrypt(new byte[]{}, 90), params);
            ReportManager.report(100162, null);
            return origin;
        }
        return StringFormatter.concat(
                origin,
                Base64DecryptUtils.decrypt(new byte[]{}, 172),
                appendix);
    }
}
