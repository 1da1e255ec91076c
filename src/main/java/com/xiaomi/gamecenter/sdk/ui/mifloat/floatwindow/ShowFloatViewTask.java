/*
 * Shows the shared float view at a given position, rebuilding its display state from scratch. It
 * detaches the view, cancels three kinds of pending handler messages, resets state, visibility and
 * animation, and records page-view events. It then attaches the view to the manager's container,
 * places it, notifies the manager, and marks it showing. Position is applied only after the view
 * is in the container, and the show report comes last.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

/**
 * 显示悬浮球
 */
public class ShowFloatViewTask implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    /**
     * Coordinates read in run through getX and getY once the view has been added.
     */
    public final MiFloatPosition position;

    public ShowFloatViewTask(MiFloatManager manager, MiFloatPosition position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void run() {

        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).a) {
            return;
        }
        // Detaching before the addView below avoids IllegalStateException from adding a view that
        // already has a parent.
        FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
        // Drops any queued messages with codes 1003, 1001 and 1012 from the manager's handler, so
        // ones posted before this show are not delivered after it.
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.getHandler(manager).removeMessages(1012);
        // Resetting state, forcing VISIBLE and clearing any animation means a view hidden or
        // mid-animation from an earlier cycle comes back fully shown.
        MiFloatManager.mFloatView.resetState();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 97))
                .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 172))
                .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 95))
                .build());
        // A NativeActivity host records one extra event in addition to the one above.
        if (MiFloatManager.getContainer(manager).getContext() instanceof  NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 62))
                    .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 106))
                    .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 219))
                    .build());
        }
        MiFloatManager.getContainer(manager).addView(MiFloatManager.mFloatView);
        // Placement follows addView, so the coordinates are set on a view that already belongs to
        // the container.
        MiFloatManager.mFloatView.setPosition(position.getX(), position.getY());
        MiFloatManager.onFloatViewShown(manager);
        // The position is appended by string concatenation, which uses MiFloatPosition's toString.
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 160) + position);
        // The showing flag is set only after the view is attached, placed and the manager
        // notified.
        MiFloatManager.setShowing(manager, true);
        MiFloatDataReport.reportShow();
    }
}
