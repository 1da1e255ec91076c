/*
 * Handles key presses on the SDK web view. A back press first walks the SDK's own URL history,
 * then the inner web view's back stack, and otherwise is turned into an event dispatched on the
 * web view. The listener keeps the SdkWebView it was built with and reads that view's history
 * manager and inner web view on each press.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class BackKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkWebView webView;

    public BackKeyListener(SdkWebView sdkWebView) {
        this.webView = sdkWebView;
    }

    @Override
    public boolean onKey(View v, int i, KeyEvent keyEvent) {
        // When the patch proxy reports a supported result, its boolean is returned instead of
        // running the logic below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(i), keyEvent}, this, changeQuickRedirect, false, 2019, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // ACTION_DOWN of KEYCODE_BACK
        if (keyEvent.getAction() == 0 && i == 4) {
            // With history-back enabled, stored history takes priority over the inner web view's
            // back stack; returning false leaves the press to default handling.
            if (SdkWebView.isHistoryBackEnabled(this.webView)) {
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 215));
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 250));
                String gobackHistory = this.webView.historyManager.gobackHistory();
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 11) + gobackHistory);
                // An empty or null URL from the history manager means there is no stored entry to
                // load.
                if (!TextUtils.isEmpty(gobackHistory)) {
                    this.webView.loadHistoryUrl(gobackHistory);
                    return true;
                } else if (this.webView.getWebView().canGoBack()) {
                    this.webView.getWebView().goBack();
                    return true;
                } else {
                    return false;
                }
            }
            // With history-back disabled, every back-key down is consumed and reported as an event
            // instead of navigating.
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 165));
            this.webView.dispatchEvent(HexDecryptUtils.decrypt(new byte[]{}, 177));
            return true;
        }
        // Key-up events and all other keys are not consumed.
        return false;
    }
}
