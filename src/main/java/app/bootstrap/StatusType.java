package app.bootstrap;

public enum StatusType {
    SUCCESS,
    FAILURE
}
