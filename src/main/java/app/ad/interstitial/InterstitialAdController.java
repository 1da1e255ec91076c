/*
 * Runs the overlay of an interstitial video ad. createViews inflates a template-specific layout
 * once, wires the mute, countdown and close controls, registers the controller as the video's
 * listener, and forwards clicks on the content views to the ad listener. Progress callbacks store
 * position and duration and redraw the countdown; canSkip, and therefore the countdown click,
 * reads these values. A finished or skipped video goes through handleVideoEnd, which, depending on
 * the skip mode and template, either hides the video or calls completeAd to notify the listener
 * and release the player. Each listener call is null-checked, so setAdListener may run before or
 * after createViews, but bindAdInfo needs createViews first.
 */
package app.ad.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import ad.tracking.AdMonitorTracker;
import app.ad.util.ViewUtils;
import app.ad.util.AdTemplates;
import app.ad.util.ResourceIds;
import app.ad.util.AdTemplateUtils;
import app.net.util.ImageUtils;

public class InterstitialAdController implements a_2.iiI1Iii1_2 {
    public Context context;
    public InterstitialVideoView videoView;
    public BaseAdInfo adInfo;
    public InterstitialVideoView.d_2 adListener;

    public TextView countdownText;
    public ViewGroup containerView;
    public View rootView;
    public ImageView muteButton;
    public ImageView closeButton;
    public ImageView iconImage;
    public TextView brandText;
    public TextView summaryText;
    public TextView adMarkText;
    public TextView buttonText;

    public long position;
    public long duration;
    public AdMonitorTracker<BaseAdInfo> adEventReporter;


    public InterstitialAdController(Context context, InterstitialVideoView videoView, BaseAdInfo adInfo) {
        this.context = context;
        this.videoView = videoView;
        this.adInfo = adInfo;
        this.adEventReporter = new AdMonitorTracker<BaseAdInfo>(context, Base64DecryptUtils.decrypt(new byte[]{}, 41));
    }

