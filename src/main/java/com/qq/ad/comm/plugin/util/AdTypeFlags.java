/*
 * Builds integer bit masks describing what an ad placement or request supports.
 * buildPlacementFlags forms a base mask from a settings-chosen constant and loader bits, then adds
 * bits for interstitial support, a device feature and network connectivity. buildFlagsWithUser and
 * buildRequestFlags start from that mask and add bits from the user id, request fields, ad type,
 * splash status and a global user-data mark. isSupportedType parses a delimited settings string of
 * type ids into a static set the first time it is called.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.ad.AdRequest;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Util;
import com.qq.e.comm.plugin.device.DeviceFeature;
import com.qq.e.comm.plugin.splash.SplashUtil;

import java.util.HashSet;

public class AdTypeFlags {

    private static final int AD_TYPE_MIAD = 0x0001;
    private static final int AD_TYPE_GDCJ = 0x0002;
    private static final int AD_TYPE_MICROMOVIES = 0x0040;
    private static final int AD_LOADER_1 = 0x0200;
    private static final int AD_LOADER_2 = 0x0400;
    private static final int AD_FULLSCREEN = 0x0800;
    private static final int AD_INTERSTITIAL30 = 0x1000;
    private static final int AD_VIDEO = 0x2000;
    private static final int AD_IMPRESSION = 0x4000;
    private static final int AD_GUIDE = 0x8000;
    private static final int AD_LAYER_MODE = 0x10000;

    public static HashSet<Integer> supportedTypes;

    public static boolean isEnabledForPlacement(String placementId) {
        // The default is 1, so placements without the setting count as enabled; only an exact 1
        // counts.
        return PluginContext.getInstance().getSettings().getPlacementInt(Base64DecryptUtils.decrypt(new byte[]{}, 175), placementId, 1) == 1;
    }

    public static int buildPlacementFlags(String placementId) {
        // 188 is 0xBC and 60 is 0x3C, so enabling adds only bit 0x80. Example: enabled with no
        // optional features gives 0xBC|0x200|0x400|0x2000|0x4000 = 0x66BC.
        int flags = (isEnabledForPlacement(placementId) ? 188 : 60)
                | AD_LOADER_1
                | AD_LOADER_2;
        if (Interstitial3Util.isSupported(placementId)) {
            flags = flags | AD_INTERSTITIAL30;
        }
        flags = flags | AD_VIDEO | AD_IMPRESSION;
        if (DeviceFeature.isSupported(true)) {
            flags |= AD_GUIDE;
        }
        if (NetUtil.isNetworkConnected(PluginContext.getInstance().getContext())) {
            flags |= AD_LAYER_MODE;
        }

        return flags;
    }

    /**
     * True when the extra-user-data value is absent or differs from the fixed string. A stored
     * non-String value makes the cast throw ClassCastException.
     */
    public static boolean isNotMarked() {
        String markFlag =
                (String) GlobalSetting.getExtraUserData().get(Base64DecryptUtils.decrypt(new byte[]{}, 76));
        return !Base64DecryptUtils.decrypt(new byte[]{}, 211).equals(markFlag);

    }

    public static int buildFlagsWithUser(String placementId) {
        int flags = buildPlacementFlags(placementId);
        String userId = PluginContext.getInstance().getDeviceInfo().getUserId();
        if (HexDecryptUtils.decrypt(new byte[]{}, 210).equals(userId)) {
            flags |= AD_TYPE_MIAD;
        }

        // Set unconditionally here, whereas buildRequestFlags sets it only for supported ad types.
        flags |= AD_TYPE_MICROMOVIES;

        if (isNotMarked()) {
            flags |= AD_FULLSCREEN;
        }
        return flags;
    }

    public static int buildRequestFlags(AdRequest request) {
        int flags = buildPlacementFlags(request.getPlacementId());


        // When this setting is exactly 1, the MIAD bit is set whatever the user id. Otherwise the
        // bit needs a user-id match. Either way, the outer setting (default 1) must equal 1.
        boolean enableUID = PluginContext.getInstance().getSettings().getInt(
                HexDecryptUtils.decrypt(new byte[]{}, 132), 0) == 1;
        if (PluginContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 75), 1) == 1) {
            if (!enableUID) {
                String userId = PluginContext.getInstance().getDeviceInfo().getUserId();
                if (HexDecryptUtils.decrypt(new byte[]{}, 243).equals(userId)) {
                    flags |= AD_TYPE_MIAD;
                }
            } else {
                flags = flags | AD_TYPE_MIAD;
            }
        }


        if (request.hasExtraFlag()) {
            flags |= AD_TYPE_GDCJ;
        }

        if (isSupportedType(request.getAdTypeId())) {
            flags |= AD_TYPE_MICROMOVIES;
        }

        if (SplashUtil.isSplash(request)) {
            if (isNotMarked()) {
                flags |= AD_FULLSCREEN;
            }
        }


        return flags;
    }

    public static boolean isSupportedType(int type) {
        // Built only once because the set stays non-null afterwards. If parsing fails midway, the
        // ids added before the failure remain and the rest are never loaded.
        if (supportedTypes == null) {
            supportedTypes = new HashSet<Integer>();
            try {
                String[] typeString = PluginContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 241),
                        HexDecryptUtils.decrypt(new byte[]{}, 222)).split(Base64DecryptUtils.decrypt(new byte[]{}, 56));
                for (String s : typeString) {
                    supportedTypes.add(Integer.parseInt(s));
                }
            } catch (Exception e) {
                Logger2.error(e.getMessage(), e);
            }

        }

        // Six AdType ids always count as supported, even when the parsed set is empty.
        return (!supportedTypes.isEmpty() && supportedTypes.contains(type))
                || type == AdType.EXPRESS2.getId()
                || type == AdType.NATIVEUNIFIEDAD.getId()
                || type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getId()
                || type == AdType.INTERSTITIAL3_FULL.getId()
                || type == AdType.REWARDVIDEOAD.getId()
                || type == AdType.REWARDVIDEOAD2.getId();
    }

}
