/*
 * Re-adds the manager's float view to its container at full screen size and restores its saved
 * position. It then schedules message 1008 half a second later, dropping any 1008 already pending.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ReattachFloatViewTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ReattachFloatViewTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], void.class).isSupported) {
            return;
        }
        // Removal comes first, so the add below starts from a detached view when the container was
        // its parent.
        MiFloatManager.getContainer(this.manager).removeView(MiFloatManager.getFloatView(this.manager));
        int viewWidth = this.manager.screenSize.width;
        int viewHeight = this.manager.screenSize.height;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(viewWidth, viewHeight);
        // A parent still present here is only logged as an error, and the add below runs
        // regardless.
        if (MiFloatManager.getFloatView(this.manager).getParent() != null) {
            Logger.e(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 253));
        }
        MiFloatManager.getContainer(this.manager).addView(MiFloatManager.getFloatView(this.manager), lp);
        // The position is restored after the view is added, so it applies to the attached view.
        MiFloatManager.getFloatView(this.manager).restorePosition(MiFloatManager.getSavedPosition(this.manager));
        // Remove then post with a 500 ms delay: repeated runs push 1008 back instead of queueing
        // several.
        MiFloatManager.getHandler(this.manager).removeMessages(1008);
        MiFloatManager.getHandler(this.manager).sendEmptyMessageDelayed(1008, 500);
    }
}
