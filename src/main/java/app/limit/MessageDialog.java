/*
 * Builds a dialog that shows a message, an optional percentage, up to two action buttons and a
 * close control. The constructor looks up a layout by resource name at run time and takes one of
 * two paths. If that layout exists, it wires the views, orders two rows by a stored mode, sizes
 * the panel and icon by screen orientation, and makes the window full-screen, transparent and
 * undimmed. Otherwise it shows a centred wrap-content window from a second layout, with both
 * buttons hidden. Callers then attach button listeners, which also make the buttons visible, and
 * may call showProgress or setTitle; these only touch views that the fallback path looks up.
 */
package app.limit;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;
import app.ad.util.device.DeviceUtils;

import java.text.DecimalFormat;

public class MessageDialog extends Dialog {
	public TextView messageView;
	public TextView percentText;
	public TextView progressText;
	public TextView titleView;
	public View primaryButton;
	public View secondaryButton;
	public ImageView iconView;
	public ImageView closeButton;
	public ImageView progressIcon;
	/**
	 * Row order read from PrefsStore in initViews: 0 and 1 are handled, and any other value keeps
	 * the row positions from the layout XML.
	 */
	public int layoutMode;
	public LinearLayout bottomRow;
	public LinearLayout topRow;
	/**
	 * Resource ids of the two rows, kept so the RelativeLayout BELOW rules can refer to them.
	 */
	public int contentRowId;
	public int buttonRowId;
	public LinearLayout panelLayout;
	/**
	 * Read at click time by the wrapper listeners set in initViews, so a listener given after
	 * construction still takes effect.
	 */
	public View.OnClickListener primaryClickListener = null;
	public View.OnClickListener secondaryClickListener = null;

	/**
	 * All views are built here, so the setters and showProgress work as soon as the constructor
	 * returns.
	 */
	public MessageDialog(Context context, int progress, String message) {
		super(context);
		initViews(context, progress, message);
	}

