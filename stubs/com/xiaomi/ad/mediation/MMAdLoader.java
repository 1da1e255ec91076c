// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): common base of
// the ad loaders here: keeps the context and tag id it is handed and posts the answers through the tree's main-thread Handler (AppContextHolder).
package com.xiaomi.ad.mediation;

import android.content.Context;

import app.ad.util.AppContextHolder;

public class MMAdLoader {
    public final Context context;
    public final String tagId;

    public MMAdLoader(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    protected void onMain(Runnable answer) {
        AppContextHolder.getMainHandler().post(answer);
    }
}
