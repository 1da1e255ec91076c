package app.ad.video;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

public abstract class BaseVideoLayout extends FrameLayout {
    public BaseVideoLayout(Context context) {
        super(context);
        setupViews(context);
    }

    public abstract void setupViews(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public abstract void applyMute(boolean isMute);

    public void applyOrientationLayout(int orientation) {
        TextureVideoView videoView = getTextureVideoView();
        if (videoView == null || videoView.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        videoView.setLayoutParams(layoutParams);
    }

    public void setMute(boolean mute) {
        TextureVideoView videoView = getTextureVideoView();
        if (videoView != null) {
            videoView.setMute(mute);
        }
    }
}
