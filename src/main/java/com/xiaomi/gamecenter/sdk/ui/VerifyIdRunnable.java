/*
 * Requests a verification-id result for the current account and parses the response. When the
 * response says to continue, or carries code 407, it builds the user's details, gives them to
 * MiAntiSDK and starts its check for this package. Any other outcome, including an empty or
 * malformed response, ends the run without calling MiAntiSDK.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyIdRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyIdRunnable(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).a) {
            return;
        }
        // Built from the activity's account, uid, session and account type plus the app id from
        // MiCommplatform; the raw response string drives every decision below.
        String res = new MessageRequestNewVerifyId(activity, MiVerifyActivity.getAccount(activity), MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUid(activity), MiVerifyActivity.getSession(activity), MiVerifyActivity.getAccountType(activity)).request();
        MessageVerifyId messageVerifyId = null;
        int code;
        // Empty token and no continue are the defaults whenever the response cannot be parsed.
        String token = "";
        boolean isMiContinue = false;
        // Sentinel codes: -1 for an empty response and -2 for invalid JSON. Neither is 407 and
        // continue stays false, so both end in the early return.
        if (TextUtils.isEmpty(res)) {
            code = -1;
        } else {
            try {
                JSONObject json = new JSONObject(res);
                messageVerifyId = new MessageVerifyId(json);
                code = messageVerifyId.getCode();
                isMiContinue = messageVerifyId.isContinue();
                token = messageVerifyId.getToken();
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 147), String.valueOf(code));
            } catch (JSONException e) {
                e.printStackTrace();
                code = -2;
            }
        }

        // Both failure paths leave messageVerifyId null, so -1 and -2 are overwritten with -3
        // here; only a successful parse keeps the server's code.
        if (messageVerifyId == null) {
            code = -3;
        }

        // Uid and account type are converted to strings; the session is passed as is.
        UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUid(activity)),
                String.valueOf(MiVerifyActivity.getAccountType(activity)), MiVerifyActivity.getSession(activity));
        userInfo.setToken(token);
        // Continue takes priority over the code. With continue set, any code proceeds and report
        // 2027 is sent; continue false with code 407 proceeds with continue off; continue false
        // with, say, code 200 returns.
        if (isMiContinue) {
            ReporterUtils.getInstance().report(2027);
            userInfo.setMiContinue(true);
        } else if (code == 407) {
            userInfo.setMiContinue(false);
        } else {
            return;
        }
        // Reached only in the continue or 407 cases, with the token taken from the parsed
        // response.
        MiAntiSDK.setUserInfo(userInfo);
        MiAntiSDK.startCheck(activity.getPackageName());
    }
}
