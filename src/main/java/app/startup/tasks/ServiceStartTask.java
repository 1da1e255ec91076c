/*
 * Startup task, posted to the main thread, that calls startProcessing on the PopupAdManager
 * singleton.
 */
package app.startup.tasks;

import android.app.Application;

import app.ad.cache.PopupAdManager;

public class ServiceStartTask implements InitTask{

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public void init(Application application) {
        PopupAdManager.getInstance().startProcessing();
    }
}
