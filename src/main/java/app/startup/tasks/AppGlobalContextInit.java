/*
 * Hands the Application to AppGlobal.setContext as a startup task; isImmediate returns false, so
 * InitTaskRunner runs it on its worker pool.
 */
package app.startup.tasks;

import android.app.Application;

import com.market.sdk.utils.AppGlobal;

/**
 * com.market.sdk的全局上下文初始化启动任务
 */
public class AppGlobalContextInit implements InitTask {

    @Override
    public boolean isImmediate() {
        return false; // 正常在后台线程执行
    }

    @Override
    public void init(Application application) {
        // 设置com.market.sdk的全局上下文
        AppGlobal.setContext(application);
    }
}
