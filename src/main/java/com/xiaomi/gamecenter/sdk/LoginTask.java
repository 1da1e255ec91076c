/*
 * Runs one login attempt on the calling thread and reports the outcome through
 * OnLoginProcessListener, recording numbered tracking events along the way. It first clears
 * MiCommplatform.IS_LOGGED_IN. It may start a game-center component. It then checks the SDK
 * connection state and calls the bound service's miLogin under MiCommplatform.serviceLock. The
 * result code picks the branch. A thrown exception leads to a fallback that can wait for the
 * activity and hand the same arguments to SDKAccountUtil.login. Whichever way run exits, the
 * finally block clears the touch state on MiCommplatform.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiManager;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatConfigManager;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

/**
 * 登录任务
 */
public class LoginTask implements Runnable {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * These four arguments are captured once and passed unchanged to SDKAccountUtil.login if the
	 * fallback path retries the login.
	 */
	public final Activity activity;
	public final OnLoginProcessListener listener;
	public final LoginType loginType;
	public final String extra;

	public LoginTask(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extra) {
		this.activity = activity;
		this.listener = listener;
		this.loginType = loginType;
		this.extra = extra;
	}

	@Override
	public void run() {
		if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], void.class).a) {
			return;
		}
		try {
			String TAG = Logger.DEF_TAG;
			Logger.d(TAG, Base64DecryptUtils.decrypt(new byte[]{121, 55, 47, 101, 114, 78, 106, 52, 108, 80, 117, 99, 57, 90, 117, 55, 50, 97, 67, 65, 56, 53, 98, 107, 107, 118, 117, 89, 47, 81, 61, 61, 10}, 184));
			// The flag is cleared before anything else, so every failure leaves the platform
			// marked logged out. It is set to true again only in the account block near the end.
			MiCommplatform.IS_LOGGED_IN = false;
			OSUtils.ROM rom = OSUtils.getRom();
			// Unless the ROM name matches one of two names, compared case-insensitively, this
			// starts an explicit intent to a component in the game center package and blocks for
			// 500 ms. Any failure to start or sleep is only printed, so the login continues.
			if (!Base64DecryptUtils.decrypt(new byte[]{}, 10).equalsIgnoreCase(rom.name())
					&& !Base64DecryptUtils.decrypt(new byte[]{}, 132).equalsIgnoreCase(rom.name())) {
				Intent serverIntent = new Intent();
				ComponentName componentName = new ComponentName(AppInfo.gameCenterPackage, HexDecryptUtils.decrypt(new byte[]{}, 26));
				try {
					serverIntent.setComponent(componentName);
					serverIntent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 249));
					activity.startActivity(serverIntent);
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			MiCommplatform mInstance = MiCommplatform.getInstance();
			// A non-zero connect state ends the attempt before the service is called. It records
			// event 4010, reports -102 with no account and tells the float window the login
			// failed.
			if (SDKConnection.getConnectState() != 0) {
				mInstance.setTouch(false);
				OneTrackNumBean failedTelBlockLoginNoServiceOnTel1 = new OneTrackNumBean.Builder().num(4010).build();
				DataCollectFactory.getInstance().trackNum(failedTelBlockLoginNoServiceOnTel1);
				listener.finishLoginProcess(-102, null);
				MiFloatManager.getInstance().onLoginFailed();
				return;
			} else {
				OneTrackNumBean loginEvent = new OneTrackNumBean.Builder().num(2011).build();
				DataCollectFactory.getInstance().trackNum(loginEvent);
			}

			//发起登录请求
			LoginResult result;
			MiAccountInfo miAccountInfo = null;
			// The bundle always carries the login type and one fixed entry. The extra entry is
			// added only when the string is non-empty, so null and "" both leave it out.
			Bundle args = new Bundle();
			args.putString(Base64DecryptUtils.decrypt(new byte[]{}, 247), loginType.toString());
			if (!TextUtils.isEmpty(extra)) {
				args.putString(Base64DecryptUtils.decrypt(new byte[]{}, 13), extra);
			}
			args.putString(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 206));
			// The login call and the copy of the account into MiAppInfo happen together under
			// serviceLock, so other code synchronizing on that lock waits for both. For errcode
			// -116 the copy is skipped and miAccountInfo stays null.
			synchronized (MiCommplatform.serviceLock) {
				Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 112));
				// Any exception from this call skips all result handling and lands in the catch
				// block below.
				result = SDKConnection.getService().miLogin(mInstance.getVersion(), null, args);
				Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 132));
				if (result != null && result.getErrcode() != -116) {
					miAccountInfo = result.getAccount();
					if (miAccountInfo != null) {
						MiAppInfo miAppInfo = mInstance.getMiAppInfo();
						miAppInfo.setAccount(miAccountInfo);
					}
				}
			}
			Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 172) + result);
			// The result is stored even when it is null, before any branch on it.
			MiFloatConfigManager.getInstance().setLoginResult(result);
			OneTrackNumBean loginEvent1 = new OneTrackNumBean.Builder().num(2012).build();
			DataCollectFactory.getInstance().trackNum(loginEvent1);
			mInstance.setTouch(false);
			//处理登录返回结果
			if (result == null) {
				// A null result is reported as -102 with event 4012.
				OneTrackNumBean failedTelBlockLoginNoServiceOnTel3 = new OneTrackNumBean.Builder().num(4012).build();
				DataCollectFactory.getInstance().trackNum(failedTelBlockLoginNoServiceOnTel3);
				listener.finishLoginProcess(-102, null);
				MiFloatManager.getInstance().onLoginFailed();
				return;
			}
			// For -18008 a toast is shown and the listener gets -102 rather than the service's own
			// code.
			if (result.getErrcode() == -18008) {
				mInstance.sendToastMsg();
				OneTrackNumBean failedTelBlockLoginNoServiceOnTel2 = new OneTrackNumBean.Builder().num(4011).build();
				DataCollectFactory.getInstance().trackNum(failedTelBlockLoginNoServiceOnTel2);
				listener.finishLoginProcess(-102, null);
				MiFloatManager.getInstance().onLoginFailed();
				return;
			}
			if (result.getErrcode() == 0) {
				// On success the uid is tracked twice, under events 20 and 2100, before the fuid
				// is fetched.
				OneTrackNumBean loginSuccessTel = new OneTrackNumBean.Builder().num(20).step(result.getAccount().getUid()).build();
				DataCollectFactory.getInstance().trackNum(loginSuccessTel);
				OneTrackNumBean loginUidTel = new OneTrackNumBean.Builder().num(2100).step(result.getAccount().getUid()).build();
				DataCollectFactory.getInstance().trackNum(loginUidTel);
				String fUid = mInstance.getFuidFromService();
				AntiManager.getInstance().onLogin();
				DataCollectFactory.getInstance().updateFuid(fUid);
				// fUid is parsed as a decimal long. Empty, null or non-numeric text, such as "abc"
				// throwing NumberFormatException, stores 0, so a value is set on every successful
				// login.
				try {
					if (!TextUtils.isEmpty(fUid)) {
						long fuidLong = Long.parseLong(fUid);
						GeneralStatInfo.setFuid(fuidLong);
					} else {
						GeneralStatInfo.setFuid(0L);
					}
				} catch (Exception e) {
					GeneralStatInfo.setFuid(0L);
				}
			} else {
				// Any other non-zero code records 4012 and a float-window failure but does not
				// return, so the listener still receives the service's own code at the end.
				OneTrackNumBean failedTelBlockLoginNoServiceOnTel3 = new OneTrackNumBean.Builder().num(4012).build();
				DataCollectFactory.getInstance().trackNum(failedTelBlockLoginNoServiceOnTel3);
				MiFloatManager.getInstance().onLoginFailed();
			}
			// For -116 the listener gets the account already held by MiCommplatform instead of the
			// result's, and the account setup below is skipped.
			if (result.getErrcode() == -116) {
				Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 14),
						Base64DecryptUtils.decrypt(new byte[]{}, 81) + result.getErrcode() + HexDecryptUtils.decrypt(new byte[]{}, 53) + (mInstance.getMiAccountInfo() == null));
				listener.finishLoginProcess(result.getErrcode(), mInstance.getMiAccountInfo());
				return;
			}
			// miAccountInfo is non-null whenever the result carried an account, not only for
			// errcode 0. Cached level and VIP info is cleared, the account update task is queued,
			// and IS_LOGGED_IN is set only after the connection and account utilities are told.
			if (miAccountInfo != null) {
				MiFloatConfigManager.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);
				MilinkAccountProps milinkAccountProps = mInstance.getMilinkAccountProps();
				if (milinkAccountProps != null) {
					MiFloatConfigManager.getInstance().setMilinkAccountProps(milinkAccountProps);
				}
				HyUtils.getExecutor().submit(new AccountUpdateTask(this, miAccountInfo));
				SDKConnection.getInstance().onLogin();
				SDKAccountUtil.onLogin();
				MiCommplatform.IS_LOGGED_IN = true;
				MiFloatManager.getInstance().onLoginSucceeded();
			}
			Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 163) + result.getErrcode() + HexDecryptUtils.decrypt(new byte[]{}, 100) + (result.getAccount() == null));
			// The service's errcode and account are passed on unchanged.
			listener.finishLoginProcess(result.getErrcode(), result.getAccount());
		} catch (Exception e) {
			Logger.e(Logger.getStackTraceString(e));
			MiCommplatform mInstance = MiCommplatform.getInstance();
			mInstance.setTouch(false);
			// If the SDK service exists, the exception is final: event 4013 records the stack
			// trace and -102 is reported.
			if (MiCommplatform.isSdkServiceExist(activity)) {
				OneTrackNumBean mTrackNum = new OneTrackNumBean.Builder().num(4013).exStack(Logger.getStackTraceString(e)).build();
				DataCollectFactory.getInstance().trackNum(mTrackNum);
				listener.finishLoginProcess(-102, null);
				MiFloatManager.getInstance().onLoginFailed();
				return;
			}
			try {
				// Otherwise the thread polls every 500 ms until the activity has focus or is
				// finishing. An interrupt stops the wait early.
				while (!activity.hasWindowFocus() && !activity.isFinishing()) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
						break;
					}
				}
				// After the wait the service is checked again. If it is present, the same login is
				// delegated (event 2010); if not, -102 is reported (event 4014).
				if (MiCommplatform.isSdkServiceExist(activity)) {
					OneTrackNumBean mTrackNum = new OneTrackNumBean.Builder().num(2010).build();
					DataCollectFactory.getInstance().trackNum(mTrackNum);
					SDKAccountUtil.login(activity, listener, loginType, extra);
				} else {
					OneTrackNumBean mTrackNum = new OneTrackNumBean.Builder().num(4014).build();
					DataCollectFactory.getInstance().trackNum(mTrackNum);
					listener.finishLoginProcess(-102, null);
					MiFloatManager.getInstance().onLoginFailed();
				}
			} catch (Exception e1) {
				// Any failure inside the fallback itself still reports -102 to the listener.
				listener.finishLoginProcess(-102, null);
				MiFloatManager.getInstance().onLoginFailed();
				e1.printStackTrace();
			}
		} finally {
			// The touch state is cleared on every exit, including the early returns and the
			// delegated retry.
			MiCommplatform mInstance = MiCommplatform.getInstance();
			mInstance.setTouch(false);
		}
	}
}
