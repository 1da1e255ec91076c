// Stand-in for the Tencent GDT ad plugin's ad data (com.qq.e.comm.plugin, not on Maven Central): reads the ad's fields from the JSON it was built with.
package com.qq.e.comm.plugin.data;

import com.qq.e.comm.plugin.ad.AdType;

import org.json.JSONObject;

public class AdData {
    protected final JSONObject json;
    private final AdType adType;
    private final AdTarget target;

    public AdData(JSONObject json, AdType adType, AdTarget target) {
        this.json = json == null ? new JSONObject() : json;
        this.adType = adType;
        this.target = target;
    }

    public AdType getAdType() {
        return adType;
    }

    public AdTarget getTarget() {
        return target;
    }

    public String getPosId() {
        return json.optString("posId");
    }

    public String getPlacementId() {
        return json.optString("placementId", getPosId());
    }

    public String getConfigKey() {
        return json.optString("configKey");
    }

    public boolean hasLoadTime() {
        return json.has("loadTime");
    }

    public long getLoadTime() {
        return json.optLong("loadTime");
    }

    public int getCacheExpireMinutes() {
        return json.optInt("cacheExpireMinutes");
    }

    public int getActionType() {
        return json.optInt("actionType");
    }

    public int getProductType() {
        return json.optInt("productType");
    }

    public boolean isVideo() {
        return json.optBoolean("video");
    }

    public boolean isAppAd() {
        return json.has("packageName");
    }

    public AppInfo getAppInfo() {
        return new AppInfo(json.optString("packageName"));
    }

    public String getLoadResultUrl() {
        return json.optString("loadResultUrl");
    }

    public String getExposureUrl() {
        return json.optString("exposureUrl");
    }

    public static class AppInfo {
        private final String packageName;

        public AppInfo(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
