/*
 * Drives a countdown label and a mute toggle laid over a video ad. bindView inflates the layout
 * once, finds the two views, and registers this object both as the mute button's click listener
 * and as the video's listener. Progress callbacks store the latest position and duration, which
 * the skip checks read, and rewrite the label with the remaining seconds. Start and end callbacks
 * set and clear videoEnded, and mute changes from either the video or a click go through setMuted.
 * bindView must run before setMuted is called directly, because that method dereferences
 * muteButton.
 */
package app.ad.banner.countdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.util.ViewUtils;
import app.ad.util.ResourceIds;

public class CountdownAdView implements View.OnClickListener, a_2.iiI1Iii1_2 {
    public View rootView;

    public Context context;
    public a_2 videoAd;

    public ImageView muteButton;
    public TextView countdownText;

    public boolean videoEnded;
    public long position;
    public long duration;

    public CountdownAdView(Context context, a_2 baseVideo) {
        this.context = context;
        this.videoAd = baseVideo;
    }

    public void bindView(ViewGroup container) {
        // A second call returns here, so views and listeners are set up only once per instance.
        if (rootView != null) {
            return;
        }
        rootView = ViewUtils.inflate(context, ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 113)), container);
        countdownText = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 133)), ClickAreaType.TYPE_COUNTDOWN);
        muteButton = (ImageView) ViewUtils.findViewOf(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 121)));
        muteButton.setOnClickListener(this);
        // Registering the video listener last means progress callbacks always find countdownText
        // already assigned.
        videoAd.setOnVideoAdListener(this);
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int pos, int duration) {
        position = pos;
        this.duration = duration;
        // Remaining time in whole seconds
        String text = Math.round((double) Math.round(Math.max(duration - pos, 0) / 1000.0))
                + Base64DecryptUtils.decrypt(new byte[]{}, 62);
        // Remaining time is clamped at zero, so a position past the duration shows 0. For example,
        // duration 15000 and pos 4400 give 10.6, shown as 11, and the suffix is added only while
        // isSkipButtonVisible holds.
        String countdown = isSkipButtonVisible()
                ? text + Base64DecryptUtils.decrypt(new byte[]{}, 102)
                : text;
        countdownText.setText(countdown);
    }

    @Override
    public void b() {
    }

    @Override
    public void b(boolean mute) {
        setMuted(mute);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        if (muteButton != null) {
            // The null check covers a call that arrives before bindView has found the button.
            muteButton.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        if (view.getId() == ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
            // The new state is the negation of the video's f field.
            setMuted(!videoAd.f);
        }
    }

    public boolean isSkipButtonVisible() {
        if (videoAd == null) {
            return false;
        } else {
            BaseAdInfo adInfo = videoAd.getAdInfo();
            // Reads the position and duration stored by the last progress callback, and reports
            // false when there is no ad or no ad info.
            return adInfo == null ? false : adInfo.isShowSkipButton(position, duration, 30L, 30L, false);
        }
    }

    public boolean canSkip() {
        // Position is in milliseconds, as the division by 1000.0 above shows, so this opens after
        // 30 seconds of playback or once the video has ended.
        return videoEnded || position >= 30000L;
    }

    public void setCountdownClickListener(View.OnClickListener listener) {
        if (countdownText != null) {
            countdownText.setOnClickListener(listener);
        }
    }

    public void setMuted(boolean muted) {
        videoAd.setMute(muted);
        // The button is selected while sound is on, which is the inverse of the muted flag.
        muteButton.setSelected(!muted);
    }

    @Override
    public void onVideoEnd() {
        videoEnded = true;
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoStart() {
        // Clearing the flag on start means a replay is not treated as already finished.
        videoEnded = false;
    }
}
