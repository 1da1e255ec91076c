/*
 * Startup task that calls LandingPageSDK.init with the Application; isImmediate returns true, so
 * InitTaskRunner posts it to the main thread.
 */
package app.startup.tasks;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

/**
 * LandingPage SDK初始化启动任务
 */
public class LandingPageInit implements InitTask {

    @Override
    public boolean isImmediate() {
        return true; // 在主线程执行
    }

    @Override
    public void init(Application application) {
        // 初始化LandingPage SDK
        LandingPageSDK.init(application);
    }
}
