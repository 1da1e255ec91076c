package app.sdk.bridge;

public interface GameSdkApi {
}
