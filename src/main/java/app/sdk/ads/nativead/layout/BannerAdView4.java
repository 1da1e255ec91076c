package app.sdk.ads.nativead.layout;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.view.AdViewImpl;

public class BannerAdView4 extends EmbeddedAdView {

    public BannerAdView4(@NonNull Context context, AdViewImpl adView) {
        super(context, adView);
    }
}
