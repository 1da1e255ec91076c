// Stand-in for the Xiaomi game SDK's web page holder com.xiaomi.gamecenter.sdk.web.webview.SdkWebView (not on Maven Central): the game-center pages are absent, so it has no web view, no history and no back-through-history.
package com.xiaomi.gamecenter.sdk.web.webview;

import android.webkit.WebView;

public class SdkWebView {
    public final HistoryManager historyManager = new HistoryManager();

    public static class HistoryManager {

        public String gobackHistory() {
            return null;
        }
    }

    public static boolean isHistoryBackEnabled(SdkWebView view) {
        return false;
    }

    public WebView getWebView() {
        return null;
    }

    public void loadHistoryUrl(String url) {
    }

    public void dispatchEvent(String event) {
    }
}
