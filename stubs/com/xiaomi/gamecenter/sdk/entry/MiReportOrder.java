// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.entry.MiReportOrder (not on Maven Central): an order to report.
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

public class MiReportOrder implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
