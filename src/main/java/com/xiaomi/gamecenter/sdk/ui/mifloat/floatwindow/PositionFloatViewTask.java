/*
 * Opens the float menu beside a MiFloatView. It resets handler messages 1000, 1012 and 1001 and
 * re-sends 1000, then refreshes the float view's state and bounds. Next it places the content view
 * using the menu size from FloatMenuConfig and the manager's screen size. It then adds the
 * manager's mask view and the content view to the manager's container and flags the menu as
 * showing. Any exception is printed and swallowed, so a failure partway through can leave some
 * views already added.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

public class PositionFloatViewTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final MiFloatView floatView;
    public final View contentView;

    /**
     * 放置悬浮和菜单view的位置
     */
    public PositionFloatViewTask(MiFloatManager manager, MiFloatView floatView, View contentView) {
        this.manager = manager;
        this.floatView = floatView;
        this.contentView = contentView;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], void.class).isSupported) {
            return;
        }

        try {
            // Removing before sending leaves one freshly queued 1000 and no pending 1012 or 1001
            // from earlier posts.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1000);
            int menuWidth = FloatMenuConfig.getInstance().getMenuWidth();
            int menuHeight = FloatMenuConfig.getInstance().getMenuHeight();

            // State and bounds are refreshed before position and size are read, so the values
            // below match the current layout.
            floatView.updateState();
            floatView.updateBounds();
            int viewX = floatView.getViewX();
            int viewY = floatView.getViewY();
            int viewWidth = floatView.getViewWidth();
            floatView.getViewHeight();

            // Example: screen width 2000, view at x 1800 with width 100, menu width 600. Then 1850
            // >= 1000, so menu X = 2000 - 100 - 600 = 1300. A view at x 20 on the left side gives
            // menu X = 100.
            int windowWidth = this.manager.screenSize.width;
            int windowHeight = this.manager.screenSize.height;

            // docked right: menu sits left of the float view; otherwise it starts at the float view's width
            int drawFloatX = viewX + viewWidth / 2 >= windowWidth / 2 || floatView.isOnRightSide() ? windowWidth - viewWidth - menuWidth : viewWidth;
            // Y keeps the float view's top if the menu fits below it, otherwise the menu's bottom
            // is pinned to the screen bottom. Example: height 1080, menu 400, viewY 900; 1080 >
            // 1300 fails, so Y = 680.
            int drawFloatY = windowHeight > viewY + menuHeight ? viewY : windowHeight - menuHeight;
            // A view can have only one parent, and addView throws IllegalStateException for a
            // child that is still attached, so the content is detached first.
            FloatViewUtils.removeFromParent(contentView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(menuWidth, menuHeight);
            lp.leftMargin = drawFloatX;
            lp.topMargin = drawFloatY;
            Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 149) + drawFloatX + HexDecryptUtils.decrypt(new byte[]{}, 232) + drawFloatY);
            // The mask is added before the content, so the content is drawn above it.
            MiFloatManager.getContainer(manager).addView(MiFloatManager.getMaskView(manager));
            MiFloatManager.getContainer(manager).addView(contentView, lp);
            // The showing flag is set only after both views are attached.
            MiFloatManager.setMenuShowing(manager, true);
            // This refreshes the view held in the static MiFloatManager.mFloatView, not this
            // task's floatView field.
            MiFloatManager.mFloatView.updateState();

            MiFloatDataReport.reportMenuShow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
