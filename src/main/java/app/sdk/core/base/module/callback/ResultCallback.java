package app.sdk.core.base.module.callback;

public interface ResultCallback {
}
