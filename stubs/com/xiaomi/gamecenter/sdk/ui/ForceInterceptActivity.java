// Stand-in for the Xiaomi game SDK's crash-notice screen com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity (not on Maven Central): a plain Activity; no crash notice ever comes.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

public class ForceInterceptActivity extends Activity {
}
