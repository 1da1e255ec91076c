package app.update.callback;

import app.sdk.core.common.module.callback.ActivityCallback;

public interface ActivityKeys {

    void init();

    int getQuestionResState();

    void getQuestionWinConfig();

    void fetchVersion();

    void setCallback(ActivityCallback callback);
}
