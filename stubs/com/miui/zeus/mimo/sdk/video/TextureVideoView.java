// Stand-in for the Mimo ad SDK's video.TextureVideoView (SDK not on Maven Central): the TextureView the SDK
// plays ad videos on. No player runs here, so the mute flag it is handed changes nothing.
package com.miui.zeus.mimo.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureVideoView extends TextureView {
    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMute(boolean mute) {
    }
}
