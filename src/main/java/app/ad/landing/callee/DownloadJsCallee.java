/*
 * Reports a download start from a landing-page web view. The callee keeps the ad info it was built
 * with, and each downloadStart call passes a time-stamped copy of it to PopupAdManager's cache.
 */
package app.ad.landing.callee;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.cache.PopupAdManager;

public class DownloadJsCallee extends LPJsCallee {

    public BaseAdInfo adInfo;

    public DownloadJsCallee(Context context, WebView webView, BaseAdInfo adInfo) {
        super(context, webView);
        this.adInfo = adInfo;
    }

    @Override
    public void downloadStart(String url) {
        super.downloadStart(url);
        // Stamping a copy leaves the shared adInfo unchanged. When adInfo is null, cacheAdInfo
        // still runs and receives null.
        BaseAdInfo info = copyAdInfo(this.adInfo);
        if (info != null) {
            info.setDownloadStartTime(System.currentTimeMillis());
        }
        PopupAdManager.getInstance().cacheAdInfo(info);
    }

    public final BaseAdInfo copyAdInfo(BaseAdInfo adInfo){
        if (adInfo == null) {
            return null;
        }
        return adInfo.cloneByJson();
    }
}
