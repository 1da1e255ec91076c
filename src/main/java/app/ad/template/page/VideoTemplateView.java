/*
 * Video layer for template pages: it inflates its own layout, keeps the texture video view and
 * background image found there, and forwards mute changes to an optional listener. setupViews
 * fills the view fields that the getters and applyOrientationLayout depend on.
 */
package app.ad.template.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import app.ad.video.BaseVideoLayout;
import app.core.click.ClickBinder;
import app.ad.util.ResourceIds;
import app.ad.util.ViewUtils;

@SuppressLint("ClickableViewAccessibility")
public class VideoTemplateView extends BaseVideoLayout {

    public interface VideoStateListener {
        void onMuteChanged(boolean isMute);
    }

    public ImageView backgroundImage;
    public VideoStateListener listener;
    public TextureVideoView videoTexture;
    public View videoContainer;

    public VideoTemplateView(Context context) {
        super(context);
    }

    /**
     * The mute state is applied first, then the listener, if one is set, is told the new value.
     */
    @Override
    public void applyMute(boolean isMute) {
        setMute(isMute);
        if (listener != null) {
            listener.onMuteChanged(isMute);
        }
    }

    /**
     * Orientation 2 is landscape, where the background image fills the height and wraps its width;
     * any other value makes it fill the width and wrap the height. backgroundImage must already be
     * set by setupViews and carry FrameLayout params, or this throws.
     */
    @Override
    public void applyOrientationLayout(int orientation) {
        super.applyOrientationLayout(orientation);
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        if (orientation == 2) { // 横屏
            layoutParams.width = -2;
            layoutParams.height = -1;
        } else {
            layoutParams.width = -1;
            layoutParams.height = -2;
        }
        backgroundImage.setLayoutParams(layoutParams);
    }

    /**
     * Both views are looked up inside the inflated container and tagged with the video and picture
     * click-area types. The listener bound to this whole view through ClickBinder has an empty
     * body.
     */
    @Override
    public void setupViews(Context context) {
        videoContainer = ViewUtils.inflate(context,
                ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 180)), this);
        View view = videoContainer;
        videoTexture = (TextureVideoView) ViewUtils.findView(view,
                ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 255)), ClickAreaType.TYPE_VIDEO);
        backgroundImage = (ImageView) ViewUtils.findView(view, ResourceIds.getId(
                HexDecryptUtils.decrypt(new byte[]{}, 179)), ClickAreaType.TYPE_PICTURE);
        ClickBinder.bind(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clicks are consumed without action
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImage;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return videoTexture;
    }

    public void setTemplateVideoListener(VideoStateListener listener) {
        this.listener = listener;
    }
}
