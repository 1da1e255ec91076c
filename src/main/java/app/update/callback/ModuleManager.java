package app.update.callback;

import android.app.Application;
import android.content.Context;

import app.sdk.core.modules.plugin.event.FinishCallback;

public interface ModuleManager {

    void attachApplication(Application application);

    void init(Context context);

    void loadAd(FinishCallback callback);
}
