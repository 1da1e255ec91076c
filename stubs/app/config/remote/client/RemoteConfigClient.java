// Stand-in for the game server's remote-config client (no server can be had): answers disabled, logs the report it can't send, and answers a CD-key redeem with an empty response.
package app.config.remote.client;

import app.net.ipcity.LogUtils;

public final class RemoteConfigClient {
    private static final String TAG = "RemoteConfigClient";

    private RemoteConfigClient() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void setObserver(ConfigObserver configObserver) {
    }

    public static void sendReport(String url) {
        LogUtils.logDebug(TAG, "no config server for " + url);
    }

    public static void fetchAsync(String code, ResultCallback callback) {
        LogUtils.logDebug(TAG, "no config server to redeem " + code);
        if (callback != null) {
            callback.onResult(new ConfigResponse());
        }
    }

    public static class ConfigResponse {
        public String userId = "";
        public String serverUrl = "";
        public String sessionToken = "";
    }

    public interface ResultCallback {
        void onResult(ConfigResponse config);
    }

    public interface ConfigObserver {
        void onConfig(String code, String message, String data);
    }
}
