package com.xiaomi.onetrack.event2;

import android.content.Context;

import app.ad.util.AppContextHolder;

public class AppContext {
    public static Context getContext() {
        return AppContextHolder.appContext;
    }

    public static Context getAppContext() {
        Context context = getContext();
        return context == null ? null : context.getApplicationContext();
    }
}
