/*
 * Reads per-position ad counts from plugin settings. A stored count above 10000 is treated as a
 * key into ConfigManager, which maps it to the real count. getAdCount picks the settings category
 * by ad type. buildExposureQueue combines that count with isSpecialAd and needsExtraCheck to build
 * a stack of codes, reporting mapped values along the way. saveAdCount writes a resolved count to
 * SharedPreferences under buildPrefKey, and isCountReached reads such an entry back for large
 * counts. The static s_count carries the last mapped count between calls so that later reports can
 * say whether it changed.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.config.ConfigManager;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.core.component.ComponentRegistry;
import com.qq.e.comm.plugin.core.component.MappingRecorder;
import com.qq.e.comm.plugin.feature.FeatureChecker;
import com.qq.e.comm.plugin.json.JsonNormalizer;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportManager;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告计数器助手类
 * 处理广告计数相关逻辑，包括获取广告数量、处理超大数量、记录上报等
 */
public class AdCountHelper {
    // region 常量定义
    public static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 219);

    /**
     * Counts above this are never used directly; they are looked up in ConfigManager by their
     * decimal string, so 10005 is looked up under "10005".
     */
    private static final int LARGE_COUNT_THRESHOLD = 10000;
    /**
     * Sentinel for s_count meaning that no mapped count has been seen yet in this process.
     */
    private static final int INVALID_VALUE = Integer.MIN_VALUE;

    /**
     * 特殊广告检查结果常量
     */
    private static final int SPECIAL_AD_CHECK_NORMAL = 2;
    private static final int SPECIAL_AD_CHECK_SPECIAL = 4;
    // endregion

    // region 静态字段
    public static int s_count = INVALID_VALUE;
    // endregion

    // region 核心公共接口
    public static int getAdCount(AdData adData) {
        String category = null;

        // Ads that are neither primary nor secondary type get 0, which is never above the
        // threshold, so they skip the mapping path. For the other two types a missing setting
        // defaults to 1.
        if (FeatureChecker.isPrimaryType(adData)) {
            category = HexDecryptUtils.decrypt(new byte[]{}, 54);
        } else if (FeatureChecker.isSecondaryType(adData)) {
            category = HexDecryptUtils.decrypt(new byte[]{}, 186);
        } else {
            return 0;
        }

        return PluginContext.getInstance().getSettings().getInt(category, adData.getPosId(), 1);
    }

    public static void saveAdCount(String category, String punctuation, AdData adData) {
        if (!TextUtils.isEmpty(punctuation) && !TextUtils.isEmpty(category)) {
            int count = PluginContext.getInstance().getSettings()
                    .getInt(category, punctuation, 0);

            // For example, a stored 12000 is replaced by the config value under "12000" (0 if that
            // is absent), while a stored 7 is kept as 7.
            int actualCount = count > LARGE_COUNT_THRESHOLD
                    ? ConfigManager.getInstance().getInt(adData.getConfigId(), String.valueOf(count), 0)
                    : count;

            PluginContext.getInstance()
                    .getContext()
                    .getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 12),
                            Context.MODE_PRIVATE).edit()
                    .putInt(buildPrefKey(category, punctuation), actualCount).apply();
        } else {
            // When either the category or the key is empty, nothing is stored and only a log line
            // is written.
            Logger2.log(logTag,
                    HexDecryptUtils.decrypt(new byte[]{}, 77)
                            + punctuation + Base64DecryptUtils.decrypt(new byte[]{}, 170)
                            + category);
        }
    }

    public static Deque<Integer> buildExposureQueue(AdData adData) {
        boolean isSpecialAd = isSpecialAd(adData);
        boolean isNeedExtraCheck = needsExtraCheck(adData);
        // 超过阈值时读取映射值并上报
        int count = getAdCount(adData);
        if (count > LARGE_COUNT_THRESHOLD) {
            int actualCount = ConfigManager.getInstance()
                    .getInt(adData.getConfigId(), String.valueOf(count), 0);
            if (actualCount > 0) {
                // The bitmask starts at 1 and adds 2 for the extra check and 4 for a special ad,
                // so a special ad that also needs the extra check reports 7.
                int type = 1;
                if (isNeedExtraCheck) {
                    type = type | SPECIAL_AD_CHECK_NORMAL;
                }
                if (isSpecialAd) {
                    type = type | SPECIAL_AD_CHECK_SPECIAL;
                }
                Logger2.logFormat(logTag, HexDecryptUtils.decrypt(new byte[]{}, 144),
                        actualCount, type);
                ReportManager.report(9411106, ReportContext.from(adData), Integer.valueOf(actualCount), Integer.valueOf(type), null);
                // Because s_count starts at the sentinel, the comparison report (0 for same, 1 for
                // different) is sent only from the second mapped count onward.
                if (s_count != INVALID_VALUE) {
                    ReportManager.report(9411104, ReportContext.from(adData), Integer.valueOf((s_count == actualCount) ? 0 : 1));
                }
                s_count = actualCount;
            }
        }
        // push adds at the head, so the last code pushed sits on top; a special ad without the
        // extra check yields 3 then 10 when read from the head.
        Deque<Integer> queue = new LinkedList<>();
        queue.push(10);
        // When both flags hold, the code depends on the count, mapped first if it is large. Only 3
        // or 2 push anything, so a count of 1 leaves just 10, and a large count whose mapping is 0
        // becomes 0 and pushes nothing.
        if (isSpecialAd && isNeedExtraCheck) {
            if (count > LARGE_COUNT_THRESHOLD) {
                int actualCount = ConfigManager.getInstance().getInt(adData.getConfigId(), String.valueOf(count), 0);
                if (actualCount > 0) {
                    // The recorded value packs both numbers; for example, 12000 mapped to 3
                    // records 12000 * 100 + 3 = 1200003.
                    adData.setMappedType(actualCount);
                    //上报大数
                    ComponentRegistry.get(adData.getComponentKey(), MappingRecorder.class).record(count * 100 + actualCount);
                }
                count = actualCount;
            }
            if (count == 3) {
                queue.push(3);
            } else if (count == 2) {
                queue.push(2);
            }
        } else if (isSpecialAd) {
            queue.push(3);
        } else if (isNeedExtraCheck) {
            queue.push(2);
        }
        return queue;
    }

    public static boolean isCountReached(String category, String punctuation) {
        // Empty input is logged and treated as not reached.
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(punctuation)) {
            Logger2.log(logTag,
                    Base64DecryptUtils.decrypt(new byte[]{}, 163)
                            + category + HexDecryptUtils.decrypt(new byte[]{}, 200) + punctuation);
            return false;
        }
        int count = PluginContext.getInstance()
                .getSettings().getInt(category, punctuation, 0);
        int actualCount = count;
        // For a large count, the value stored in SharedPreferences under buildPrefKey replaces the
        // settings value. The result is true only when the resolved count is exactly 1.
        if (count > LARGE_COUNT_THRESHOLD) {
            SharedPreferences pref = PluginContext.getInstance()
                    .getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 255),
                            Context.MODE_PRIVATE);
            actualCount = pref.getInt(buildPrefKey(category, punctuation), 0);
        }
        return actualCount == 1;
    }

    /**
     * 是否是超大数量
     */
    public static boolean isLargeCount(AdData adData) {
        return getAdCount(adData) > LARGE_COUNT_THRESHOLD;
    }

    /**
     * 是否是特殊广告
     */
    public static boolean isSpecialAd(AdData adData) {
        return AdChecks.passesAllChecks(adData);
    }

    /**
     * 判断是否需要额外检查（基于配置参数）
     */
    public static boolean needsExtraCheck(AdData adData) {
        boolean hasMediaExt = !TextUtils.isEmpty(adData.getMediaExt());
        String category;
        boolean configEnabled = true;
        // When mediaExt is present, the answer depends only on whether it carries a non-empty
        // nested parameters object.
        if (hasMediaExt) {
            configEnabled = hasValidJsonExtra(adData);
        } else {
            // 按广告类型选择配置项
            category = FeatureChecker.isPrimaryType(adData)
                    ? HexDecryptUtils.decrypt(new byte[]{}, 103)
                    : Base64DecryptUtils.decrypt(new byte[]{}, 98);
            boolean enabled = 1 == PluginContext.getInstance()
                    .getSettings().getInt(category, adData.getPosId(), 1);
            // 无 mediaExt 时结果恒为 false
            if (!hasMediaExt || !enabled || DeviceUtil2.isFeatureEnabled()) {
                configEnabled = false;
            }
        }

        return configEnabled;
    }

    /**
     * 检查 JSON extra 是否有效
     */
    public static boolean hasValidJsonExtra(AdData adData) {
        String mediaExt = adData.getMediaExt();
        if (TextUtils.isEmpty(mediaExt)) {
            return false;
        }
        // mediaExt must be a JSON object whose normalized form holds a string that parses as JSON
        // and contains a nested string that parses as a non-empty object. Any malformed layer
        // returns false, including an absent inner field, whose empty string fails to parse.
        try {
            JSONObject extJson = new JSONObject(mediaExt);
            JSONObject normalizedJson = JsonNormalizer.getInstance().normalize(extJson);
            String extString = normalizedJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 157));
            if (!TextUtils.isEmpty(extString)) {
                JSONObject json = new JSONObject(extString);
                String params = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 212));
                JSONObject paramJson = new JSONObject(params);
                return  paramJson.length() > 0;
            }
            return false;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 构建SharedPreferences的key
     */
    public static String buildPrefKey(String category, String punctuation) {
        // Both parts are inserted through String.format with a decrypted pattern, so the same pair
        // always yields the same key.
        return String.format(HexDecryptUtils.decrypt(new byte[]{}, 200), category, punctuation);
    }
    // endregion


}
