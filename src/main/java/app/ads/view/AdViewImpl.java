/*
 * Concrete native ad view that adds setters for the public fields of NativeAdView. An ad source
 * can use them to fill the title text, subtitle, description, action text, cover, media id, click
 * URLs and callbacks before layout. The overridden getters read the same base fields the inherited
 * getters read, so they return identical values.
 */
package app.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import ad.bridge.dispatch.AdSlot;

import java.util.List;

public class AdViewImpl extends NativeAdView {

    /**
     * The context is not kept; only the AdSlot is stored by the base constructor.
     */
    public AdViewImpl(Context context, AdSlot platformCallback) {
        super(context, platformCallback);
    }

    public void setRootView(View rootView) {
        super.rootView = rootView;
    }

    /**
     * NativeAdView is not a View, so this reads the base tag field rather than any View tag.
     */
    public Object getTag() {
        return super.tag;
    }

    public void setTag(Object tag) {
        super.tag = tag;
    }

    public void setGroupCallback(NativeAdView.ViewGroupCallback cb) {
        super.groupCallback = cb;
    }

    public void setLayoutCallback(NativeAdView.LayoutCallback cb) {
        super.layoutCallback = cb;
    }

    public void setSubTitle(String subTitle) {
        super.subTitle = subTitle;
    }

    public void setDescription(String desc) {
        super.description = desc;
    }

    public void setActionText(String actionText) {
        super.actionText = actionText;
    }

    public NativeAdView.VideoAdCallback getVideoCallback() {
        return super.videoCallback;
    }

    public void setMediaId(String mediaId) {
        super.mediaId = mediaId;
    }

    public void setCover(Bitmap cover) {
        super.cover = cover;
    }

    /**
     * Fills titleText, which is separate from the base title field that getTitle returns.
     */
    public void setTitleText(String title) {
        super.titleText = title;
    }

    /**
     * Appends to the existing list, so it must be called before destroy, which sets clickUrls to
     * null.
     */
    public void addClickUrls(List<String> urls) {
        super.clickUrls.addAll(urls);
    }

    /**
     * Returns the same AdSlot that getPlatform and getSlot return.
     */
    public AdSlot getPlatformInfo() {
        return super.platformCallback;
    }

    @Override
    public View getAdView() {
        return super.rootView;
    }

    @Override
    public String getSubTitle() {
        return super.subTitle;
    }

    @Override
    public String getActionText() {
        return super.actionText;
    }

    @Override
    public String getTitleText() {
        return super.titleText;
    }
}
