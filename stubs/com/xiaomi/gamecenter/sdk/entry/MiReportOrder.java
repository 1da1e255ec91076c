// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.entry.MiReportOrder (not on Maven Central): an order to report; no member is called.
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

public class MiReportOrder implements Serializable {
}
