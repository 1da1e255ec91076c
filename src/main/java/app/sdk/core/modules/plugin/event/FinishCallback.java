package app.sdk.core.modules.plugin.event;

public interface FinishCallback {

    void onFinish();
}
