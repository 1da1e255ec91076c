package app.update.callback;

import app.sdk.core.common.module.callback.ActivityCallback;

public interface GameSdkEvent {

    void init();

    void setCallback(ActivityCallback callback);
}
