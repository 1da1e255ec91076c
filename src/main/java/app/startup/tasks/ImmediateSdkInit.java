/*
 * Startup task that passes the Application to the SdkManager singleton's init; isImmediate returns
 * true, so InitTaskRunner posts it to the main thread.
 */
package app.startup.tasks;

import android.app.Application;

import app.analytics.core.SdkManager;

/**
 * 三方SDK初始化启动任务
 */
public class ImmediateSdkInit implements InitTask {

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public void init(Application application) {
        // 初始化三方SDK
        SdkManager.getInstance().init(application);
    }
}
