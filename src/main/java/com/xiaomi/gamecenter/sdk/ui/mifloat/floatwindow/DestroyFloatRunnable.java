/*
 * Takes the float layout and menu off screen through FloatViewUtils, then clears the manager's
 * menu reference and showing flag. When restart is set, it shows the float view again and restores
 * it if it is shown. Any exception is logged rather than thrown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/**
 * 销毁悬浮球
 */
public class DestroyFloatRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    /**
     * When true, run() shows the float view again right after both views are removed.
     */
    public final boolean restart;

    public DestroyFloatRunnable(MiFloatManager manager, boolean restart) {

        this.manager = manager;

        this.restart = restart;
    }

    @Override
    public void run() {

        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], void.class).a) return;

        try {
            FloatViewUtils.removeView(MiFloatManager.getFloatLayout(manager));

            FloatViewUtils.removeView(MiFloatManager.getMenuView(manager));

            MiFloatManager.setMenuView(manager, null);

            MiFloatManager.setMenuShowing(manager, false);

            if (restart) {
                MiFloatManager.showFloatView(manager);
            }

            // Restore runs whenever the float ends up shown, whether or not this run re-showed it.
            if (MiFloatManager.isFloatViewShown(manager)) {
                MiFloatManager.mFloatView.restore();
            }

        } catch (Exception e) {

            Logger.e(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 125) + Logger.getStackTraceString(e));
        }
    }
}
