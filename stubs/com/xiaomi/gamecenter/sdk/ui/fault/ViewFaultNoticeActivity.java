// Stand-in for the Xiaomi game SDK's fault-notice screen com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity (not on Maven Central): a plain Activity; no fault notice ever comes.
package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;

public class ViewFaultNoticeActivity extends Activity {
}
