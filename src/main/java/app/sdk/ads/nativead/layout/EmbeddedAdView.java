package app.sdk.ads.nativead.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ex.qmdzz.mi.R;

import app.ad.util.device.DeviceUtils;
import app.ads.view.AdViewHolder;
import app.ads.view.AdViewImpl;
import app.sdk.ads.view.nativead.NativeAdView;

public class EmbeddedAdView extends NativeAdView {
    public FrameLayout mediaContainer;
    public ImageView closeView;

    public EmbeddedAdView(@NonNull Context context, AdViewImpl adView) {
        super(context, adView);
    }

    @Override
    public String getAdType() {
        return "embedded";
    }

    @Override
    public void initView() {
        FrameLayout root = new FrameLayout(getContext());
        mediaContainer = new FrameLayout(getContext());
        root.addView(mediaContainer, new FrameLayout.LayoutParams(-1, -1));
        closeView = new ImageView(getContext());
        closeView.setImageResource(R.drawable.native_close);
        int size = DeviceUtils.dpToPx(getContext(), 24);
        root.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        addView(root, new FrameLayout.LayoutParams(-1, -1));
        presenter = new AdViewHolder.Builder(root);
        attachedViews.add(mediaContainer);
    }

    @Override
    public boolean isAdReady() {
        return adConfig != null && currentSlot != null;
    }

    @Override
    public void setMediaViewParams(View adView) {
        mediaContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        mediaContainer.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
