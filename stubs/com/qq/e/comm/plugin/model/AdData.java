// Stand-in for the Tencent GDT ad plugin's ad model (com.qq.e.comm.plugin, not on Maven Central): the ad data plus its config,
// component and media fields, read from the JSON it was built with.
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.data.AdTarget;

import org.json.JSONObject;

public class AdData extends com.qq.e.comm.plugin.data.AdData {
    private final AdInfo adInfo;

    public AdData(JSONObject json, AdType adType, AdTarget target, AdInfo adInfo) {
        super(json, adType, target);
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getAdId() {
        return json.optString("adId");
    }

    public String getConfigId() {
        return json.optString("configId");
    }

    public String getComponentKey() {
        return json.optString("componentKey");
    }

    public String getMediaExt() {
        return json.optString("mediaExt");
    }

    public String getColorKey() {
        return json.optString("colorKey");
    }

    public int getType() {
        return json.optInt("type");
    }

    public void setMappedType(int mappedType) {
    }

}
