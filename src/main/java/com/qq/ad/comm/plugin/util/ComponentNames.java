/*
 * Supplies the class names of ad activities and the download service, either from
 * CustomPkgConstants or from built-in decrypted defaults. Every getter follows one pattern: only a
 * null custom value selects the default, so an empty custom string is returned unchanged. Callers
 * can change a component name through CustomPkgConstants without touching this class.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.constants.CustomPkgConstants;

/**
 * Component names, falling back to defaults when no custom name is configured.
 */
public class ComponentNames {

    public static String getAdActivityName() {
        String str = CustomPkgConstants.getADActivityName();
        return str == null ? HexDecryptUtils.decrypt(new byte[]{}, 15) : str;
    }

    public static String getPortraitAdActivityName() {
        String str = CustomPkgConstants.getPortraitADActivityName();
        return str == null ? Base64DecryptUtils.decrypt(new byte[]{}, 109) : str;
    }

    public static String getLandscapeAdActivityName() {
        String str = CustomPkgConstants.getLandscapeADActivityName();
        return str == null ? HexDecryptUtils.decrypt(new byte[]{}, 54) : str;
    }

    /**
     * The rewarded-video getters follow the same pattern for the portrait and landscape variants.
     */
    public static String getRewardvideoPortraitAdActivityName() {

        String str = CustomPkgConstants.getRewardvideoPortraitADActivityName();
        return str == null ? HexDecryptUtils.decrypt(new byte[]{}, 120) : str;
    }

    public static String getRewardvideoLandscapeAdActivityName() {
        String str = CustomPkgConstants.getRewardvideoLandscapeADActivityName();
        return str == null ? HexDecryptUtils.decrypt(new byte[]{}, 71) : str;
    }

    public static String getDownloadServiceName() {
        String str = CustomPkgConstants.getDownLoadServiceName();
        return str == null ? HexDecryptUtils.decrypt(new byte[]{}, 245) : str;
    }
}
