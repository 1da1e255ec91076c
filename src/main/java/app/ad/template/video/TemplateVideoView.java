/*
 * Video layout used inside the template's media container: it inflates a layout holding a texture
 * video view and a background picture, routes clicks on either to a single optional listener,
 * reports mute changes to that listener, and sizes the picture for the screen orientation.
 */
package app.ad.template.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import app.ad.video.BaseVideoLayout;
import app.core.click.ClickBinder;
import app.ad.util.ResourceIds;
import app.ad.util.ViewUtils;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends BaseVideoLayout {
    public View inflatedView;
    public ImageView backgroundImageView;
    public TextureVideoView textureVideoView;
    /**
     * Optional receiver for clicks and mute changes; while it is null, both are dropped.
     */
    public TemplateVideoListener templateVideoListener;

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public void setupViews(Context context) {
        // Inflates the layout, resolved by name through ResourceIds, into this view and keeps the
        // root for the lookups below.
        inflatedView = ViewUtils.inflate(context, ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[] {},72)),
                this);

        // Each lookup passes a click-area type to ViewUtils.findView along with the id: video
        // here, picture below.
        textureVideoView = (TextureVideoView) ViewUtils.findView(inflatedView,
                ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[] {},30)),
                ClickAreaType.TYPE_VIDEO);

        backgroundImageView = (ImageView) ViewUtils.findView(inflatedView,
                ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[] {},69)),
                ClickAreaType.TYPE_PICTURE);
        // The listener field is read at click time, so a listener set after setupViews still
        // receives clicks.
        ClickBinder.bind(backgroundImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateVideoListener != null) {
                    templateVideoListener.onViewClick(v);
                }
            }
        });

        ClickBinder.bind(textureVideoView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateVideoListener != null) {
                    templateVideoListener.onViewClick(v);
                }
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    @Override
    public void applyMute(boolean isMute) {
        // The mute state is changed first, so the listener is notified only after setMute returns.
        setMute(isMute);
        if (templateVideoListener != null) {
            templateVideoListener.onMuteChanged(isMute);
        }
    }

    @Override
    public void applyOrientationLayout(int orientation) {
        super.applyOrientationLayout(orientation);

        // Depends on setupViews having assigned backgroundImageView, and its params must be
        // FrameLayout.LayoutParams for the cast to succeed.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(layoutParams);
    }

    public void setTemplateVideoListener(TemplateVideoListener templateVideoListener) {
        this.templateVideoListener = templateVideoListener;
    }

    /**
     * Callbacks to the owner: onMuteChanged after applyMute, and onViewClick with the picture or
     * video view that was clicked.
     */
    public interface TemplateVideoListener {
        void onMuteChanged(boolean isMute);

        void onViewClick(View videoView);
    }
}
