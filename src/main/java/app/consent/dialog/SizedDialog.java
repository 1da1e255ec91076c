/*
 * Shows a dialog with the given layout and theme, centred in its window and sized by converting
 * the dp arguments to pixels.
 */
package app.consent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.consent.ConsentManager;

/**
 * 按指定尺寸居中显示的对话框
 */
public class SizedDialog extends Dialog {

	public SizedDialog(Context context,float widthDp,float heightDp,int layoutResID,int themeResId){
		super(context,themeResId);
		setContentView(layoutResID);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ConsentManager.dpToPx(context,widthDp);
		// A negative height skips conversion and is used as a raw LayoutParams value such as
		// MATCH_PARENT (-1); width has no such case.
		if (heightDp < 0) {
			params.height = (int)heightDp;
		}else {
			params.height = ConsentManager.dpToPx(context,heightDp);
		}
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

}
