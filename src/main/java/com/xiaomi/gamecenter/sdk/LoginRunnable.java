/*
 * Runs one login attempt on the calling thread and blocks until the login action reports back
 * through LoginActionCallback, which shares the action and the lock with this runnable. Afterwards
 * the result code and any account in the action's bundle choose a tracking number, the global
 * login flag and the float window state. Codes -15, -16 and -17 with no account start a new login
 * instead of reporting. Every other outcome ends in listener.finishLoginProcess. Because run waits
 * on a monitor, it must not run on a thread that the login action itself needs.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.PayVerifyStateCache;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatConfigManager;

public class LoginRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * autoLogin is copied into the request bundle, activity starts the action and supplies the
     * package name for logging, and listener receives the final result.
     */
    public final boolean autoLogin;
    public final Activity activity;
    public final OnLoginProcessListener listener;

    public LoginRunnable(boolean autoLogin, Activity activity, OnLoginProcessListener listener) {
        this.autoLogin = autoLogin;
        this.activity = activity;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A supported PatchProxy redirect replaces the whole login run, so none of the state below
        // changes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], void.class).isSupported) {
            return;
        }
        // The flag is cleared first, so it reads false for the whole time the thread is waiting.
        MiCommplatform.IS_LOGGED_IN = false;
        // A new zero-length array on each run gives every run its own monitor, shared only with
        // the callback built below.
        byte[] lock = new byte[0];
        ActionTransfor.DataAction action = new ActionTransfor.DataAction();
        action.bundle.putBoolean(Base64DecryptUtils.decrypt(new byte[]{},
                47), autoLogin);
        action.bundle.putString(HexDecryptUtils.decrypt(new byte[]{}, 97),
                SDKAccountUtil.account);
        Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 130),
                HexDecryptUtils.decrypt(new byte[]{}, 136));
        // LOGIN stays in PayVerifyStateCache only while this thread waits, and it is removed right
        // after the wait returns.
        PayVerifyStateCache.add(MiClassKey.LOGIN);
        // Block until the login action reports its result through the callback; the lock is held from the start of the
        // action so that its notify cannot come before the wait
        synchronized (lock) {
            ActionTransferUtils.transfer(activity, MiClassKey.LOGIN, action, new LoginActionCallback(this, action, lock), true);
            try {
                lock.wait();
            } catch (Exception e) {}
        }
        PayVerifyStateCache.remove(MiClassKey.LOGIN);
        // The account and step are read from the same bundle that was sent, so the callback must
        // have written its results into that bundle before it notified the lock.
        MiAccountInfo accountInfo = (MiAccountInfo) action.bundle.getParcelable(HexDecryptUtils.decrypt(new byte[]{}, 119));
        int step = action.bundle.getInt(HexDecryptUtils.decrypt(new byte[]{}, 78));
        OneTrackNumBean.Builder builder;
        int trackNum;
        OneTrackNumBean.Builder numBuilder;
        OneTrackNumBean bean;
        // Without an account, codes -15, -16 and -17 reset touch and call miLogin again with the
        // stored static activity and listener. Each passes a different third argument, and -17
        // passes null. They return early, so this runnable's listener is never called for them.
        if (accountInfo == null) {
            int resultCode = action.resultCode;
            if (resultCode == -15) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance()
                        .miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener,
                        HexDecryptUtils.decrypt(new byte[]{}, 21));
                return;
            }
            if (resultCode == -16) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance()
                        .miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener,
                        Base64DecryptUtils.decrypt(new byte[]{}, 216));
                return;
            }
            if (resultCode == -17) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance()
                        .miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, null);
                return;
            }
            // Any other failure without an account is tracked as 2047 and then reaches the common
            // tail below.
            builder = new OneTrackNumBean.Builder();
            trackNum = 2047;
            numBuilder = builder.num(trackNum);
            bean = numBuilder.build();
            DataCollectFactory.getInstance().trackNum(bean);
        } else {
            int resultCode = action.resultCode;
            // Only code 0 with an account counts as a full success. It records four things:
            // tracking number 20 with the step, then 2045 and 2100, the stored account, and the
            // float manager login.
            if (resultCode == 0) {
                try {
                    // Building the message calls getPackageName, and any exception is caught so
                    // that tracking and storing the account still happen.
                    Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 152),
                            HexDecryptUtils.decrypt(new byte[]{}, 211)
                            + activity.getPackageName()
                            + Base64DecryptUtils.decrypt(new byte[]{}, 221)
                            + action.resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OneTrackNumBean stepBean = new OneTrackNumBean.Builder().num(20).step(String.valueOf(step)).build();
                DataCollectFactory.getInstance().trackNum(stepBean);
                OneTrackNumBean resultBean = new OneTrackNumBean.Builder().num(2045).build();
                DataCollectFactory.getInstance().trackNum(resultBean);
                OneTrackNumBean finishBean = new OneTrackNumBean.Builder().num(2100).build();
                DataCollectFactory.getInstance().trackNum(finishBean);
                MiCommplatform.getInstance().getMiAppInfo().setAccount(accountInfo);
                // Cached level and VIP info is cleared so that the float window does not show data
                // from an earlier account.
                MiFloatConfigManager.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);
                MiCommplatform.IS_LOGGED_IN = true;
                MiFloatManager.getInstance().onLogin();
            } else {
                // An account came back with a non-zero code. Code -12 is tracked as 10 and any
                // other code as 2046, for example -3 gives 2046.
                if (resultCode == -12) {
                    numBuilder = new OneTrackNumBean.Builder().num(10);
                } else {
                    builder = new OneTrackNumBean.Builder();
                    trackNum = 2046;
                    numBuilder = builder.num(trackNum);
                }
                bean = numBuilder.build();
                DataCollectFactory.getInstance().trackNum(bean);
            }
        }
        // Touch is reset on every path that reaches the listener. The early retry paths reset it
        // before they call miLogin.
        MiCommplatform.getInstance().setTouch(false);
        String logTag;
        String logMessage;
        // The flag follows only whether an account came back, not the result code. An account with
        // code -12 still leaves IS_LOGGED_IN true.
        if (accountInfo == null) {
            MiCommplatform.IS_LOGGED_IN = false;
            logTag = Base64DecryptUtils.decrypt(new byte[]{}, 17);
            logMessage = Base64DecryptUtils.decrypt(new byte[]{}, 98);
        } else {
            MiCommplatform.IS_LOGGED_IN = true;
            logTag = HexDecryptUtils.decrypt(new byte[]{},
                    143);
            logMessage = HexDecryptUtils.decrypt(new byte[]{}, 44);
        }
        Logger.e(logTag, logMessage);
        // The raw result code goes to the listener, and the account is null whenever no account
        // was returned.
        listener.finishLoginProcess(action.resultCode, accountInfo);
    }
}
