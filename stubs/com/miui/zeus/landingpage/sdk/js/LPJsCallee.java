// Stand-in for the Mimo landing-page SDK's js.LPJsCallee (Xiaomi AAR, not on Maven Central): the object a
// landing page's JavaScript calls. It keeps the context and web view it is handed; no download starts here.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.WebView;

public class LPJsCallee {
    protected final Context context;
    protected final WebView webView;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void downloadStart(String url) {
    }
}
