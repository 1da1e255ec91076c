// Stand-in for the Tencent GDT ad plugin's ad target (com.qq.e.comm.plugin, not on Maven Central): the show window and state an ad carries; nothing in the tree makes one (AdData has no target), so its getters answer none (0, false, "").
package com.qq.e.comm.plugin.data;

public class AdTarget {
    public int getUpperBound() {
        return 0;
    }

    public int getLowerBound() {
        return 0;
    }

    public boolean isAppTarget() {
        return false;
    }

    public String getState() {
        return "";
    }
}
