/*
 * Builds a full-screen, transparent, undimmed prompt dialog from a layout looked up by name at
 * runtime, with a content panel, a banner image above it, primary and secondary buttons and a
 * close button. The constructor runs initViews, which inflates the layout and finds each child by
 * an id resolved by name. It then orders two inner rows by a stored style preference and sizes the
 * panel, banner and close button differently for landscape and portrait screens. Click handlers
 * read the listener fields through static getters at click time, so listeners set after
 * construction still take effect. Setting the primary or secondary listener also shows or hides
 * that button.
 */
package app.limit;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;
import app.ad.util.device.DeviceUtils;

public class PromptDialog extends Dialog {
    /**
     * Callbacks run when the matching view is clicked, and null means no callback. Assigning these
     * public fields directly skips the visibility change that the setters make.
     */
    public View.OnClickListener primaryListener = null;
    public View.OnClickListener secondaryListener = null;
    public View.OnClickListener closeListener = null;

    public LinearLayout contentLayout;
    public ImageView bannerImage;

    public View primaryButton;
    public View secondaryButton;
    public ImageView closeButton;

    public LinearLayout topLayout;
    public LinearLayout bottomLayout;

    /**
     * Row-order style read from preferences, 0 when nothing is stored; only the values 0 and 1
     * change the layout.
     */
    public int layoutStyle;
    public int topLayoutId;
    public int bottomLayoutId;

