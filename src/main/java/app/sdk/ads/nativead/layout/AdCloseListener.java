package app.sdk.ads.nativead.layout;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.view.AdViewImpl;

public class AdCloseListener extends EmbeddedAdView {

    public AdCloseListener(@NonNull Context context, AdViewImpl adView) {
        super(context, adView);
    }
}
