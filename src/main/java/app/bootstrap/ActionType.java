package app.bootstrap;

public enum ActionType {
    AUTH
}
