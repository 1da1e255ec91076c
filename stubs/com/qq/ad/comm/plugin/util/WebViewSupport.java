// Stand-in for the Tencent GDT ad plugin's WebView check (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// answers whether the platform's android.webkit.WebView can be loaded.
package com.qq.ad.comm.plugin.util;

public class WebViewSupport {
    public static boolean isAvailable() {
        try {
            Class.forName("android.webkit.WebView");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
