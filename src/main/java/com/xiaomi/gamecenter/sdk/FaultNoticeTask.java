/*
 * Asks the server for a fault notice for the game described by appInfo, then either shows it or
 * falls back to the regular notices. run() builds a MiAppEntry and sends
 * MessageRequest_GetFaultNotice with the application context. On a FaultInfo with code 0 it starts
 * ViewFaultNoticeActivity, passing the FaultInfo and the entry as extras. Otherwise it asks
 * NoticeManager for notices, with a FaultNoticeRequestListener that logs the outcome.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

/**
 *  运维紧急通知
 */
public class FaultNoticeTask implements Runnable {
    public final MiCommplatform commplatform;
    public final MiAppInfo appInfo;

    public FaultNoticeTask(MiCommplatform commplatform, MiAppInfo appInfo) {
        this.commplatform = commplatform;
        this.appInfo = appInfo;
    }


    @Override
    public void run() {
        // Any exception from the request or from starting the activity is caught below and only
        // its message is logged. After a failure neither the fault page nor the regular notices
        // are shown.
        try {

            MiAppEntry miAppEntry = new MiAppEntry(appInfo);
            MessageRequest_GetFaultNotice request = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(), miAppEntry);
            // A null result and a result with a nonzero code both take the else branch. For
            // example, code 1 leads to the regular notice request.
            FaultInfo faultInfo = request.execute();
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 145) + faultInfo);
            if (faultInfo != null && faultInfo.getCode() == 0) {
                // The intent is built and started on the context returned by
                // MiAntiSDK.getContext(), not on MiCommplatform.getApplicationContext().
                Intent intent = new Intent(MiAntiSDK.getContext(), ViewFaultNoticeActivity.class);
                // Both extras use keys returned by the decrypt calls. The receiving activity has
                // to read them with the same keys.
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 239), faultInfo);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 114), miAppEntry);
                MiAntiSDK.getContext().startActivity(intent);
            } else {
                // no fault notice to show, fall back to the regular notices
                NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeRequestListener(this));
            }

        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, e.getMessage());
        }

    }
}
