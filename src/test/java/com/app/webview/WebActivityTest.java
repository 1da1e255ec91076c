package com.app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web page: it loads its address, shows the error view and loads again on retry, and closes without an address. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static Intent page() {
        return new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
    }

    @Test
    public void pageLoadsShowsItsErrorAndRetries() {
        String url = "https://example.com/gift";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                page().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 194), url)).setup().get();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.errorLayout.getVisibility());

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
    public void pageWithoutAnAddressTellsAndCloses() {
        // as NativeAdManager opens it: the ad id, a number, under the page's (hidden) extra key, so no address string
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                page().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 109), 3)).setup().get();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(web.isFinishing());
    }
}
