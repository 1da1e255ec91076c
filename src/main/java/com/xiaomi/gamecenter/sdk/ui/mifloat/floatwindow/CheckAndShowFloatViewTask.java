/*
 * Re-attaches the shared float view to the manager's container, but only when the container's
 * context passes FloatContextUtils.isContextValid. Page-view events are recorded through
 * DataCollectFactory in both outcomes. The task works on the static MiFloatManager.mFloatView and
 * reaches the container through MiFloatManager.getContainer. Unlike ShowFloatViewTask, it applies
 * no position and leaves the manager's showing flag untouched.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatContextUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/**
 * 检查合适时机再 show float view
 */
public class CheckAndShowFloatViewTask implements Runnable{

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public CheckAndShowFloatViewTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // When the patch proxy's result has its flag a set, run returns before doing any view or
        // tracking work.
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).a) {
            return;
        }
        if (FloatContextUtils.isContextValid(MiFloatManager.getContainer(manager).getContext())) {
            // Detaching first is needed because Android's ViewGroup.addView throws
            // IllegalStateException when the view still has a parent, which it would on a second
            // attach.
            FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
            // A NativeActivity host gets one extra page-view event before the common one below, so
            // such contexts record two events per run.
            if (MiFloatManager.getContainer(manager).getContext() instanceof  NativeActivity) {
                DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                        .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 41))
                        .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 120))
                        .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 195))
                        .build());
            }
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 172))
                    .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 12))
                    .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 80))
                    .build());
            // The view is added with the container's default placement, since this task sets no
            // coordinates.
            MiFloatManager.getContainer(manager).addView(MiFloatManager.mFloatView);
        } else {
            // With an invalid context the view is neither detached nor added, and only this event
            // is recorded.
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 234))
                    .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 33))
                    .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 80))
                    .build());
        }
    }
}
