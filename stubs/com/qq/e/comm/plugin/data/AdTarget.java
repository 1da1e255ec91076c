// Stand-in for the Tencent GDT ad plugin's ad target (com.qq.e.comm.plugin, not on Maven Central): the show window and state an ad carries.
package com.qq.e.comm.plugin.data;

public class AdTarget {
    private final int upperBound;
    private final int lowerBound;
    private final boolean appTarget;
    private final String state;

    public AdTarget(int upperBound, int lowerBound, boolean appTarget, String state) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
        this.appTarget = appTarget;
        this.state = state;
    }

    public int getUpperBound() {
        return upperBound;
    }

    public int getLowerBound() {
        return lowerBound;
    }

    public boolean isAppTarget() {
        return appTarget;
    }

    public String getState() {
        return state;
    }
}
