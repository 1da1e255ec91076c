// Stand-in for the Mimo ad SDK's video.feed.FeedVideoView (SDK not on Maven Central): the feed ad's video
// view. No video engine runs here: no video starts, so pause (i) and resume (l) have nothing to pause and
// the listener it is handed is never called; the ad and mute flag change nothing.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends FrameLayout {

    public FeedVideoView(Context context) {
        super(context);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(BaseAdInfo adInfo) {
    }

    public void setVideoMute(boolean mute) {
    }

    public void setInteractionListener(f listener) {
    }

    public void i() {
    }

    public void l() {
    }

    public interface f {
        void a();

        void a(View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
