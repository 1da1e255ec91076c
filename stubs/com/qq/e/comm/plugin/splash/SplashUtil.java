// Stand-in for the Tencent GDT ad plugin's splash helper (com.qq.e.comm.plugin, not on Maven Central): a request is a splash request by its ad type.
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdRequest;
import com.qq.e.comm.plugin.ad.AdType;

public class SplashUtil {
    public static boolean isSplash(AdRequest request) {
        return request != null && request.getAdTypeId() == AdType.SPLASH.getId();
    }
}
