// Stand-in for the Tencent GDT ad plugin's report context (com.qq.e.comm.plugin, not on Maven Central): the ad fields an event is reported with.
package com.qq.e.comm.plugin.report;

import org.json.JSONObject;

public class ReportContext {
    private String posId;
    private String adId;
    private JSONObject adJson;

    public ReportContext setPosId(String posId) {
        this.posId = posId;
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
        return "posId=" + posId + " adId=" + adId + (adJson == null ? "" : " ad=" + adJson);
    }
}
