package com.ex.qmdzz.mi;

import android.app.Application;
import android.content.Context;

import app.ad.cache.ActivityTracker;
import app.ad.util.AppContextHolder;
import app.bootstrap.SdkBootstrap;
import app.net.ipcity.KvStore;

public class GameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        KvStore.init(base);
        SdkBootstrap.attachApplication(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkBootstrap.initApplication(this);
        AppContextHolder.init(this);
        ActivityTracker.getInstance();
    }
}
