/*
 * Builds a native ad view from the ad configuration it inherits (adConfig), choosing among a
 * ready-made ad view, a main image already in memory, or an image downloaded by URL. Once content
 * is shown the view is marked clickable. reportError then updates the current slot and hands the
 * view to the host, or to the shared AdController when no host is given. Setup and callback
 * failures are logged, not thrown, so a bad layout or missing image leaves the view empty rather
 * than crashing the caller. Helpers build the image, source label and logo views the layout uses.
 */
package app.sdk.ads.view.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import ad.nativead.view.AdOverlayView;
import app.ads.view.AdViewHolder;
import app.ads.view.AdViewImpl;
import image.cache.BitmapCache;
import app.net.ipcity.LogUtils;
import app.ad.util.device.DeviceUtils;

import java.util.List;

public abstract class NativeAdView extends AdOverlayView {

    public NativeAdView(@NonNull Context context, AdViewImpl adView) {
        this(context, null, adView);
    }

    public NativeAdView(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        AdViewImpl adView) {
        this(context, attrs, 0, adView);
    }

    public NativeAdView(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr,
                        AdViewImpl adView) {
        super(context, attrs, defStyleAttr, adView);
        // Resources are applied straight away only when the inherited state says the ad is ready;
        // a null host here routes the final hand-off in reportError to the shared AdController.
        if (isAdReady()) {
            setAdResources(null);
        }
    }

    /**
     * Returns the first non-empty click URL, else the media id, else null. For example, a list of
     * "", null and "u2" yields "u2", while an empty or null list falls back to getMediaId. A null
     * adConfig gives null.
     */
    public String getImageUrl() {
        String url = null;
        AdViewImpl wrapper = adConfig;
        if (wrapper != null) {
            List<String> urls = wrapper.getClickUrls();

            if (urls != null) {
                if (urls.size() > 0) {
                    for (String u : urls) {
                        if (!TextUtils.isEmpty(u)) {
                            url = u;
                            break;
                        }
                    }
                }
            }

            // No usable entry in the list: fall back to the single URL
            if (TextUtils.isEmpty(url)) {
                url = wrapper.getMediaId();
            }
        }

        return url;
    }

    @Override
    public void loadAd(AdViewHost adViewHost) {
        // Nothing happens until a content path in setAdResources has set clickable, so calling
        // this before content exists is a no-op.
        if (clickable) {
            if (this.presenter != null) {
                attachOverlay(this.presenter.build());
            }

            reportError(adViewHost, getAdType());
        }
    }

