// Stand-in for the Mimo ad SDK's video.feed.FeedVideoView (SDK not on Maven Central): the feed ad's video
// view. No video engine runs here: it keeps the ad and the listener it is handed, and reports
// pause/resume to that listener; the mute flag changes nothing.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends FrameLayout {
    private BaseAdInfo adInfo;
    private f interactionListener;
    private boolean paused;

    public FeedVideoView(Context context) {
        super(context);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setVideoMute(boolean mute) {
    }

    public void setInteractionListener(f listener) {
        this.interactionListener = listener;
    }

    public void i() {
        if (!paused && adInfo != null) {
            paused = true;
            if (interactionListener != null) {
                interactionListener.onVideoPause();
            }
        }
    }

    public void l() {
        if (paused) {
            paused = false;
            if (interactionListener != null) {
                interactionListener.onVideoResume();
            }
        }
    }

    public interface f {
        void a();

        void a(View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
