// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): common base of the ad loaders here: keeps the context, tag id and config it is handed and
// answers every load with "no fill" on the main thread.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MMAdLoader {
    public final Context context;
    public final String tagId;
    public MMAdConfig config;
    public boolean created;

    public MMAdLoader(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
        created = true;
    }

    protected void answerNoFill(MMAdConfig config, final Runnable answer) {
        this.config = config;
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
