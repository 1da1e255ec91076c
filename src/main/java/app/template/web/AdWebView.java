/*
 * Frame layout that hosts one transparent WebView, renders HTML ad templates in it and exposes a
 * JavascriptBridge to the page's scripts. Call setTemplateUIControllerAdListener before loadHtml,
 * because each load builds the bridge from the listener held at that moment. Detaching from the
 * window destroys the WebView.
 */
package app.template.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.ad.template.TemplateAdPresenter;
import app.ad.template.JavascriptBridge;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

public class AdWebView extends EventRecordFrameLayout {

    public TemplateAdPresenter.TemplateUiCallback adListener;

    public WebView webView;

    public WebViewClient webClient = new WebViewClient() { };

    public AdWebView(Context context) {
        super(context);
        setupWebView(context);
    }

    /**
     * The WebView is built with the application context. JavaScript is on for the template,
     * password saving and file access are off, and scrollbars are hidden. The WebView fills this
     * layout.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void setupWebView(Context context) {
        webView = new WebView(context.getApplicationContext());
        webView.setWebViewClient(webClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        // 透明
        webView.setBackgroundColor(0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        addView(webView, layoutParams);
    }

    /**
     * Null or empty HTML is ignored. Three interface names are removed before a fresh bridge is
     * registered, so earlier registrations under those names do not linger. The page is loaded
     * with a null base URL.
     */
    public void loadHtml(final String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        webView.removeJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 221));
        webView.removeJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 67));
        webView.removeJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 174));
        JavascriptBridge androidJsInterface = new JavascriptBridge(adListener);
        webView.addJavascriptInterface(androidJsInterface, HexDecryptUtils.decrypt(new byte[]{}, 135));
        webView.loadDataWithBaseURL(null, html, HexDecryptUtils.decrypt(new byte[]{}, 145),
                HexDecryptUtils.decrypt(new byte[]{}, 14), null);
    }

    /**
     * Children are removed first, so the WebView leaves this layout before it is stopped, cleared
     * and destroyed. The field is then nulled so the destroyed instance is not used again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            webView.pauseTimers();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void setTemplateUIControllerAdListener(TemplateAdPresenter.TemplateUiCallback adListener) {
        this.adListener = adListener;
    }
}