    @Override
    public void reportError(AdViewHost adViewHost, String adType) {
        // A null slot skips all slot bookkeeping, but the view is still handed over below.
        if (currentSlot != null) {
            currentSlot.recordFailure();
            currentSlot.resetRetry();
            // An error code of -1 takes the logging branch with the REPORT code. Any other code
            // retries the load unless the slot parameter matches the fixed string, compared
            // without case.
            if (currentSlot.getErrorCode() != -1) {
                if (!(HexDecryptUtils.decrypt(new byte[] {}, 224)).equalsIgnoreCase(currentSlot.getParam(Base64DecryptUtils.decrypt(new byte[] {}, 78)))) {
                    currentSlot.retryLoad();
                }
            }
            else {
                AdSlot.logError(currentSlot.getParam(Base64DecryptUtils.decrypt(new byte[] {}, 114)), AdSlot.ErrorCode.REPORT, currentSlot.getErrorDetail());
            }
        }

        try {

            // The host, when present, takes priority. Otherwise the shared controller attaches the
            // view. Any exception from either is logged so the ad path keeps going.
            if (adViewHost != null) {
                adViewHost.onViewEvent(this, adType);
            } else {
                AdController.sharedInstance().attachView(this, adType);
            }
        } catch (Exception e) {
            LogUtils.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[] {}, 235),
                    HexDecryptUtils.decrypt(new byte[] {}, 151), e);
        }
    }

    /**
     * The two steps sit in separate try blocks so a failure in applyLayout, such as item-view
     * layout params that are not FrameLayout params, still lets bindGroup run.
     */
    @Override
    public void attachOverlay(AdViewHolder adViewHolder) {
        try {
            adConfig.applyLayout(adViewHolder, attachedViews, (FrameLayout.LayoutParams) adViewHolder.getItemView().getLayoutParams());
        } catch (Exception e) {
            LogUtils.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[] {}, 84),
                    Base64DecryptUtils.decrypt(new byte[] {}, 135), e);
        }

        try {
            adConfig.bindGroup((ViewGroup) adViewHolder.getItemView(), attachedViews,
                    adViewHolder.getItemView().getLayoutParams());
        } catch (Exception e) {
            LogUtils.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[] {}, 75),
                    HexDecryptUtils.decrypt(new byte[] {}, 60), e);
        }
    }

    /**
     * Only negative values are replaced: -1 becomes 1000, while 0 is returned unchanged.
     */
    public int getTimeoutOrDefault( AdSlot slot) {
        int t = slot.getIntParam((Base64DecryptUtils.decrypt(new byte[] {}, 236)));
        if (t < 0) {
            t = 1000;
        }
        return  t;
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The tag marks this view so it can be found later by tag. With no bitmap, a solid
        // background colour stands in for the image.
        imageView.setTag(HexDecryptUtils.decrypt(new byte[] {}, 241));
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[] {}, 20)));
        }
        return imageView;
    }

    public void loadImage(String url, BitmapCache.LoadCallback loadCallback) {
        // Loading goes through the shared BitmapCache with this view's context, and results arrive
        // through the callback.
        BitmapCache.obtain().loadBitmap(getContext(), url, loadCallback);
    }

    @Override
    public void setAdResources(
            final AdViewHost adViewHost) {
        View adView = adConfig.getAdView();

        // Three paths are tried in order: a supplied ad view, an in-memory main image, then a
        // download from getImageUrl.
        if (adView != null) {
            // A View can have only one parent, so it is detached from any previous one before
            // setMediaViewParams places it.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            clickable = true;
            setMediaViewParams(adView);
        } else {
            String imageUrl = getImageUrl();
            if (adConfig.getMainImage() != null) {
                clickable = true;
                setImageViewParams(adConfig.getMainImage());
            } else {
                // With no image and no URL the view stays non-clickable. The failure is logged, as
                // an event or as a LOAD error depending on the slot's error code, and nothing is
                // loaded.
                if (TextUtils.isEmpty(imageUrl)) {
                    if (currentSlot.getErrorCode() != -1) {
                        currentSlot.logEvent(HexDecryptUtils.decrypt(new byte[] {}, 239),
                                Base64DecryptUtils.decrypt(new byte[] {}, 60), "", "");
                    } else {
                        AdSlot.logError(currentSlot.getParam(HexDecryptUtils.decrypt(new byte[] {}, 192)), 
                                AdSlot.ErrorCode.LOAD, currentSlot.getErrorDetail());
                    }
                    return;
                }

                // Download the image first, then show it and report
                loadImage(imageUrl, new BitmapCache.LoadCallback() {

                    @Override
                    public void onBitmapLoaded( String imageUrl,  Bitmap bitmap) {
                        // The slot may be cleared while the download runs, so the callback checks
                        // it first and drops the result if it is gone.
                        if (currentSlot == null) {
                            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[] {}, 168),
                                    HexDecryptUtils.decrypt(new byte[] {}, 8));
                            return;
                        }

                        if (bitmap == null) {
                            currentSlot.logEvent(HexDecryptUtils.decrypt(new byte[] {}, 201),
                                    Base64DecryptUtils.decrypt(new byte[] {}, 149), "", "");
                            return;
                        }

                        // A recycled bitmap cannot be drawn, so it is logged and rejected like a
                        // null one.
                        if (bitmap.isRecycled()) {
                            currentSlot.logEvent(HexDecryptUtils.decrypt(new byte[] {}, 80),
                                    HexDecryptUtils.decrypt(new byte[] {}, 11), "", "");
                            return;
                        }

                        // The order matters: the bitmap is stored and clickable is set before the
                        // overlay is built and the view reported. This path is asynchronous, so it
                        // does the same work loadAd would do.
                        adConfig.setIconImage(bitmap);
                        clickable = true;
                        setImageViewParams(bitmap);

                        if (presenter != null) {
                            attachOverlay(presenter.build());
                        }

                        reportError(adViewHost, getAdType());
                    }

                    @Override
                    public void onLoadError( String imageUrl, String extra) {
                        if (currentSlot == null) {
                            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[] {}, 108),
                                    HexDecryptUtils.decrypt(new byte[] {}, 9));
                            return;
                        }

                        // Load failures follow the same split as an empty URL. An error code other
                        // than -1 logs an event carrying the loader's extra text; -1 logs a LOAD
                        // error.
                        if (currentSlot.getErrorCode() != -1) {
                            currentSlot.logEvent(HexDecryptUtils.decrypt(new byte[] {}, 49),
                                    extra, "", "");
                        } else {
                            AdSlot.logError(currentSlot.getParam(Base64DecryptUtils.decrypt(new byte[] {}, 27)),
                                    AdSlot.ErrorCode.LOAD, currentSlot.getErrorDetail());
                        }
                    }
                });
            }
        }
    }

    public void setDownloadListener(final TextView btn) {
        // Registers a listener that overrides no methods.
        adConfig.setListener(new app.ads.view.NativeAdView.AdEventListener() {
        });
    }

    public void setGGLogo(final LinearLayout liLogo2) {
        if (adConfig == null) {
            return;
        }

        // The source label is added only for a non-empty title: white 10sp text, centred, with 5dp
        // horizontal padding.
        if (!TextUtils.isEmpty(adConfig.getTitle())) {
            TextView sourceView = new TextView(getContext());
            sourceView.setId(R.id.tv_source);
            sourceView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[] {}, 176)));
            sourceView.setText(adConfig.getTitle());
            sourceView.setPadding(DeviceUtils.dpToPx(getContext(), 5), 0, DeviceUtils.dpToPx(getContext(), 5), 0);
            sourceView.setGravity(Gravity.CENTER);
            sourceView.setTextColor(Color.WHITE);
            sourceView.setTextSize(10);
            sourceView.setText(adConfig.getTitle());
            LinearLayout.LayoutParams linearl2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            liLogo2.addView(sourceView, linearl2);
        }

        int height = DeviceUtils.dpToPx(getContext(), 15);
        int width;
        ImageView logoView = new ImageView(getContext());

        // A cover image, when present, replaces the bundled drawable, and its width is scaled to
        // the fixed height.
        if (adConfig.getCoverImage() != null) {
            // Keep the logo's aspect ratio at the fixed height
            width = height * this.adConfig.getCoverImage().getWidth() / this.adConfig.getCoverImage().getHeight();
            logoView.setImageBitmap(adConfig.getCoverImage());
        } else {
            // Without a cover image the logo falls back to a fixed 30dp by 15dp box holding the
            // bundled drawable.
            width = DeviceUtils.dpToPx(getContext(), 30);
            logoView.setImageResource(R.drawable.zou);
        }

        logoView.setId(R.id.rvp);
        LinearLayout.LayoutParams linearl1 = new LinearLayout.LayoutParams(width,
                DeviceUtils.dpToPx(getContext(), 15));
        // The 10dp left margin separates the logo from the source label when one was added before
        // it.
        linearl1.leftMargin = DeviceUtils.dpToPx(getContext(), 10);
        liLogo2.addView(logoView, linearl1);
    }

}
