// Stand-in for the Tencent GDT ad plugin's ad type enum (com.qq.e.comm.plugin, not on Maven Central); codes numbered in declaration order.
package com.qq.e.comm.plugin.ad;

public enum AdType {
    SPLASH(1), UNIFIED_BANNER(2), Banner2(3), UNIFIED_INTERSTITIAL(4), INTERSTITIAL3(5),
    UNIFIED_INTERSTITIAL_FULLSCREEN(6), INTERSTITIAL3_FULL(7), NATIVEEXPRESSAD(8), NATIVEUNIFIEDAD(9),
    EXPRESS2(10), REWARDVIDEOAD(11), REWARDVIDEOAD2(12);

    public final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getId() {
        return code;
    }

    public int getValue() {
        return code;
    }
}
