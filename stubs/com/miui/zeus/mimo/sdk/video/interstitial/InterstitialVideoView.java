// Stand-in for the Mimo ad SDK's video.interstitial.InterstitialVideoView (SDK not on Maven Central): the
// interstitial's video view (the SDK's base video view) and the listener type its UI controller calls.
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.a.a.a.a.n.a_2;

public class InterstitialVideoView extends a_2 {
    public InterstitialVideoView(Context context) {
        super(context);
    }

    public InterstitialVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface d_2 {
        void a();

        void a(View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }
}
