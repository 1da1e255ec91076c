/*
 * Runnable that sends a reward request and reports the outcome to a RewardListener, recording a
 * tracking event for each case. MessageFactory.requestReward is called with the app id, extra, and
 * the package version code and name. The reply is parsed as JSON for a code, two URLs and a finish
 * flag. Code 200 records 2051 with the flag and calls onSuccess. Any other code records 2052 with
 * the code and calls onError(code). A parse failure records 2053 with the exception message and
 * calls onError(-1).
 */
package com.xiaomi.gamecenter.sdk;

import android.content.pm.PackageInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

public class RewardRequestTask implements Runnable {

    public final MiCommplatform commplatform;

    /**
     * Passed unchanged into the reward request.
     */
    public final String extra;

    public final PackageInfo packageInfo;

    public final RewardListener listener;

    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardRequestTask(MiCommplatform MiCommPlatform, String extra, PackageInfo pkgInfo, RewardListener listener) {
        commplatform = MiCommPlatform;
        this.extra = extra;
        this.packageInfo = pkgInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request runs on the current thread outside the try block, so an exception here, such
        // as a null packageInfo, leaves run without calling the listener.
        String msg = MessageFactory.requestReward(MiCommplatform.sApplication, MiCommplatform.appInfo.getAppId(), this.extra, this.packageInfo.versionCode, this.packageInfo.versionName);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // optInt gives 0 when the key is absent, so a reply without a code takes the error
            // branch as onError(0). The optString calls give "" and optBoolean gives false for
            // missing keys.
            int code = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 83));
            String clickUrl = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 255));
            String exposeUrl = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 113));
            boolean finishTask = jsonObject.optBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 106), false);
            // For example, a reply with code 200 and finish flag true records step "true" and
            // passes both URLs and true to onSuccess.
            if (200 == code) {
                OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder()
                        .num(2051)
                        .step(String.valueOf(finishTask))
                        .build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                this.listener.onSuccess(clickUrl, exposeUrl, finishTask);
            } else {
                OneTrackNumBean oneTrackNumBean2 = new OneTrackNumBean.Builder()
                        .num(2052)
                        .step(String.valueOf(code))
                        .build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean2);
                this.listener.onError(code);
            }
        } catch (Exception exception) {
            OneTrackNumBean oneTrackNumBean3 = new OneTrackNumBean.Builder()
                .num(2053)
                .step(exception.getMessage())
                .build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean3);
            exception.printStackTrace();
            // This catch also covers the listener calls above, so an exception thrown by onSuccess
            // or onError leads to a further onError(-1).
            this.listener.onError(-1);
        }
    }
}
