/*
 * Gates the caller on a stored consent flag. launchConsent calls the listener's onAgree at once
 * when the flag is set; otherwise it stores the listener on the shared instance and starts
 * PelriRelActivity with the given resource id as an extra. The flag is read, set and cleared
 * through private SharedPreferences opened from a weakly held application context, so once that
 * context is gone reads report false and writes do nothing. dpToPx is a separate unit helper used
 * by the dialog.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.pelrirel.ui.PelriRelActivity;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

/**
 * 用户同意状态管理。
 */
public class ConsentManager {

	/**
	 * Created by the first getInstance call and then reused; nothing in this class resets it.
	 */
	public static ConsentManager instance;

	public static void launchConsent(@NonNull final Activity activity, int resId,@NonNull ConsentListener listener) {
		if (!ConsentManager.getInstance(activity).isAgreed()) {//未同意
			getInstance(activity).listener = listener;
			Intent intent = new Intent(activity,PelriRelActivity.class);
			intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},154),resId);
			activity.startActivity(intent);
		}else{//已同意
			listener.onAgree();
		}
	}

	/** 引用的上下文。 */
	public WeakReference<Context> contextRef;

	public ConsentListener listener;

	public ConsentManager(Context context){
		// Only the application context is kept, so an Activity passed in is not held by the
		// long-lived shared instance.
		contextRef = new WeakReference<Context>(context.getApplicationContext());
	}

	/**
	 * The context only matters on the first call; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static ConsentManager getInstance(Context context){
		if (instance == null) {
			instance = new ConsentManager(context);
		}
		return instance;
	}

	public static int dpToPx(Context context,float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5 = 5.0, so 5.
		return (int) (dp*density+0.5f);
	}

	/**
	 * 获取当前状态,true警告信息已被用户确认,否者false
	 */
	public boolean isAgreed(){
		boolean state = false;
		if (contextRef.get() != null) {
			SharedPreferences sharedPreferences = contextRef.get().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{},72),Context.MODE_PRIVATE);
			state = sharedPreferences.getBoolean(Base64DecryptUtils.decrypt(new byte[]{},151),false);
		}
		return state;
	}
	/**设置当前状态为true,表示警告信息已被用户同意
	 */
	public void setAgreed(){
		if (contextRef.get() != null) {
			SharedPreferences.Editor editor = contextRef.get().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{},101),Context.MODE_PRIVATE).edit();
			editor.putBoolean(HexDecryptUtils.decrypt(new byte[]{},138),true);
			// commit writes synchronously, so the new value is stored before this method returns.
			editor.commit();
		}
	}

	public void clearAgreed(){
		if (contextRef.get() != null) {
			SharedPreferences.Editor editor = contextRef.get().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 146), Context.MODE_PRIVATE).edit();
			editor.putBoolean(HexDecryptUtils.decrypt(new byte[]{},71),false);
			editor.commit();
		}
	}
}
