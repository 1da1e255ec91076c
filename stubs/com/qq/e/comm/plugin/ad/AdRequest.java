// Stand-in for the Tencent GDT ad plugin's ad request (com.qq.e.comm.plugin, not on Maven Central): nothing in the tree makes one, so its getters answer none ("", 0, false).
package com.qq.e.comm.plugin.ad;

public class AdRequest {
    public String getPlacementId() {
        return "";
    }

    public int getAdTypeId() {
        return 0;
    }

    public boolean hasExtraFlag() {
        return false;
    }
}