    public void initViews(Context context){
        RelativeLayout.LayoutParams lp, layoutParams;


        Resources resources = context.getResources();
        // The layout name, every view id name and the preference key are produced at runtime by
        // the decrypt helpers.
        int layoutId = resources.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{},11), HexDecryptUtils.decrypt(new byte[]{}, 174), context.getPackageName());
        layoutStyle = PrefsStore.getIntPref(HexDecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 7), 0);

        // Everything below, including the click wiring and window setup, runs only when the id is
        // not -1; otherwise the view fields stay null and no content view is set.
        if (layoutId != -1){
            RelativeLayout mLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);

            int lid = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 20), context.getPackageName());
            int bid = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 115), context.getPackageName());
            contentLayout = (LinearLayout)mLayout.findViewById(lid);
            bannerImage = (ImageView) mLayout.findViewById(bid);


            int pid = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 200), context.getPackageName());
            primaryButton = (View)mLayout.findViewById(pid);
            int sid =  context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 155), Base64DecryptUtils.decrypt(new byte[]{}, 103), context.getPackageName());
            secondaryButton = mLayout.findViewById(sid);

            int cid =  context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 142), context.getPackageName());
            closeButton = (ImageView)mLayout.findViewById(cid);

            int topLyId=  getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 37), getContext().getPackageName());
            int bottomLyId=  getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 139), HexDecryptUtils.decrypt(new byte[]{}, 68), getContext().getPackageName());

            // The row ids are kept in fields because the style rules below anchor one row to the
            // other by id.
            topLayoutId = topLyId;
            bottomLayoutId = bottomLyId;

            topLayout = (LinearLayout)mLayout.findViewById(topLayoutId);
            bottomLayout = (LinearLayout)mLayout.findViewById(bottomLayoutId);

            // Style 0 keeps the top row first and puts the bottom row 20 dp below it. Style 1
            // flips the order by anchoring the top row below the bottom one. Any other value
            // leaves both rows as the layout file placed them.
            if (layoutStyle == 0) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, topLayoutId);
                layoutParams.topMargin = DeviceUtils.dpToPx(context, 20);
                bottomLayout.setLayoutParams(layoutParams);

            }else if (layoutStyle == 1){
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, bottomLayoutId);
                layoutParams.topMargin = DeviceUtils.dpToPx(context, 20);
                topLayout.setLayoutParams(layoutParams);
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button fades from transparent to opaque over 300 ms. The close
                    // callback then runs before dismiss, so it runs while the dialog is still
                    // showing.
                    ObjectAnimator o = ObjectAnimator.ofFloat(v,View.ALPHA,0f, 1f).setDuration(300);
                    o.start();

                    if (getCloseListener(PromptDialog.this) != null) getCloseListener(PromptDialog.this).onClick(v);
                    dismiss();
                }
            });

            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike close, primary and secondary clicks never dismiss the dialog. The
                    // listener is read at click time, so a later setPrimaryListener call takes
                    // effect.
                    if (getPrimaryListener(PromptDialog.this) != null) getPrimaryListener(PromptDialog.this).onClick(v);
                }
            });

            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getSecondaryListener(PromptDialog.this) != null) getSecondaryListener(PromptDialog.this).onClick(v);
                }
            });

            // The default display's metrics give the screen size in pixels, which decides the
            // orientation branch and caps the landscape panel.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int high = displayMetrics.heightPixels;

            int imageHigh = DeviceUtils.dpToPx(context, 60);
            int contentHight = DeviceUtils.dpToPx(context, 340);

            // Logs the target content height together with the screen width and height for
            // debugging.
            String rec = HexDecryptUtils.decrypt(new byte[]{}, 104) + contentHight + HexDecryptUtils.decrypt(new byte[]{}, 2) + width + Base64DecryptUtils.decrypt(new byte[]{}, 187) + high;
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 160), rec);

            // A screen wider than tall takes this branch. For example, if dpToPx yields 680 for
            // contentHight and 120 for imageHigh on a 600-pixel-tall screen, the height clamps to
            // 600. The panel then becomes 480 wide and 480 minus the 10 dp gap tall.
            if (width > high){
                // 横屏
                // 弹窗不能超出屏幕
                if (contentHight > high){
                    contentHight = high;
                }

                lp = new RelativeLayout.LayoutParams(contentHight - imageHigh,  contentHight - imageHigh - DeviceUtils.dpToPx(context, 10));
                lp.bottomMargin = -1 * imageHigh;
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(lp);

                String rec2 = HexDecryptUtils.decrypt(new byte[]{}, 207) + contentHight;
                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 56), rec2);

                String rec3 = Base64DecryptUtils.decrypt(new byte[]{}, 94) + imageHigh;
                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 4), rec3);

                // 计算图片宽度
                int imW = DeviceUtils.dpToPx(context, 70);
                // The banner is as wide as the clamped height minus twice 70 dp and sits above the
                // panel (id lid). Its -34 dp bottom margin makes it reach 34 dp down over the
                // panel's top edge.
                lp = new RelativeLayout.LayoutParams(contentHight - imW * 2, imageHigh);
                lp.bottomMargin = DeviceUtils.dpToPx(context, -34);
                lp.topMargin = DeviceUtils.dpToPx(context, 10);
                lp.addRule(RelativeLayout.ABOVE, lid);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerImage.setLayoutParams(lp);

                int cW = DeviceUtils.dpToPx(context, 40);
                // A 40 dp square close button is placed right of the banner (id bid) only in
                // landscape; portrait keeps the close button's inflated layout params.
                lp = new RelativeLayout.LayoutParams(cW,  cW);
                lp.addRule(RelativeLayout.RIGHT_OF, bid);
                lp.leftMargin = DeviceUtils.dpToPx(context, 10);
                lp.topMargin = DeviceUtils.dpToPx(context, 18);
                closeButton.setLayoutParams(lp);

            }else{

                // In portrait the panel spans the width minus 30 dp on each side, at the unclamped
                // content height.
                int mW = DeviceUtils.dpToPx(context, 30);
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHight);
                lp.rightMargin = mW;
                lp.leftMargin = mW;
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(lp);

                // 计算图片宽度
                int imW = DeviceUtils.dpToPx(context, 70);
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHigh);
                lp.rightMargin = imW;
                lp.leftMargin = imW;
                // The -22 dp bottom margin lets the banner overlap the top of the panel, by less
                // than the landscape overlap.
                lp.bottomMargin = DeviceUtils.dpToPx(context, -22);
                lp.addRule(RelativeLayout.ABOVE, lid);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerImage.setLayoutParams(lp);
            }

            //去掉标题栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The no-title request just above must come first, because Android rejects window
            // feature requests once content has been added.
            setContentView(mLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // With no dim, zero decor padding, a fully transparent background and a match-parent
            // window, only the inflated layout's own views are visible, and they are positioned
            // against the whole screen.
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialogWindow.getDecorView().setPadding(0,0,0,0);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogWindow.setDimAmount(0f);
            }
        }
    }

    /**
     * Views are built during construction, so when the layout is found the setters can be called
     * right after creating the dialog.
     */
    public PromptDialog(Context context) {
        super(context);
        initViews(context);
    }

    public void setPrimaryListener(View.OnClickListener primaryListener) {
        int visibility = View.VISIBLE;
        // A null listener hides the button with GONE, so it also takes no layout space; a non-null
        // one makes it visible again.
        if (primaryListener == null){
            visibility = View.GONE;
        }
        primaryButton.setVisibility(visibility);

        this.primaryListener = primaryListener;
    }

    /**
     * These static accessors let the click handlers read the current listener of the given dialog.
     */
    public static View.OnClickListener getPrimaryListener(PromptDialog dialog) {
        return dialog.primaryListener;
    }

    /**
     * This applies the same visibility rule to the secondary button.
     */
    public void setSecondaryListener(View.OnClickListener secondaryListener) {
        int visibility = View.VISIBLE;
        if (secondaryListener == null){
            visibility = View.GONE;
        }
        secondaryButton.setVisibility(visibility);
        this.secondaryListener = secondaryListener;
    }

    public static View.OnClickListener getSecondaryListener(PromptDialog dialog) {
        return dialog.secondaryListener;
    }

    /**
     * Unlike the other two setters, this leaves the close button visible; null only removes the
     * callback, and a click still dismisses the dialog.
     */
    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public static View.OnClickListener getCloseListener(PromptDialog dialog) {
        return dialog.closeListener;
    }
}
