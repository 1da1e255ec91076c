// Stand-in for the Mimo landing-page SDK's js.LPJsCallee (Xiaomi AAR, not on Maven Central): the object a
// landing page's JavaScript calls. No download starts here.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.WebView;

public class LPJsCallee {
    public LPJsCallee(Context context, WebView webView) {
    }

    public void downloadStart(String url) {
    }
}
