// Stand-in for the Tencent GDT ad plugin's native ad (com.qq.e.comm.plugin, not on Maven Central): an ad data with app fields
// and the ad data it wraps.
package com.qq.e.comm.plugin.nativead;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.data.AdTarget;

import org.json.JSONObject;

public class NativeAd2 extends AdData {
    private final AdData adInfo;

    public NativeAd2(JSONObject json, AdType adType, AdTarget target, AdData adInfo) {
        super(json, adType, target);
        this.adInfo = adInfo;
    }

    public String getPackageName() {
        return getAppInfo().getPackageName();
    }

    public String getTitle() {
        return json.optString("title");
    }

    public int getAppStatus() {
        return json.optInt("appStatus");
    }

    public boolean isDownloaded() {
        return json.optBoolean("downloaded");
    }

    public AdData getAdInfo() {
        return adInfo;
    }
}
