package app.ad.template;

import android.webkit.JavascriptInterface;

public class JavascriptBridge {
    public final TemplateAdPresenter.TemplateUiCallback callback;

    public JavascriptBridge(TemplateAdPresenter.TemplateUiCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onClose() {
        if (callback != null) {
            callback.onClose();
        }
    }

    @JavascriptInterface
    public void onClick(String areaType) {
        if (callback != null) {
            callback.onClick(areaType);
        }
    }

    @JavascriptInterface
    public void onPrivacy() {
        if (callback != null) {
            callback.onPrivacy();
        }
    }

    @JavascriptInterface
    public void onPermission() {
        if (callback != null) {
            callback.onPermission();
        }
    }
}
