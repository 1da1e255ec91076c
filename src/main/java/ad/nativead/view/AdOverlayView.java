/*
 * A FrameLayout base for native ad overlays. The constructor takes an ad config, pulls its slot
 * and calls the subclass's initView. show then passes the host to the subclass's loadAd, unless
 * the slot is missing or the view is already attached. dismiss tears the overlay down in separate
 * guarded steps, so a failure in one still lets the rest run. close calls it with action 1, which
 * also notifies the close listener, fires close tracking, and releases the slot and config before
 * dropping them.
 */
package ad.nativead.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.net.ipcity.LogUtils;
import app.ui.toast.ViewUtil;
import app.ads.view.AdViewHolder;
import app.ads.view.AdViewImpl;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains methods to be inherited and can perform the following on a view
 *
 * 1)isAdReady()
 *
 * 2)loadAd(AdViewHost viewModel)
 *
 * 3)setAdResources()
 *
 * 4)setMediaViewParams()
 *
 * 5)setImageViewParams()
 *
 * 6) initView()
 *
 */
public abstract class AdOverlayView extends FrameLayout implements AdOverlay{

    public List<AdSlot> slots;
    public List<AdViewImpl> adConfigs;
    /**
     * Cleared on every dismiss, in the same step that removes the children and detaches this view.
     */
    public List<View> attachedViews =new ArrayList<>();
    public AdViewImpl adConfig;
    public Animator animator;
    public Bitmap cachedBitmap;
    public AdSlot currentSlot;
    public AdViewHolder.Builder presenter;
    public boolean clickable;
    public OnCloseListener closeListener;
    /**
     * Both shorter constructors pass null attributes and style 0 down to the four-argument one.
     */
    public AdOverlayView(@NonNull Context context,AdViewImpl adConfig) {
        this(context,null,adConfig);
    }

    public AdOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, AdViewImpl adConfig) {
        this(context,attrs,0,adConfig);
    }

    public AdOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdViewImpl adConfig) {
        super(context, attrs, defStyleAttr);
        this.adConfig=adConfig;
        // With no config or no slot, initView is skipped and currentSlot stays null, so a later
        // show only logs and returns.
        if(adConfig==null || adConfig.getSlot()==null){
            return;
        }else{
            this.adConfig=adConfig;
        }
        currentSlot = adConfig.getSlot();
        initView();
    }

    /**
     * show ad on view
     */
    @Override
    public void show(AdViewHost viewModel){
        // Guards against a config that had no slot at construction, or a slot already cleared by
        // dismiss(1).
        if(currentSlot==null){
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{},42),HexDecryptUtils.decrypt(new byte[]{},58));
            return;
        }

        /**
         * Parent check prevents attaching the view twice
         */
        if(getParent()!=null){
            // A parent means the overlay is already on screen; the attempt is logged and reported
            // as an event on the slot instead of loading again.
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{},213),Base64DecryptUtils.decrypt(new byte[]{},55)+this);
            currentSlot.reportEvent(HexDecryptUtils.decrypt(new byte[]{},85), Base64DecryptUtils.decrypt(new byte[]{},68), "","");
            return;
        }

        /**
         * Load ad over the view
         */
        loadAd(viewModel);
    }

    /**
     * Subclasses do the actual loading; show reaches this only with a non-null slot and no parent.
     */
    public abstract void loadAd(AdViewHost viewModel);

    public abstract void attachOverlay(AdViewHolder holder);

    /**
     * Reports an error for the given view host
     * @param viewModel
     * @param errorString
     */
    public abstract void reportError(AdViewHost viewModel, String errorString);

    public abstract String getAdType();

    public abstract boolean isAdReady();


    public abstract void setMediaViewParams(View attribView);

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void initView();

    public abstract void setAdResources(AdViewHost viewModel);

    /**
     * Closing is a full dismiss, so after it the slot, config, listener and presenter are all
     * null.
     */
    public void close(){
        dismiss(1);
    }

    /**
     * Dismisses the ad; action 1 also notifies the listener and releases the ad state.
     * @param action
     */
    public void dismiss(int action){
        // Any running animation is stopped first so it does not keep acting on views about to be
        // removed.
        try {
            if(animator!=null) {
                animator.cancel();
                animator=null;
            }
        } catch (Exception e) {
            LogUtils.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{},56),Base64DecryptUtils.decrypt(new byte[]{},164),e);
        }

        try {
            /**
             * No more images and any ad assets are available
             */
            removeAllViews();

            // Detaching from the parent lets a later show pass its parent check.
            ViewUtil.removeFromParent(this);
            attachedViews.clear();
        } catch (Exception e) {
            LogUtils.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{},109),Base64DecryptUtils.decrypt(new byte[]{},181),e);
        }

        if(cachedBitmap!=null && !cachedBitmap.isRecycled()){
            cachedBitmap =null;
        }

        // Other action values only tear down the views and the bitmap reference, leaving the slot,
        // config and listener in place.
        if(action == 1){
            /**
             * Execute the callback after view is removed from window onClose().
             */
            try {
                // The listener runs after the view has left its parent, and before the slot is
                // released.
                if(this.closeListener !=null){
                    this.closeListener.onClose();
                }
                if(currentSlot!=null){
                    // A tracking mode of -1 bypasses the slot's own close tracking; the close,
                    // dismiss and exit tracker URLs are then fired one by one with the slot's
                    // macros.
                    if(currentSlot.getTrackingMode()!=-1){
                        currentSlot.trackClose();
                    }else {
                        AdSlot.fireTrackers(currentSlot.getTrackingUrls(HexDecryptUtils.decrypt(new byte[]{},110)), AdSlot.TrackingEvent.CLOSE, currentSlot.getMacros());
                        AdSlot.fireTrackers(currentSlot.getTrackingUrls(Base64DecryptUtils.decrypt(new byte[]{},113)), AdSlot.TrackingEvent.DISMISS, currentSlot.getMacros());
                        AdSlot.fireTrackers(currentSlot.getTrackingUrls(HexDecryptUtils.decrypt(new byte[]{},227)), AdSlot.TrackingEvent.EXIT, currentSlot.getMacros());
                    }
                    // Released in either tracking branch; because it shares a try with the
                    // listener call, an exception there skips it but not the config release below.
                    currentSlot.release();
                }
            } catch (Exception e) {
                LogUtils.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{},90),HexDecryptUtils.decrypt(new byte[]{},152),e);
            }
            // Kept in its own try so the config and remaining references are dropped even when
            // listener or tracking code threw.
            try { /** release the ad config*/
                if(adConfig!=null) {
                    adConfig.release();
                    adConfig = null;
                }
                this.closeListener =null;
                /** set presenter to null*/
                presenter =null;
                currentSlot =null;
            } catch (Exception e) {
                LogUtils.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{},60),Base64DecryptUtils.decrypt(new byte[]{},63),e);
            }
        }
    }

    /**
     * No-op by default; subclasses override it to handle clicks.
     */
    @Override
    public void onClick(){}

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * on-close listener
     * @param closeListener
     */
    @Override
    public void setOnCloseListener(OnCloseListener closeListener){ this.closeListener = closeListener; }
}
