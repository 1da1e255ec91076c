package app.update.callback;

import app.sdk.core.common.module.callback.Placeholder;

public interface AdInitializer {

    void initialize();

    void init();

    void cancel();

    void show();

    void reportIntegral(String msg);

    void loadIntegralData();

    void setCallback(Placeholder callback);
}
