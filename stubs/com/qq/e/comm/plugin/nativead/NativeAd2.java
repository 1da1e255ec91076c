// Stand-in for the Tencent GDT ad plugin's native ad (com.qq.e.comm.plugin, not on Maven Central): the plugin fetches no
// ads here, so none is ever built; its getters answer empty values (no wrapped ad data, "", 0, false).
package com.qq.e.comm.plugin.nativead;

import com.qq.e.comm.plugin.data.AdData;

public class NativeAd2 extends AdData {

    public String getPackageName() {
        return getAppInfo().getPackageName();
    }

    public String getTitle() {
        return "";
    }

    public int getAppStatus() {
        return 0;
    }

    public boolean isDownloaded() {
        return false;
    }

    public AdData getAdInfo() {
        return null;
    }
}
