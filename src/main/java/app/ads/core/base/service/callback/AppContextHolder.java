package app.ads.core.base.service.callback;

import android.app.Activity;
import android.content.Context;

public interface AppContextHolder {

    void warmUp();

    void init(Context context);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
