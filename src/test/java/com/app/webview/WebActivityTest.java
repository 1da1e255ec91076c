package com.app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The web page: it loads its address, keeps it when only a part of it fails, shows the error view when the page fails
 * and loads again on retry, asks again for a download after the last question was backed out of, and closes without an
 * address.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static Intent page() {
        return new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
    }

    private static WebResourceRequest subresource() {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("https://example.com/favicon.ico");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void pageLoadsShowsItsErrorAndRetries() {
        String url = "https://example.com/gift";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                page().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 194), url)).setup().get();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.errorLayout.getVisibility());

        // a failed image or icon of the page leaves the page as it is
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, subresource(), (WebResourceError) null);
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        assertEquals(0, web.errorFlag);

        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, (WebResourceRequest) null, (WebResourceError) null);
        assertEquals(View.VISIBLE, web.errorLayout.getVisibility());
        assertEquals(View.GONE, web.loadingView.getVisibility());

        web.retryButton.performClick();
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());
        assertEquals(0, web.errorFlag);
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void aDownloadBackedOutOfAsksAgainNextTime() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                page().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 194), "https://example.com/gift")).setup().get();
        DownloadListener downloads = shadowOf(web.webView).getDownloadListener();

        downloads.onDownloadStart("https://example.com/a.apk", "", "", "application/vnd.android.package-archive", 1);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.onBackPressed();
        ShadowLooper.idleMainLooper();

        downloads.onDownloadStart("https://example.com/b.apk", "", "", "application/vnd.android.package-archive", 1);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pageWithoutAnAddressTellsAndCloses() {
        // as NativeAdManager opens it: the ad id, a number, under the page's (hidden) extra key, so no address string
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                page().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 109), 3)).setup().get();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(web.isFinishing());
    }
}
