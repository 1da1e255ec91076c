/*
 * Handles the launcher SDK's auth status result. On the first successful AUTH result, it marks the
 * manager as succeeded and schedules an AuthRetryTask that calls showAuthIfNeeded again after a
 * delay. The manager's succeeded flag keeps repeat callbacks from scheduling more retries. The
 * delay defaults to 20000 ms and can be replaced by the cached "healthAuthTime" config value.
 */
package pay.auth;

import android.text.TextUtils;

import app.bootstrap.ActionType;
import app.bootstrap.LauncherSdk;
import app.bootstrap.StatusType;
import app.config.xml.SplashConfig;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NativeWrapView;

/**
 * 认证结果回调：认证成功后延迟重新判断是否弹窗
 */
public class AuthCallback implements LauncherSdk.ResultCallback {
    /**
     * Passed through AuthRetryTask to showAuthIfNeeded as its firstAuth argument.
     */
    public final boolean vendorFirst;

    public final HealthAuthManager manager;

    public AuthCallback(HealthAuthManager manager, boolean vendorFirst) {
        this.manager = manager;
        this.vendorFirst = vendorFirst;
    }

    @Override
    public void onResult(StatusType statusType, ActionType actionType) {
        // All three conditions must hold: SUCCESS status, AUTH action, and no earlier success
        // recorded on the manager.
        if ((null != statusType) && (statusType == StatusType.SUCCESS) && (null != actionType)
                && (actionType == ActionType.AUTH) && (!HealthAuthManager.isAuthSucceeded(manager))) {
            LogUtils.logDebugMessage("pay-common", "type:" + statusType + ",result:" + actionType);

            // The flag is set before scheduling, so a second success callback during the delay is
            // ignored.
            HealthAuthManager.setAuthSucceeded(manager, true);

            // 延迟时间可由后台配置 healthAuthTime 覆盖
            int reportTime = 20000;
            String healthAuthTime = SplashConfig.getInstance().getCached("healthAuthTime");
            if (!TextUtils.isEmpty(healthAuthTime)) {
                try {
                    // For example, "5000" gives a five-second delay; text such as "5s" throws, is
                    // logged, and leaves the 20000 ms default.
                    reportTime = Integer.parseInt(healthAuthTime);
                } catch (Exception e) {
                    LogUtils.logDebugMessage("pay-common",
                            "healthAuthTime e:" + e.toString());
                }
            }

            // 切换到主线程后，重新进行游戏状态的判断。
            NativeWrapView.postDelayed2(new AuthRetryTask(AuthCallback.this), reportTime);
        }
    }
}
