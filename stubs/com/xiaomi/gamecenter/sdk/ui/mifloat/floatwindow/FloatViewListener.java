// Stand-in for the Xiaomi game SDK's float-ball view callback com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatViewListener (not on Maven Central): onRestored, whose body the tree does not show, is empty.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

public interface FloatViewListener {
    void onTouchDown();

    void onPositionChanged(int x, int y);

    void onDragStart();

    void onClick();

    void onLongPress();

    void onTouchUp();

    default void onRestored() {
    }
}
