package app.update.callback;

public interface UpdateCallback {

    void notifyStatus(int status, String message, String taskId);

    boolean shouldDownload(boolean isWiFi, String taskId, String url);

    boolean isUpToDate(String newVersion);

    boolean hasUpdate();

    void clearCache();

    void setUpData(String env);
}
