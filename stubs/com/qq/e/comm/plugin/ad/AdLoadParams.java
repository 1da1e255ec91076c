// Stand-in for the Tencent GDT ad plugin's load parameters (com.qq.e.comm.plugin, not on Maven Central): keeps the placement and ad type.
package com.qq.e.comm.plugin.ad;

public class AdLoadParams {
    private final String posId;
    private final AdType adType;

    public AdLoadParams(String posId, AdType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }

    @Override
    public String toString() {
        return "posId=" + posId + " adType=" + adType;
    }
}
