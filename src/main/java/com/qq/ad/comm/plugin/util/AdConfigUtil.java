/*
 * Looks up a per-placement integer setting whose key depends on the ad type, with 50 as the
 * fallback value.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.PluginContext;

public class AdConfigUtil {
    public static int getConfigValue(AdType adType, String str) {
        String key;
        // Types within one case group share a single setting key; any ad type outside the three
        // groups returns 50 without reading settings.
        switch (adType) {
            case UNIFIED_BANNER:
            case Banner2:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 163);
                break;
            case UNIFIED_INTERSTITIAL:
            case INTERSTITIAL3:
                key = HexDecryptUtils.decrypt(new byte[]{}, 75);
                break;
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
            case EXPRESS2:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 244);
                break;
            default:
                return 50;
        }
        // str is passed as the placement argument to getPlacementInteger, and 50 is supplied as
        // its default value.
        return PluginContext.getInstance().getSettings().getPlacementInteger(key, str, 50);
    }
}