	/**
	 * message must not be null, because length() is called on it. progress is a whole percentage:
	 * it is divided by 100 before formatting.
	 */
	public void initViews(final Context context, int progress,
			String message) {
        Resources res = getContext().getResources();
        String packageName = getContext().getPackageName();
        
        // getIdentifier returns 0 when no resource has this name, which sends control to the
        // fallback branch below.
        int layoutResId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 117),
        		HexDecryptUtils.decrypt(new byte[]{}, 138),
        		packageName);
        
        // The last argument, 0, is passed as the default, so a missing preference gives mode 0.
        layoutMode = PrefsStore.getIntPref(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 183), 0);
        
        String alertDebugInfo = Base64DecryptUtils.decrypt(new byte[]{}, 62) + layoutMode + Base64DecryptUtils.decrypt(new byte[]{}, 44) + progress;
		LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 80), alertDebugInfo);
		
		// Without the custom layout resource the dialog falls back to a plain wrap-content window
        if(layoutResId > 0) {
			int panelResId;
			// Inflated without a parent, so the root's own layout params are ignored;
			// setContentView later supplies MATCH_PARENT params.
			RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutResId, null);

	        res = getContext().getResources();
	        packageName = getContext().getPackageName();
	        // panelResId is kept because the icon is later anchored ABOVE this id in both
	        // orientations.
	        panelResId = res.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 186),
					HexDecryptUtils.decrypt(new byte[]{}, 64),
					packageName);
			int iconResId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 163),
					Base64DecryptUtils.decrypt(new byte[]{}, 137),
					packageName);
	        panelLayout = view.findViewById(panelResId);
	        iconView = view.findViewById(iconResId);

	        res = getContext().getResources();
	        packageName = getContext().getPackageName();
	        messageView = view.findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 249),
	        		Base64DecryptUtils.decrypt(new byte[]{}, 239),
	        		packageName));

	        res = getContext().getResources();
	        packageName = getContext().getPackageName();
	        percentText = view.findViewById(res.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 135), packageName));

	        Resources resPrimary = getContext().getResources();
	        String packagePrimary = getContext().getPackageName();
			primaryButton = view.findViewById(resPrimary.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 194), packagePrimary));

	        Resources resSecondary = getContext().getResources();
	        String packageSecondary = getContext().getPackageName();
			secondaryButton = view.findViewById(resSecondary.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 206), packageSecondary));

			Resources resClose = getContext().getResources();
			String packageClose = getContext().getPackageName();
			int closeId = resClose.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 17), packageClose);
			closeButton = view.findViewById(closeId);

			Resources resContent = getContext().getResources();
			String packageContent = getContext().getPackageName();
			// The local shadows the field of the same name; the next line copies it into the field
			// so it outlives initViews.
			int contentRowId = resContent.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 99) , Base64DecryptUtils.decrypt(new byte[]{}, 65) , packageContent);
			this.contentRowId = contentRowId;

			Resources resButtons = getContext().getResources();
			String packageButtons = getContext().getPackageName();
			int buttonRowId = resButtons.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 198), packageButtons);
			this.buttonRowId = buttonRowId;

			topRow = view.findViewById(contentRowId);
			bottomRow = view.findViewById(buttonRowId);

			// Mode 0 puts the button row below the content row, mode 1 puts the content row below the button row
			if (layoutMode==0) {
				RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Replacing the layout params drops any rules from the XML, so the row keeps only
				// this BELOW rule and a 10-unit top margin.
				buttonLayoutParams.addRule(RelativeLayout.BELOW, contentRowId);
				buttonLayoutParams.topMargin = DeviceUtils.dpToPx(context,  10.0F);
				bottomRow.setLayoutParams(buttonLayoutParams);
			} else if (layoutMode==1) {
				RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The same params, but placed on the content row, so it now sits below the button
				// row.
				buttonLayoutParams.addRule(RelativeLayout.BELOW, buttonRowId);
				buttonLayoutParams.topMargin = DeviceUtils.dpToPx(context,  10.0F);
				topRow.setLayoutParams(buttonLayoutParams);
			}

	        if (progress>0) {
			    double percentage = 100.0;
			    DecimalFormat df = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 228));
			    if (percentText != null) {
			    	// progress is divided by 100.0, so 45 becomes 0.45 before DecimalFormat
			    	// applies its pattern; a suffix is then added. Zero or negative progress
			    	// leaves the text from the layout.
			    	String percentStr = (df.format(progress/percentage));
			    	percentStr += Base64DecryptUtils.decrypt(new byte[]{}, 206);
			    	percentText.setText(percentStr);
			    }
	        }

	        // An empty message leaves the layout's own text and marquee settings untouched.
	        if(message.length()>0) {
			    if (messageView != null) {
				    messageView.setText(message);
				    messageView.setHorizontallyScrolling(true);
				    // -1 repeats the marquee without end. Taking focus in touch mode lets a
				    // single-line TextView run its marquee.
				    messageView.setMarqueeRepeatLimit(-1);
				    messageView.setClickable(true);
				    messageView.setFocusableInTouchMode(true);
				    messageView.requestFocus();
				    // Clicking takes focus back, so the marquee starts again after another view
				    // has taken focus away.
				    messageView.setOnClickListener(new View.OnClickListener() {
					    public void onClick(View v) {
						    messageView.setClickable(true);
						    messageView.setFocusableInTouchMode(true);
						    messageView.requestFocus();
					    }
				    });
			    }
	        }

			// The close control only dismisses the dialog and does not call either button
			// listener.
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			primaryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (primaryClickListener!=null)
						primaryClickListener.onClick(v);
				}
			});

			secondaryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (secondaryClickListener!=null)
						secondaryClickListener.onClick(v);
				}
			});

		    // Reads the full display size to decide between the portrait and landscape sizing
		    // below.
		    DisplayMetrics dm = new DisplayMetrics();
		    getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		    int screenWidth = dm.widthPixels;
		    int screenHeight = dm.heightPixels;
		    // buttonHeight sets the icon's height in both orientations and is subtracted from the
		    // panel's width in landscape.
		    int buttonHeight = DeviceUtils.dpToPx(this.getContext(), 60.0F);
		    int minPanelHeight = DeviceUtils.dpToPx(this.getContext(), 350.0F);

			String debugMessage = Base64DecryptUtils.decrypt(new byte[]{}, 23) + minPanelHeight + Base64DecryptUtils.decrypt(new byte[]{}, 108) + screenWidth + Base64DecryptUtils.decrypt(new byte[]{}, 124) + screenHeight;
			LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 157), debugMessage);

		    // A square screen counts as portrait. The panel spans the width minus 30-unit side
		    // margins and is minPanelHeight tall.
		    if (screenWidth<=screenHeight) {
			    int panelMargin = DeviceUtils.dpToPx(this.getContext(), 30.0F);
			    int panelHeight = minPanelHeight;
			    RelativeLayout.LayoutParams panelDp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
			    panelDp.rightMargin = panelMargin;
			    panelDp.leftMargin = panelMargin;
			    panelDp.addRule(RelativeLayout.CENTER_IN_PARENT);
			    panelLayout.setLayoutParams(panelDp);

			    int iconMargin = DeviceUtils.dpToPx(this.getContext(), 70.0F);
			    RelativeLayout.LayoutParams iconDp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
			    iconDp.rightMargin = iconMargin;
			    iconDp.leftMargin = iconMargin;
			    // The negative bottom margin pulls the icon down so it overlaps the panel's top
			    // edge.
			    iconDp.bottomMargin = DeviceUtils.dpToPx(this.getContext(), -22.0F);
				iconDp.addRule(RelativeLayout.ABOVE, panelResId);
				iconDp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    iconView.setLayoutParams(iconDp);
		    } else {
				// In landscape the panel is limited to the smaller of the screen height and
				// minPanelHeight, so it fits on short screens.
				int widthPx = screenHeight < minPanelHeight ? screenHeight : minPanelHeight;

			    // Example, if dpToPx gives 2 px per unit on a 1920x1080 screen: buttonHeight=120
			    // and minPanelHeight=700, so widthPx=min(1080,700)=700, panelWidth=580 and
			    // panelHeight=580-20=560.
			    int panelWidth = widthPx - buttonHeight;
			    int panelHeight = panelWidth - DeviceUtils.dpToPx(this.getContext(), 10.0F);
			    RelativeLayout.LayoutParams panelDp = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
			    // A bottom margin of -buttonHeight (for example -120) moves the centred panel down
			    // by half that amount, which makes room for the icon above it.
			    panelDp.bottomMargin = buttonHeight*-1;
			    panelDp.addRule(RelativeLayout.CENTER_IN_PARENT);
			    panelLayout.setLayoutParams(panelDp);

				debugMessage = HexDecryptUtils.decrypt(new byte[]{}, 241) + widthPx;
			    LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 168), debugMessage);
				debugMessage = HexDecryptUtils.decrypt(new byte[]{}, 58) + buttonHeight;
			    LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 29), debugMessage);

			    int iconMargin = DeviceUtils.dpToPx(this.getContext(), 70.0F);
			    // The icon's width is widthPx minus two 70-unit margins, for example 700-280=420
			    // px, so it stays narrower than the panel.
			    RelativeLayout.LayoutParams iconDp = new RelativeLayout.LayoutParams(widthPx-(iconMargin*2), buttonHeight);
				iconDp.bottomMargin = DeviceUtils.dpToPx(this.getContext(), -34.0F);
				iconDp.topMargin = DeviceUtils.dpToPx(this.getContext(), 10.0F);
				iconDp.addRule(RelativeLayout.ABOVE, panelResId);
				iconDp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    iconView.setLayoutParams(iconDp);

			    int closeButtonSide = DeviceUtils.dpToPx(this.getContext(), 40.0F);
			    RelativeLayout.LayoutParams closeDp = new RelativeLayout.LayoutParams(closeButtonSide, closeButtonSide);
			    // The close control is placed to the right of the icon only in landscape; in
			    // portrait it keeps its XML position.
			    closeDp.addRule(RelativeLayout.RIGHT_OF, iconResId);
				closeDp.leftMargin = DeviceUtils.dpToPx(this.getContext(), 10.0F);
				closeDp.topMargin = DeviceUtils.dpToPx(this.getContext(), 18.0F);
			    closeButton.setLayoutParams(closeDp);
		    }

	        // Must come before setContentView, because Android rejects window features requested
	        // after the content is set.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

			// Clearing the dim and the background, and stretching the window to full size, leaves
			// the inflated panel's own centring and margins to decide where things appear.
			Window dialogWindow = getWindow();
	        if (dialogWindow 			    != null) {
	        	dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	        	dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
	        	dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
	        	dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	        	dialogWindow.setDimAmount(0.0f);
	        }
        } else {
    		// Fallback path: a centred window that wraps its content, with the views found by id
    		// after setContentView.
    		packageName = context.getPackageName();
    		Window dialogWindow = getWindow();
    		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
    		dialogWindow.setGravity(Gravity.CENTER);
    		
    		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;  // 宽度  
    		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
    		dialogWindow.setAttributes(lp);

	        res = context.getResources();
	        packageName = context.getPackageName();
	        int mainLayout = res.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 108), packageName);
	        ViewGroup view2 = (ViewGroup)LayoutInflater.from(context).inflate(mainLayout, null);
	    	// This view is looked up through the generated R class rather than by name, and its
	    	// text is replaced with a fixed string.
	    	TextView fileBox = (TextView) view2.findViewById(R.id.pt2);
	        fileBox.setText(HexDecryptUtils.decrypt(new byte[]{}, 212));

	        setContentView(view2);
	        res = context.getResources();
	        int imageResId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 2), packageName);
	        // The window background is set from a drawable looked up by name, in place of the
	        // default dialog frame.
	        getWindow().setBackgroundDrawableResource(imageResId);

	        // Same formatting as the main path (progress/100, then a suffix), but the TextView is
	        // local, so the percentText field stays null here.
	        if (progress>0) {
			    double percentage = 100.0;
			    DecimalFormat df = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 65));
		    	res = context.getResources();
				packageName = context.getPackageName();
		    	TextView percentText = (TextView) findViewById(res.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 190), packageName));
		    	if (percentText != null) {
		    		percentText.setText(df.format(progress/percentage)+HexDecryptUtils.decrypt(new byte[]{}, 133));
		    	}
	        }

	        // Unlike the main path, the marquee is not restarted on click here.
	        if(message.length()>0) {
		    	res = context.getResources();
				packageName = context.getPackageName();
		    	TextView msgText = (TextView) findViewById(res.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 5), packageName));
				if (msgText 		!= null) {
					msgText.setHorizontallyScrolling(true);
					msgText.setMarqueeRepeatLimit(-1);
					msgText.setClickable(true);
					msgText.setFocusableInTouchMode(true);
					msgText.requestFocus();
					msgText.setText(message);
				}
	        }

	        res = context.getResources();
			packageName = context.getPackageName();
			int primaryId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 85), packageName);
			// Found through the dialog's findViewById, which searches the content view set above.
			primaryButton = findViewById(primaryId);
			if (primaryButton != null) {
				primaryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (primaryClickListener!=null)
							primaryClickListener.onClick(v);
					}
				});
			}
			// Both buttons start hidden and appear only when a non-null listener is passed to the
			// matching setter.
			primaryButton.setVisibility(View.GONE);

			res = context.getResources();
			packageName = context.getPackageName();
			int secondaryId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 136), packageName);
			secondaryButton = findViewById(secondaryId);
			if (secondaryButton != null) {
				secondaryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (secondaryClickListener!=null)
							secondaryClickListener.onClick(v);
					}
				});
			}
			secondaryButton.setVisibility(View.GONE);

			res = context.getResources();
			packageName = context.getPackageName();
			int titleId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 179), packageName);
			// titleView, progressText and progressIcon are assigned only on this path; on the main
			// path they stay null, so setTitle and showProgress do nothing there.
			titleView = findViewById(titleId);

			res = context.getResources();
			packageName = context.getPackageName();
			int progressTextId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 236), packageName);
			progressText = findViewById(progressTextId);

			res = context.getResources();
			packageName = context.getPackageName();
			int progressIconId = res.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 31), packageName);
			progressIcon = findViewById(progressIconId);

			res = context.getResources();
			packageName = context.getPackageName();
			int closeButtonId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 211), packageName);
			// The result is assigned to ImageButton through a generic findViewById, so the view
			// with this id must be an ImageButton or the assignment throws ClassCastException.
			ImageButton button = findViewById(closeButtonId);
			if (button != null) {
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
        }
	}
	
	/**
	 * Expects a fraction: 0.5 becomes (int)(0.5*100)=50 between a prefix and a suffix. The cast
	 * truncates, so values that are not exact in float can show one less. Zero or negative input
	 * changes nothing, and the views are never hidden again.
	 */
	public void showProgress(float progress) {
		if (progress > 0) {
			float percentage = 100.0F;
			if (progressText != null) {
				progressText.setText(Base64DecryptUtils.decrypt(new byte[]{}, 28)+(int)(progress*percentage)+HexDecryptUtils.decrypt(new byte[]{}, 143));
				progressText.setVisibility(View.VISIBLE);
			}
			if (progressIcon != null)
				progressIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Empty titles are ignored, so the current text stays; title must not be null because length()
	 * is called on it.
	 */
	@Override
	public void setTitle(CharSequence title) {
		if(title.length() > 0) {
			if (titleView != null)
				titleView.setText(title);
		}
	}

	/**
	 * A null listener hides the button and clears the field, so the wrapper listener then does
	 * nothing. A non-null one shows the button and is used on the next click.
	 */
	public void setPrimaryClickListener(View.OnClickListener listener) {
		int visible = (listener!=null ? View.VISIBLE : View.GONE);
		primaryButton.setVisibility(visible);
		primaryClickListener = listener;
	}

	public void setSecondaryClickListener(View.OnClickListener listener) {
		int visible = (listener!=null ? View.VISIBLE : View.GONE);
		secondaryButton.setVisibility(visible);
		secondaryClickListener = listener;
	}
}
