// Stand-in for the Tencent GDT ad plugin's load parameters (com.qq.e.comm.plugin, not on Maven Central): nothing in the tree makes one, so it has no placement ("") and no ad type (null).
package com.qq.e.comm.plugin.ad;

public class AdLoadParams {
    public String getPosId() {
        return "";
    }

    public AdType getAdType() {
        return null;
    }
}
