/*
 * Callback that FaultNoticeTask passes to NoticeManager.requestNotice. It only logs the result of
 * the regular notice request under MiCommplatform.TAG, adding the failure message on error.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;

public class FaultNoticeRequestListener extends RequestListener {
    public final FaultNoticeTask task;

    public FaultNoticeRequestListener(FaultNoticeTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 78));
    }

    @Override
    public void onFailure(String msg) {
        Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 187) + msg);
    }
}
