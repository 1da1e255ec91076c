/*
 * Data holder for one native ad that is not itself an Android View and is tied to the AdSlot given
 * to its constructor. applyLayout and applyGroupLayout first hand the views to the registered
 * callback. Then, unless the slot type is -1, they track one event chosen by whether the slot is a
 * video, and flush the slot. destroy releases the slot, recycles the main image, drops most
 * references and finally resets the slot, leaving clickUrls null.
 */
package app.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.net.ipcity.LogUtils;
import ad.bridge.dispatch.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView {

    /**
     * Receives the parent group, the clickable views and the params each time applyGroupLayout
     * runs.
     */
    public interface ViewGroupCallback {
        void onGroupLayout(ViewGroup parent, List<View> views, FrameLayout.LayoutParams params);
    }

    /**
     * Receives the holder, the clickable views and the params each time applyLayout runs.
     */
    public interface LayoutCallback {
        void onLayout(AdViewHolder holder, List<View> views, FrameLayout.LayoutParams params);
    }

    public interface AdTag {
    }

    public interface AdEventListener {
    }

    /**
     * Video playback events. The field holding one is cleared by destroy.
     */
    public interface VideoAdCallback {
        void onVideoAdStartPlay();

        void onVideoAdComplete();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdError(int error, String errMsg);

        void onVideoLoad();
    }

    public String mediaId;
    /**
     * title and titleText are separate fields with separate getters.
     */
    public String title;
    public String subTitle;
    public String description;
    /**
     * Set through setIconImage and returned by getMainImage. destroy recycles this bitmap, but
     * only drops the cover reference without recycling it.
     */
    public Bitmap mainImage;
    public Bitmap cover;
    public String actionText;
    public ViewGroupCallback groupCallback;
    public LayoutCallback layoutCallback;
    /**
     * Starts as an empty list and is set to null by destroy.
     */
    public List<String> clickUrls = new ArrayList<>();
    public Object tag;
    public AdEventListener listener;
    public View rootView;
    public AdTag adTag;
    public String titleText;
    public String iconUrl;
    public View iconView;
    public VideoAdCallback videoCallback;

    /**
     * Null when the no-argument constructor was used. Each use in applyLayout, applyGroupLayout
     * and destroy checks it before calling it.
     */
    public AdSlot platformCallback;

    /**
     * Leaves every field at its default, including a null slot, so the layout methods only run
     * their callbacks.
     */
    public NativeAdView() {
    }

    /**
     * The context is accepted but not stored.
     */
    public NativeAdView(Context context, AdSlot platformCallback) {
        this.platformCallback = platformCallback;
    }

    public void applyLayout(AdViewHolder holder, List<View> clickViewList, FrameLayout.LayoutParams params) {
        // The callback runs before any event is tracked on the slot.
        if (null != layoutCallback) {
            this.layoutCallback.onLayout(holder, clickViewList, params);
        }
        if (null != platformCallback) {
            // Slot type -1 skips both tracking and flushing. Any other type tracks exactly one
            // event, then flushes.
            if(platformCallback.getSlotType() != -1){
                if (platformCallback.isVideo()) {
                    platformCallback.trackEvent(
                            HexDecryptUtils.decrypt(new byte[]{}, 0x7B),
                            Base64DecryptUtils.decrypt(new byte[]{}, 0x1F));
                } else {
                    platformCallback.trackEvent(
                            HexDecryptUtils.decrypt(new byte[]{}, 0xB8),
                            Base64DecryptUtils.decrypt(new byte[]{}, 0x27));
                }

                platformCallback.flush();
            }
        }

    }

    /**
     * Same sequence as applyLayout but for a whole ViewGroup, with its own pair of event strings
     * in each branch.
     */
    public void applyGroupLayout(ViewGroup parent, List<View> clickViewList, FrameLayout.LayoutParams params) {
        if (null != this.groupCallback) {
            this.groupCallback.onGroupLayout(parent, clickViewList, params);
        }
        if (null != platformCallback) {
            if(platformCallback.getSlotType() != -1){
                if (platformCallback.isVideo()) {
                    platformCallback.trackEvent(
                            HexDecryptUtils.decrypt(new byte[]{}, 0x93),
                            HexDecryptUtils.decrypt(new byte[]{}, 0xCA));
                } else {
                    platformCallback.trackEvent(
                            HexDecryptUtils.decrypt(new byte[]{}, 0xA2),
                            HexDecryptUtils.decrypt(new byte[]{}, 0x50));
                }

                platformCallback.flush();
            }
        }
    }

    public void bindGroup(ViewGroup groupView, List<View> clickViewList, ViewGroup.LayoutParams params) {
        // params must be a FrameLayout.LayoutParams, or null. Any other type throws
        // ClassCastException before either callback or the slot is reached.
        this.applyGroupLayout(groupView, clickViewList, (FrameLayout.LayoutParams) params);
    }

    public Bitmap getMainImage() {
        return this.mainImage;
    }

    public Bitmap getCoverImage() {
        return this.cover;
    }

    public void setIconImage(Bitmap mainImage) {
        this.mainImage = mainImage;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getDescription() {
        return this.description;
    }

    public String getActionText() {
        return this.actionText;
    }

    public String getTitleText() {
        return this.titleText;
    }

    public View getAdView() {
        return this.rootView;
    }

    public List<String> getClickUrls() {
        return this.clickUrls;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    // Releases the platform ad, recycles the image and drops all held references.
    public void destroy() {
        // The slot is released first and reset only at the end, after the other references are
        // dropped.
        if (platformCallback != null) {
            platformCallback.release();
        }
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 0xF7),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xD3));
        // Only a bitmap that exists and is not yet recycled is recycled. The reference is cleared
        // either way.
        if (this.mainImage != null && !this.mainImage.isRecycled()) this.mainImage.recycle();
        this.mainImage = null;
        this.cover = null;
        if (this.tag != null) {
            this.tag = null;
        }
        // After this, getClickUrls returns null.
        if (this.clickUrls != null) {
            this.clickUrls.clear();
            this.clickUrls = null;
        }
        if (this.adTag != null) {
            this.adTag = null;
        }
        if (this.groupCallback != null) {
            this.groupCallback = null;
        }
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.videoCallback != null) {
            this.videoCallback = null;
        }
        // Reset runs after release. Both are skipped when there is no slot.
        if (platformCallback != null) platformCallback.reset();

        if (rootView != null) {
            rootView = null;
        }
    }

    /**
     * getPlatform and getSlot return the same slot, which destroy does not clear.
     */
    public AdSlot getPlatform() {
        return platformCallback;
    }

    public AdSlot getSlot() {
        return platformCallback;
    }

    /**
     * Same as destroy. The slot reference is kept, so a second call releases and resets the same
     * slot again.
     */
    public void release() {
        destroy();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public View getIconView() {
        return iconView;
    }

    public String getMediaId() {
        return mediaId;
    }
}
