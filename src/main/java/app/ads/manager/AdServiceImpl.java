/*
 * Module service that starts AdManager on init and, on loadAd, registers a listener that forwards
 * AdManager's finish signal to the caller's FinishCallback.
 */
package app.ads.manager;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.update.callback.ModuleManager;
import app.sdk.core.modules.plugin.event.FinishCallback;

@ServiceImpl
public class AdServiceImpl implements ModuleManager {

    @Override
    public void attachApplication(Application context) {

    }

    @Override
    public void init(Context context) {
        AdManager.getInstance().init();
    }



    @Override
    public void loadAd(final FinishCallback callback) {
        // Each call replaces any earlier listener, so only the latest callback is told. If the
        // stage already ran with no listener, no notice arrives.
        AdManager.getInstance().setFinishListener(new AdManager.FinishListener() {
            @Override
            public void onFinish() {
                // A null callback is accepted: the listener still fires and is then cleared.
                if(null != callback){
                    callback.onFinish();
                }
            }
        });
    }
}
