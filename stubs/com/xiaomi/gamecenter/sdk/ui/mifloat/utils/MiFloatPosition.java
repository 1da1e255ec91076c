// Stand-in for the Xiaomi game SDK's float-ball position com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition (not on Maven Central): holds x and y.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

public class MiFloatPosition {
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
