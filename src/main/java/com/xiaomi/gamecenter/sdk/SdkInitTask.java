/*
 * Runnable that runs the SDK init request on the current thread. It builds a MiAppEntry from
 * appInfo, executes ReqSdkInit and wraps the returned JSON in SdkInitResult. On code 200 it passes
 * the JSON to AsyncInitUtils, stores the float config, calls requestZHY when HyUtils enables it,
 * and acts on a crash notice. Code 1549 posts InitFailToastTask to the main handler. Any other
 * code gets only the debug log. Exceptions are logged, not thrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatConfigManager;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SdkInitTask implements Runnable {

    public final MiCommplatform commplatform;

    public final MiAppInfo appInfo;

    public final Context context;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SdkInitTask(MiCommplatform comp, MiAppInfo appInfo, Context appContext) {
        this.commplatform = comp;
        this.appInfo = appInfo;
        this.context = appContext;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MiAppEntry mae = new MiAppEntry(appInfo);
            ReqSdkInit reqSdkInit = new ReqSdkInit(context, mae);
            // execute blocks until the reply arrives, which is why this task runs as a Runnable
            // and not on the caller's path.
            JSONObject requestJson = reqSdkInit.execute();
            SdkInitResult result = new SdkInitResult(requestJson);

            Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 100) + requestJson.toString());

            if (result.getRetCode() == 200) {

                // AsyncInitUtils processes the reply first, before the float config is set, ZHY is
                // requested or the crash notice is handled.
                AsyncInitUtils.handleInitResult(requestJson, appInfo);

                // optString returns an empty string when the key is absent, so setConfig still
                // gets called, just with empty text.
                MiFloatConfigManager.getInstance().setConfig(requestJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 167)));

                // 检查ZHY
                if (HyUtils.isHyEnabled(MiCommplatform.sApplication)) {
                    commplatform.requestZHY();
                }

                SdkInitResult.CrashNotice cn = result.getCrashNotice();

                // Only a notice with status 1 is acted on. It is stored in
                // MiCommplatform.crashNotice and tracked as 4160, and it is handled at once only
                // if a foreground activity is still referenced.
                if (cn != null && cn.getStatus() == 1) {
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 35));
                    MiCommplatform.crashNotice = cn;
                    OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder()
                            .num(4160)
                            .build();
                    DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 227) + MiCommplatform.foregroundActivity);
                    WeakReference<Activity> foregroundActivity = MiCommplatform.foregroundActivity;
                    // The weak reference can be null or cleared. Both are checked so handleCrash
                    // is not called without a live activity.
                    if (foregroundActivity != null && foregroundActivity.get() != null) {
                        MiCommplatform.handleCrash(MiCommplatform.foregroundActivity.get(), cn);
                    }
                }
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 119));
            } else if (result.getRetCode() == 1549) {
                // If MainHandler is null, the failure toast is skipped without a message.
                Handler handler = MiCommplatform.MainHandler;
                if (handler != null) {
                    // The toast is posted so it is shown from the main handler's thread rather
                    // than the thread running this task.
                    handler.post(new InitFailToastTask(this));
                }
            }

        } catch (Exception ee) {
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 234) + Logger.getStackTraceString(ee));

        }
    }
}
