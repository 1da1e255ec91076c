/*
 * Runnable that records tracking event 10000 and then sends the given MiReportOrder through
 * ReqReportOrder.report, using the application and app info held in MiCommplatform. Any Throwable
 * is caught and ignored, so the caller gets no signal when the report fails.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.milink.ReqReportOrder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

public class ReportOrderTask implements Runnable {

    public final MiCommplatform commplatform;

    public final MiReportOrder order;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ReportOrderTask(MiCommplatform comp, MiReportOrder order) {
        this.commplatform = comp;
        this.order = order;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The tracking event is recorded before the report is sent, so it counts every
            // attempt, including ones where the report then throws.
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(10000).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 220)).build());
            ReqReportOrder.report(MiCommplatform.sApplication, order, MiCommplatform.appInfo);
        } catch (Throwable e) {
        }
    }
}
