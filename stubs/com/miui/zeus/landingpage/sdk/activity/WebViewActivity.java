// Stand-in for the Xiaomi landing-page SDK's WebViewActivity (an AAR, not on Maven Central): the ad SDK has no
// landing page to show here, so it closes as soon as it is made.
package com.miui.zeus.landingpage.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
