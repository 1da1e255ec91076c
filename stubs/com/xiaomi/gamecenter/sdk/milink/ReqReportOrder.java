// Stand-in for the Xiaomi game SDK's order report request com.xiaomi.gamecenter.sdk.milink.ReqReportOrder (not on Maven Central):
// there is no game-center server, so the order is only logged as not reported.
package com.xiaomi.gamecenter.sdk.milink;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.log.Logger;

public class ReqReportOrder {

    public static void report(Application application, MiReportOrder order, MiAppInfo appInfo) {
        Logger.d("ReqReportOrder", "order not reported (no game-center service)");
    }
}
