// Stand-in for the Tencent GDT ad plugin's WebView factory (com.qq.e.comm.plugin, not on Maven Central): creates an
// AdWebView over a platform android.webkit.WebView.
package com.qq.e.comm.plugin.webview;

import android.content.Context;
import android.webkit.WebView;

public class WebViewFactory {
    private final Context context;

    public WebViewFactory(Context context) {
        this.context = context;
    }

    public AdWebView create() {
        return new AdWebView(new WebView(context));
    }
}
