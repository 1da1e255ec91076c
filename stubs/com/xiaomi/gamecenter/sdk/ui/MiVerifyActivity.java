// Stand-in for the Xiaomi game SDK's real-name screen com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity (not on Maven Central): a plain Activity.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

public class MiVerifyActivity extends Activity {
}
