// Stand-in for the Tencent GDT ad plugin's ad data (com.qq.e.comm.plugin, not on Maven Central): the plugin fetches no
// ads here, so no ad data is ever built; its getters answer empty values (no type, no target, "", 0, false).
package com.qq.e.comm.plugin.data;

import com.qq.e.comm.plugin.ad.AdType;

public class AdData {

    public AdType getAdType() {
        return null;
    }

    public AdTarget getTarget() {
        return null;
    }

    public String getPosId() {
        return "";
    }

    public String getPlacementId() {
        return "";
    }

    public String getConfigKey() {
        return "";
    }

    public boolean hasLoadTime() {
        return false;
    }

    public long getLoadTime() {
        return 0;
    }

    public int getCacheExpireMinutes() {
        return 0;
    }

    public int getActionType() {
        return 0;
    }

    public int getProductType() {
        return 0;
    }

    public boolean isVideo() {
        return false;
    }

    public boolean isAppAd() {
        return false;
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public String getLoadResultUrl() {
        return "";
    }

    public String getExposureUrl() {
        return "";
    }

    public static class AppInfo {
        public String getPackageName() {
            return "";
        }
    }
}