    /**
     * One shared forwarder reads adListener at click time, so a listener set after createViews
     * still receives the clicks.
     */
    public final View.OnClickListener createClickForwarder() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                if (adListener != null) {
                    adListener.a(view);
                }
            }
        };
    }

    public final void setClickListenerIfPresent(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public final void handleVideoEnd() {
        // Skip mode 0 outside the cd template calls k() on the video, hides it and calls the
        // listener's a(). Any other mode, or the cd template, runs the full completion path
        // instead.
        if (BaseAdInfo.getSkipMode(adInfo, 5) == 0 && !AdTemplates.isCdTemplate(adInfo)) {
            if (videoView != null) {
                videoView.k();
                videoView.setVisibility(View.GONE);
            }
            if (adListener != null) {
                adListener.a();
            }
        } else {
            completeAd();
        }
    }

    public final void completeAd() {
        if (adListener != null) {
            adListener.onVideoEnd();
        }
        releaseVideo();
        // The auto-skip call passes null as the view and runs after releaseVideo, so the listener
        // cannot rely on a clicked view here.
        if (adInfo.rewardAutoSkip() && adListener != null) {
            adListener.a(null);
        }
    }

    public final boolean canSkip() {
        if (AdTemplates.isCdTemplate(adInfo)) {
            return false;
        } else {
            // The last argument becomes true once more than 5000 ms have played: position 6000
            // gives true and 4000 gives false. With no ad info, skipping is refused.
            boolean showSkip = this.adInfo != null && this.adInfo.isShowSkipButton(this.position, this.duration, 5L, this.position > 5000L);
            return showSkip;
        }
    }

    /**
     * Every text and icon view is dereferenced, so this must run only after createViews has found
     * them.
     */
    public void bindAdInfo(BaseAdInfo adInfo) {
        brandText.setText(adInfo.getBrand());
        summaryText.setText(adInfo.getSummary());
        buttonText.setText(adInfo.getButtonName());
        adMarkText.setText(adInfo.getAdMark());
        ViewUtils.trimTextOnLayout(buttonText);


        String localPath = adInfo.getIconLocalPath();
        // A null or empty path leaves the icon view unchanged. Otherwise the decoded file is
        // processed with a 30 dp size converted to pixels.
        if (!TextUtils.isEmpty(localPath)) {
            Bitmap iconBitmap = BitmapUtil.a(BitmapFactory.decodeFile(localPath, ImageUtils.getDecodeOptions()), ImageUtils.dpToPx(context, 30), BitmapUtil.HalfType.ALL);
            iconImage.setImageBitmap(iconBitmap);
        }
    }

    public void setAdListener(InterstitialVideoView.d_2 adListener) {
        this.adListener = adListener;
    }

    public void createViews(ViewGroup parentContainer) {
        if (rootView != null) {
            return;
        }
        // The layout resource is looked up by the ad's template type, so each template supplies
        // its own view tree. The guard above makes repeat calls do nothing.
        rootView = ViewUtils.inflate(context, AdTemplateUtils.getResourceIdByName(adInfo.getTemplateType()), parentContainer);
        containerView = (ViewGroup) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 139)), ClickAreaType.TYPE_OTHER);
        countdownText = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 226)), ClickAreaType.TYPE_COUNTDOWN);
        muteButton = (ImageView) ViewUtils.findViewOf(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 198)));
        brandText = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 125)), ClickAreaType.TYPE_BRAND);
        summaryText = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 158)), ClickAreaType.TYPE_SUMMARY);
        adMarkText = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 249)), ClickAreaType.TYPE_ADMARK);
        buttonText = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 21)), ClickAreaType.TYPE_BUTTON);
        iconImage = (ImageView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 180)), ClickAreaType.TYPE_ICON);
        closeButton = (ImageView) ViewUtils.findViewOf(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 134)));

        muteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The new mute state is the negation of the video view's f field.
                setMuted(!videoView.f);
            }
        });

        countdownText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // While skipping is allowed, the click ends the video and reports a SKIP event.
                // Before that, it counts as an ad click and is forwarded with the countdown view.
                if (canSkip()) {
                    handleVideoEnd();
                    adEventReporter.report(AdEvent.SKIP, adInfo);
                } else if (adListener != null) {
                    adListener.a(view);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closing always takes the short path of handleVideoEnd, whatever the skip mode,
                // without calling completeAd or reporting an event.
                videoView.k();
                videoView.setVisibility(View.GONE);
                if (adListener != null) {
                    adListener.a();
                }
            }
        });

        // Registration comes after every view is found, so progress callbacks can write to
        // countdownText.
        videoView.setOnVideoAdListener(this);

        // Set click forwarders
        View.OnClickListener forwarder = createClickForwarder();
        // setClickListenerIfPresent skips any of these views that came back null for the current
        // template.
        setClickListenerIfPresent(containerView, forwarder);
        setClickListenerIfPresent(brandText, forwarder);
        setClickListenerIfPresent(summaryText, forwarder);
        setClickListenerIfPresent(adMarkText, forwarder);
        setClickListenerIfPresent(buttonText, forwarder);
        setClickListenerIfPresent(iconImage, forwarder);
    }

    public final void releaseVideo() {
        // Under the cd template the player is left untouched.
        if (videoView != null && !AdTemplates.isCdTemplate(adInfo)) {
            videoView.k();
            videoView.p();
        }
    }

    public void setMuted(boolean muted) {
        videoView.setMute(muted);
        // Selected means sound on, the inverse of muted, and muteButton must already exist.
        muteButton.setSelected(!muted);
    }


    @Override
    public void onVideoStart() {
        // Only position is reset; duration keeps its last value until the next progress callback.
        this.position = 0;
        if (adListener != null) {
            adListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (adListener != null) {
            adListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (adListener != null) {
            adListener.onVideoResume();
        }
    }

    @Override
    public void onVideoEnd() {
        // A natural end follows the same branching as a skip from the countdown.
        handleVideoEnd();
    }

    @Override
    public void b() {
        // b() goes straight to completion, bypassing the skip-mode check in handleVideoEnd.
        completeAd();
    }

    @Override
    public void a(int currentPosition, int totalDuration) {
        // Under the cd template the countdown text is never rewritten, and position and duration
        // stop updating.
        if (AdTemplates.isCdTemplate(adInfo)) return;

        this.position = currentPosition;
        this.duration = totalDuration;

        // Remaining time in whole seconds
        String remainingTime = String.valueOf(Math.round((double) Math.round(Math.max(totalDuration - currentPosition, 0) / 1000.0)));
        // For example, a total of 15000 and a current position of 9400 leave 5.6 s, shown as 6.
        // The suffix appears once canSkip holds, judged on the values just stored.
        String countdown = canSkip()
                ? remainingTime + Base64DecryptUtils.decrypt(new byte[]{}, 190)
                : remainingTime;

        countdownText.setText(countdown);
    }

    @Override
    public void e() {
        if (muteButton != null) {
            // e() hides the mute button, and the null check covers calls that arrive before
            // createViews.
            muteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void b(boolean muted) {
        setMuted(muted);
    }

    @Override
    public void a() {
    }

    @Override
    public void d() {
    }
}
