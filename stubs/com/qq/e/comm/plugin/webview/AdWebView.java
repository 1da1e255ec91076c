// Stand-in for the Tencent GDT ad plugin's ad WebView (com.qq.e.comm.plugin, not on Maven Central): wraps the platform's
// android.webkit.WebView and answers its user agent.
package com.qq.e.comm.plugin.webview;

import android.webkit.WebView;

public class AdWebView {
    private final WebView webView;

    AdWebView(WebView webView) {
        this.webView = webView;
    }

    public String getUserAgent() {
        return webView.getSettings().getUserAgentString();
    }

    public void destroy() {
        webView.destroy();
    }
}
