package app.sdk.bridge;

public interface AdTrackingEvent {
}
