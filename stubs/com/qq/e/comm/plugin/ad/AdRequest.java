// Stand-in for the Tencent GDT ad plugin's ad request (com.qq.e.comm.plugin, not on Maven Central): keeps what the caller built it with.
package com.qq.e.comm.plugin.ad;

public class AdRequest {
    private final String placementId;
    private final int adTypeId;
    private final boolean extraFlag;

    public AdRequest(String placementId, int adTypeId, boolean extraFlag) {
        this.placementId = placementId;
        this.adTypeId = adTypeId;
        this.extraFlag = extraFlag;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdTypeId() {
        return adTypeId;
    }

    public boolean hasExtraFlag() {
        return extraFlag;
    }
}
