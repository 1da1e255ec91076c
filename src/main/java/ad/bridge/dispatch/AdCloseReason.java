package ad.bridge.dispatch;

public enum AdCloseReason {
    CLOSED,
    FAILED
}
