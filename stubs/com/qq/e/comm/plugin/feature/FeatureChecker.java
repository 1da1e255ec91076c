// Stand-in for the Tencent GDT ad plugin's feature checker (com.qq.e.comm.plugin, not on Maven Central): a feature is on when
// the plugin config sets it to 1 for the placement; the primary type is the full-screen interstitial, the secondary the reward video.
package com.qq.e.comm.plugin.feature;

import android.content.Context;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.data.AdData;

public class FeatureChecker {
    public static boolean isPrimaryType(AdData adData) {
        AdType type = adData == null ? null : adData.getAdType();
        return type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN || type == AdType.INTERSTITIAL3_FULL;
    }

    public static boolean isSecondaryType(AdData adData) {
        AdType type = adData == null ? null : adData.getAdType();
        return type == AdType.REWARDVIDEOAD || type == AdType.REWARDVIDEOAD2;
    }

    public static boolean isEnabled(String key, Context context, String posId) {
        return context != null && PluginContext.getInstance().getSettings().getInt(key, posId, 0) == 1;
    }
}
