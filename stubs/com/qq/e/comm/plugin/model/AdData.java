// Stand-in for the Tencent GDT ad plugin's ad model (com.qq.e.comm.plugin, not on Maven Central): the plugin fetches no
// ads here, so none is ever built; its getters answer empty values (no ad info, "", 0).
package com.qq.e.comm.plugin.model;

public class AdData extends com.qq.e.comm.plugin.data.AdData {

    public AdInfo getAdInfo() {
        return null;
    }

    public String getAdId() {
        return "";
    }

    public String getConfigId() {
        return "";
    }

    public String getComponentKey() {
        return "";
    }

    public String getMediaExt() {
        return "";
    }

    public String getColorKey() {
        return "";
    }

    public int getType() {
        return 0;
    }

    public boolean isDownloadAd() {
        return false;
    }

    public int getBidPrice() {
        return 0;
    }

    public int getFloorPrice() {
        return 0;
    }

    public void setMappedType(int mappedType) {
    }
}
