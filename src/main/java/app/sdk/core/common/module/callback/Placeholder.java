package app.sdk.core.common.module.callback;

public interface Placeholder {
}
