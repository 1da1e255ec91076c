package app.sdk.bridge;

/**
 * Empty interface, declared apart from the nested AnalyticsBridge.Callback.
 */
public interface Callback {
}
