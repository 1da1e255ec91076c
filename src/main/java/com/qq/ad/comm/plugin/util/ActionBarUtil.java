/*
 * Reads and restores the screen chrome around content: the controller from ControllerHost, the
 * activity's action bar and the window's fullscreen flag. getSystemUiFlags packs the current state
 * into a bit mask and applySystemUiFlags applies such a mask, so a caller can save the state,
 * change it (for example with enterFullScreen) and later put it back. Each part is skipped when
 * the context yields no controller host or no Activity. getActivity finds the Activity by
 * unwrapping ContextWrapper layers.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.controller.Controller;
import com.qq.e.comm.plugin.controller.ControllerHost;

public class ActionBarUtil {

	// bits: 1/2 action bar shown/hidden, 4/8 controller shown/hidden,
	// 0x10/0x20 window not fullscreen/fullscreen
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static int getSystemUiFlags(Context context) {
		ControllerHost controller = ControllerHost.from(context);
		int flags = 0;
		if (controller != null) {
			// At most one of 4 or 8 is set, and neither when there is no host, so a clear pair
			// means no known state and applySystemUiFlags leaves that part alone.
			flags |= isControllerShowing(controller) ? 4 : 8;
		}
		Activity activity = getActivity(context);
		if (activity != null) {
			ActionBar actionBar = activity.getActionBar();
			if (actionBar != null) {
				flags |= actionBar.isShowing() ? 1 : 2;
			}
			WindowManager.LayoutParams params = activity.getWindow()
					.getAttributes();
			if (params != null) {
				// fullscreen flag check
				if ((params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
					// Example: action bar shown, controller visible and window fullscreen give
					// 1|4|0x20 = 0x25.
					flags |= 0x20;
				} else {
					flags |= 0x10;
				}
			}
		}
		return flags;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void applySystemUiFlags(Context context, int flags) {
		ControllerHost controller = ControllerHost
				.from(context);
		if (controller != null) {
			// If both bits of a pair are set, one wins: 4 over 8 here, 2 (hide) over 1 below, and
			// 0x10 (clear fullscreen) over 0x20.
			if ((flags & 4) > 0) {
				setControllerState(controller, true);
			} else if ((flags & 8) > 0) {
				setControllerState(controller, false);
			}
		}
		Activity activity = getActivity(context);
		if (activity != null) {
			ActionBar actionBar = activity.getActionBar();
			if (actionBar != null) {
				if ((flags & 2) > 0) {
					actionBar.hide();
				} else if ((flags & 1) > 0) {
					actionBar.show();
				}
			}
			if ((flags & 0x10) > 0) {
				activity.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else if ((flags & 0x20) > 0) {
				activity.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}

	public static void setControllerState(ControllerHost controller,
			boolean show) {
		Controller controllerView = controller.getController();
		if (controllerView != null) {
			// Persistence is turned off before each show or hide; a null controller view makes the
			// call do nothing.
			controllerView.setPersistent(false);
			if (show) {
				controllerView.show();
			} else {
				controllerView.hide();
			}
		}
	}

	public static boolean isApi14OrLater() {
		return Build.VERSION.SDK_INT >= 14;
	}

	public static boolean isControllerShowing(
			ControllerHost controller) {
		Controller controllerView = controller.getController();
		return controllerView == null ? false : controllerView.isShowing();
	}

	/**
	 * Gives true only when the class named by the decoded string loads and the SDK is 14 or later;
	 * a ClassNotFoundException is swallowed and gives false.
	 */
	public static boolean isPrimaryClassAvailable() {
		boolean available = false;
		try {
			Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 226));
			if (Build.VERSION.SDK_INT >= 14) {
				available = true;
			}
		} catch (ClassNotFoundException e) {
		}
		return available;
	}

	public static boolean isSecondaryClassAvailable() {
		boolean available = false;
		try {
			Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 32));
			if (Build.VERSION.SDK_INT >= 14) {
				available = true;
			}
		} catch (ClassNotFoundException e) {
		}
		return available;
	}

	/**
	 * Recurses through base contexts until it reaches an Activity; gives null for a null context
	 * or when the chain ends in a context that is neither an Activity nor a wrapper.
	 */
	public static Activity getActivity(Context context) {
		if (context != null) {
			if (context instanceof Activity) {
				return (Activity) context;
			} else if (context instanceof ContextWrapper) {
				return getActivity(((ContextWrapper) context).getBaseContext());
			}
		}
		return null;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void enterFullScreen(Context context) {
		ControllerHost controller = ControllerHost
				.from(context);
		if (controller != null) {
			setControllerState(controller, false);
		}
		Activity activity = getActivity(context);
		if (activity != null) {
			ActionBar actionBar = activity.getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
			// Using the same value as flag and mask turns fullscreen on; to undo it, pass a mask
			// saved earlier from getSystemUiFlags to applySystemUiFlags.
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
