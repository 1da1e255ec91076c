/*
 * Reads integer switches from the plugin settings. reportIfEnabled runs when its switch is on
 * (default on) and the params are non-empty. It first calls a_2.a().b with the context and a
 * settings value, then passes the result of a_2.a().a(requestParams) to HttpGetUtil.sendGet.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.tencent.ams.adcache.a_2;

public class AdSwitchUtil {

    public static void reportIfEnabled(String requestParams) {
        if (PluginContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 54), 1) != 0) {
            if (!TextUtils.isEmpty(requestParams)) {
                a_2.a().b(PluginContext.getInstance().getContext(), PluginContext.getInstance().getSettings().getValue(Base64DecryptUtils.decrypt(new byte[]{}, 83)));
                HttpGetUtil.sendGet(a_2.a().a(requestParams));
            }

        }
    }

    /**
     * A missing setting defaults to 0 and counts as off; any non-zero value counts as on. The same
     * rule holds for the B and C flags.
     */
    public static boolean isFlagAOff() {
        return PluginContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 219), 0) == 0;
    }

    public static boolean isFlagBOff() {
        return PluginContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 133), 0) == 0;
    }

    public static boolean isFlagCOff() {
        return PluginContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 63), 0) == 0;
    }
}
