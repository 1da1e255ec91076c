package app.sdk.core.common.module.api;

public interface InterfaceIsOK {

    int getState();

    void fetchVersion();

    void loadWinConfig();
}
