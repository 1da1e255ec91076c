// Stand-in for the Mimo ad SDK's view.WebViewActivity (SDK not on Maven Central): the SDK's landing/privacy page
// screen. It shows nothing and closes, as there is no SDK web page to load.
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.os.Bundle;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
