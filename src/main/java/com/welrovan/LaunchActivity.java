package com.welrovan;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.bridge.LaunchHelper;
import app.sdk.bridge.GameSdkBridge;
import app.settings.loader.AppConfig;
import app.bootstrap.SdkBootstrap;
import app.bootstrap.EventTracker;
import app.net.ipcity.LogUtils;
import app.net.ipcity.KvStore;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 启动
 */
public class LaunchActivity extends Activity {

	private final String TASK_DATA = HexDecryptUtils.decrypt(new byte[]{}, 252);

	private final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 151);

	private Bundle intentBundle;

	private Uri intentData;

	private HashMap<String, String> parserIntentForScheme(Intent intent) {
		if (intent == null) {
			return null;
		}
		HashMap<String, String> params = new HashMap<>();
		String action = intent.getAction();

		LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 231) + intent);
		Bundle b = intent.getExtras();
		if (b != null) {
			Set<String> keySet = b.keySet();
			for (String key : keySet) {
				LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 188) + key + Base64DecryptUtils.decrypt(new byte[]{}, 77) + b.get(key));
				params.put(key, b.getString(key));
			}
		}

		Uri uri = intent.getData();
		LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 246) + uri);
		if (TextUtils.isEmpty(action) || uri == null) {
			return params;
		}
		{
			String host = uri.getHost();
			String scheme = uri.getScheme();
			LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 90) + host + HexDecryptUtils.decrypt(new byte[]{}, 152) + scheme);
			if (!TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 137), scheme)) {
				return params;
			}
			if (!host.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 102))) {
				return params;
			}
			Set<String> argSet = uri.getQueryParameterNames();
			for (String arg : argSet) {
				String value = uri.getQueryParameter(arg);
				params.put(arg, value);
				LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 132) + arg + HexDecryptUtils.decrypt(new byte[]{}, 120) + value);
			}
		}
		return params;
	}

	/**
	 * 获取task列表
	 */
	public void getActivityList() {
		ActivityManager am = (ActivityManager) getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 209));
		List<ActivityManager.RunningTaskInfo> runninglist = am.getRunningTasks(10);

		if (runninglist != null) {
			StringBuffer actLists = new StringBuffer();
			for (int i = 0; i < runninglist.size(); i++) {
				Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 231) + runninglist.get(i).baseActivity.toShortString() + Base64DecryptUtils.decrypt(new byte[]{}, 208) + runninglist.get(i).id);
				String activityName = runninglist.get(i).baseActivity.toShortString();
				if (!TextUtils.isEmpty(activityName)) {
					if (i == runninglist.size() - 1) {
						actLists.append(activityName);
					} else {
						actLists.append(activityName).append(HexDecryptUtils.decrypt(new byte[]{}, 113));
                    }
                }
            }
            if (actLists.length() > 0) {
                KvStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 242), actLists.toString());
            }
        }
    }

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.getInstance();

		Intent intent = getIntent();
		HashMap<String, String> deeplinkMap = parserIntentForScheme(intent);
		if (deeplinkMap != null && deeplinkMap.size() > 0) {
			// 存储scheme信息
			GameSdkBridge.getInstance().setDeeplinkParams(deeplinkMap);
		}

		if (null != intent && ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
			SdkBootstrap.dispatchNewIntent(null, intent);
			finish();
			return;
		}
		LaunchHelper.getInstance().onAppStart(this);

        EventTracker.advanceStage(2);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intentBundle = new Bundle(bundle);
            }
            String data = getIntent().getDataString();
            if (data != null) {
                intentData = getIntent().getData();
            }
        }
        LaunchHelper.getInstance().onActivityCreated(this, intentData, intentBundle);
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 173) + requestCode);

        switch (requestCode) {
        case 1: {
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == -1) { // 拒绝的，记录当前时间
					KvStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 48), System.currentTimeMillis());
                }
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 185) + permissions[i] + HexDecryptUtils.decrypt(new byte[]{}, 81) + grantResults[i]);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				EventTracker.reportSimple(HexDecryptUtils.decrypt(new byte[]{}, 211));
			}

			LaunchHelper.getInstance().startMainActivity(this);
		}
			break;
		default:
		}
	}
}
