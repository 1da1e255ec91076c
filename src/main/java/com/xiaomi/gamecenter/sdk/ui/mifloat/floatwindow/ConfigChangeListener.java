/*
 * Reacts to screen changes for the floating window owned by a MiFloatManager. The rotation and
 * size callbacks re-read screen metrics through ScreenUtils and write them into the manager's
 * shared screenSize: rotation sets the height and a size change sets the width. The configuration
 * callback refreshes the manager's screen info, then re-docks the attached float view and updates
 * the attached menu through the manager's handler. Each method first calls PatchProxy.a and
 * returns early when its result's a flag is set.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

public class ConfigChangeListener implements ScreenChangeListener {

    /**
     * Shared by every instance and passed into each PatchProxy.a check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Manager whose screenSize this listener rewrites and whose handler and views it drives.
     */
    public final MiFloatManager manager;

    public final Context context;

    public ConfigChangeListener(MiFloatManager manager, Context context) {

        this.manager = manager;

        this.context = context;
    }

    @Override
    public void onRotationChanged(int newRotation) {

        // When the PatchProxy result's a flag is true, the rest of the method is skipped.
        if (PatchProxy.a(new Object[]{new Integer(newRotation)}, this, changeQuickRedirect, false, 1261, new Class[]{int.class}, void.class).a) return;

        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 45));
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 21) + newRotation);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 133) + screenWidth + HexDecryptUtils.decrypt(new byte[]{}, 208) + screenHeight);
        // The notch and full-screen results are not kept here. Only the status bar height and the
        // navigation bar check feed the height.
        ScreenUtils.isNotchScreen(context);
        ScreenUtils.isFullScreen(context);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);

        // Without a navigation bar the stored height leaves out the status bar: for example, a
        // 2340 screen with an 80 status bar gives 2260. With a navigation bar the full screen
        // height is kept.
        if (!ScreenUtils.hasNavigationBar(context)) {
            //底部没有导航栏的情况
            manager.screenSize.height = screenHeight - statusBarHeight;
        } else {
            //有虚拟按键时候的底部
            manager.screenSize.height = screenHeight;
        }
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 251) + manager.screenSize);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 28));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (PatchProxy.a(new Object[]{newConfig}, this, changeQuickRedirect, false, 1260, new Class[]{Configuration.class}, void.class).a) return;

        // Screen info is refreshed first, before any handler message is queued or removed.
        MiFloatManager.updateScreenInfo(manager, context);
        if (MiFloatManager.isFloatAttached(manager)) {
            // 1000 and 1012 are dropped and 1002 is queued before 1003 and 1001 are cleared.
            // Delayed messages from before the change therefore do not run after it.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // Any running animation stops before the side check. A left-docked ball then gets 1009
            // and a right-docked one gets 1010. Neither message is sent when the ball is on
            // neither side.
            MiFloatManager.mFloatView.stopAnimation();
            if (MiFloatManager.mFloatView.isOnLeft()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isOnRight()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1010);
            }
            MiFloatManager.showFloatView(manager);
        }
        // The menu update is independent of the float view branch, so it runs even when the float
        // is not attached.
        if (MiFloatManager.isMenuAttached(manager)) {
            MiFloatManager.updateMenuLayout(manager);
        }
    }

    @Override
    public void onScreenSizeChanged(int screenRotation) {

        if (PatchProxy.a(new Object[]{new Integer(screenRotation)}, this, changeQuickRedirect, false, 1262, new Class[]{int.class}, void.class).a) return;

        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 18));
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 237) + screenRotation);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 113) + screenWidth + HexDecryptUtils.decrypt(new byte[]{}, 73) + screenHeight);

        boolean screenRotateNP = ScreenUtils.isNotchScreen(context);
        boolean screenRotateHV = ScreenUtils.isFullScreen(context);
        // The navigation bar is refreshed before refreshScreenSize. The status bar height is only
        // queried on notch or full-screen displays, and its value is discarded.
        ScreenUtils.refreshNavigationBar(context);

        if (screenRotateNP || screenRotateHV) {
            ScreenUtils.getStatusBarHeight(context);
        }
        ScreenUtils.refreshScreenSize(context);
        if (MiFloatManager.getContentView(manager) != null) {
            Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 254) + MiFloatManager.getContentView(manager).getMeasuredHeight());

            Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 0) + MiFloatManager.getContentView(manager).getMeasuredWidth());
        }
        // Width prefers the content view's measured width. A null view or a width of 0, as before
        // measurement, falls back to the screen width: a measured 0 with a 1080 screen gives 1080.
        int windowsWidth = MiFloatManager.getContentView(manager) == null ? 0 : MiFloatManager.getContentView(manager).getMeasuredWidth();
        manager.screenSize.width = windowsWidth > 0 ? windowsWidth : screenWidth;

        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 240) + manager.screenSize);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 166));
    }
}
