/*
 * Implements CounterTracker by delegating to the ReportClient singleton: cancelTask reports a
 * count for the request id with a null second argument, addCallback registers listeners as
 * pending, getCount reads totalCount, and init runs the UpdateChecker API-level check before
 * writing a debug log.
 */
package app.idcard.validation;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.razerdp.annotations.modules.ServiceImpl;

import app.update.callback.CounterTracker;
import app.sdk.core.common.module.account.listener.AccountLevelListener;
import app.net.ipcity.LogUtils;

@ServiceImpl
public class IdCardServiceImpl implements CounterTracker {

    @Override
    public void cancelTask(int requestId) {
        ReportClient.getInstance().reportCount(requestId, null);
    }

    @Override
    public void addCallback(AccountLevelListener callback) {
        // A null callback is dropped silently, so ReportClient never receives a null listener from
        // this method.
        if(callback == null){
            return;
        }
        ReportClient.getInstance().addPendingListener(callback);
    }

    @Override
    public int getCount() {
        return ReportClient.getInstance().totalCount;
    }

    @Override
    public void init(Context context) throws InterruptedException {
        UpdateChecker checker = UpdateChecker.getInstance();
        // getInstance may yield null; then the API-level check is skipped but the debug log still
        // runs.
        if (checker != null) {
            checker.checkApiLevel(context);
        }
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 4));
    }
}
