/*
 * Turns touch events on the floating ball into actions on MiFloatManager and its static
 * mFloatView. A touch down hides an open menu and brings the ball back fully visible, and a drag
 * reveals a side-hidden ball. A click either sends message 1011 for a ball that is not NORMAL or
 * DISABLE, or toggles the menu. A long press may close the float or show the sensor dialog, and a
 * touch up schedules 1003 three seconds later unless the menu is showing.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class FloatWindowCallback implements FloatViewListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public FloatWindowCallback(MiFloatManager manager) {

        this.manager = manager;
    }

    @Override
    public void onTouchDown() {

        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], void.class).a) return;

        // The menu is hidden only when it exists and is shown; a touch down never opens it.
        if (MiFloatManager.getMenuView(manager) != null && MiFloatManager.getMenuView(manager).isShown()) {
            manager.hideMenu();
        }
        MiFloatManager.prepareFloatView(manager);
        MiFloatManager.showFloatView(manager);//显示悬浮球
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        // Clearing 1003 here cancels the delay that onTouchUp schedules, so the timer restarts
        // from each release.
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.mFloatView.stopAnimation();
    }

    @Override
    public void onPositionChanged(int x, int y) {

        if (PatchProxy.a(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1257, new Class[]{int.class, int.class}, void.class).a) return;

        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 62) + x + HexDecryptUtils.decrypt(new byte[]{-122}, 170) + y);

        MiFloatPosition floatPosition = new MiFloatPosition();
        floatPosition.setX(x);
        floatPosition.setY(y);
        // Each reported position is saved at once, so the stored value is always the latest one
        // reported.
        FloatPreferences.savePosition(MiFloatManager.getContext(manager), floatPosition);
    }

    @Override
    public void onDragStart() {

        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], void.class).a) return;

        MiFloatManager.getHandler(manager).removeMessages(1001);
        // Only LEFT_HIDE and RIGHT_HIDE are revealed. Any other status is left as it is, apart
        // from clearing 1001.
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showFromRight();
        }
    }

    @Override
    public void onClick() {

        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], void.class).a) return;

        MiFloatManager.clearState(manager);
        // For any status other than NORMAL or DISABLE, such as LEFT_HIDE, the click only replaces
        // a pending 1002 with 1011 and leaves the menu alone.
        if (MiFloatManager.mFloatView.status != MiFloatView.STATUS.NORMAL && MiFloatManager.mFloatView.status != MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(manager).removeMessages(1002);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1011);
        } else {
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            if (MiFloatManager.getMenuView(manager) != null && MiFloatManager.getMenuView(manager).isShown()) {
                manager.hideMenu();
            } else {
                MiFloatManager.showMenu(manager);
            }
        }
    }

    @Override
    public void onLongPress() {

        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], void.class).a) return;

        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 192));

        MiFloatManager.showFloatView(manager);
        MiFloatManager.clearState(manager);
        // When canClose is false nothing follows clearing state. Otherwise, an enabled sensor
        // option closes the float at once, while a disabled one locks the ball as NOTHING_CAN_DO
        // and shows the sensor dialog.
        if (MiFloatManager.canClose(manager)) {
            if (FloatPreferences.isSensorEnabled(MiFloatManager.getContext(manager))) {
                MiFloatManager.closeFloat(manager);
            } else {
                // Clickable and enabled are switched off before the dialog appears, so the ball
                // takes no clicks while it is open.
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.showSensorDialog(manager);
            }
        }
    }

    @Override
    public void onTouchUp() {

        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], void.class).a) return;

        // Removing 1003 first keeps at most one pending message, fired 3000 ms after the latest
        // release while no menu is shown.
        if (MiFloatManager.getMenuView(manager) == null || !MiFloatManager.getMenuView(manager).isShown()) {
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1003, 3000L);
        }
    }
}
