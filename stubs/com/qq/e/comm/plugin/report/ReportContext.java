// Stand-in for the Tencent GDT ad plugin's report context (com.qq.e.comm.plugin, not on Maven Central): the ad fields an event is reported with.
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.data.AdData;

import org.json.JSONObject;

public class ReportContext {
    private String posId;
    private String adId;
    private JSONObject adJson;
    private AdType adType;

    public static ReportContext from(AdData adData) {
        ReportContext context = new ReportContext();
        if (adData != null) {
            context.setPosId(adData.getPosId()).setAdType(adData.getAdType());
        }
        return context;
    }

    public ReportContext setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public ReportContext setAdType(AdType adType) {
        this.adType = adType;
        return this;
    }

    public ReportContext setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public ReportContext setAdJson(JSONObject adJson) {
        this.adJson = adJson;
        return this;
    }

    @Override
    public String toString() {
        return "posId=" + posId + " adType=" + adType + " adId=" + adId + (adJson == null ? "" : " ad=" + adJson);
    }
}
