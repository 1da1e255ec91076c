/*
 * Startup task that initialises SharedCacheManager with the Application; isImmediate returns true,
 * so InitTaskRunner posts it to the main thread.
 */
package app.startup.tasks;

import android.app.Application;

import app.cache.download.SharedCacheManager;

public final class ImmediateAppInit implements InitTask {

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public void init(Application application) {
        // 初始化共享文件缓存管理器
        SharedCacheManager.init(application);
    }
}
