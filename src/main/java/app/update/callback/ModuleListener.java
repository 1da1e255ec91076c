package app.update.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface ModuleListener {

    void onApplicationAttach(Application application, Context context);

    void onApplicationCreate(Application application);

    void onInit(Context context);

    void onReady();

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
