// Stand-in for the Xiaomi game SDK's float-ball view com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView (not on Maven Central): a plain FrameLayout with no icon, listener or animation; moving, hiding and restoring change nothing.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class MiFloatView extends FrameLayout {
    public STATUS status = STATUS.NORMAL;

    public enum STATUS {
        NORMAL, DISABLE, NOTHING_CAN_DO, LEFT_HIDE, RIGHT_HIDE
    }

    public MiFloatView(Context context) {
        super(context);
    }

    public static String getLogTag() {
        return MiFloatView.class.getSimpleName();
    }

    public static FloatViewListener getFloatListener(MiFloatView view) {
        return null;
    }

    public static AndroidBug54971Workaround.KeyboardListener getKeyboardListener(MiFloatView view) {
        return null;
    }

    public static ImageView getIconView(MiFloatView view) {
        return null;
    }

    public static boolean isClickDisabled(MiFloatView view) {
        return false;
    }

    public static void setAnimating(MiFloatView view, boolean animating) {
    }

    public int getViewX() {
        return getLeft();
    }

    public int getViewY() {
        return getTop();
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    public boolean isOnLeft() {
        return false;
    }

    public boolean isOnRight() {
        return false;
    }

    public boolean isOnRightSide() {
        return false;
    }

    public void setPosition(int x, int y) {
    }

    public void restorePosition(MiFloatPosition position) {
    }

    public void updateState() {
    }

    public void updateBounds() {
    }

    public void resetState() {
    }

    public void restore() {
    }

    public void stopAnimation() {
    }

    public void showFromLeft() {
    }

    public void showFromRight() {
    }
}
