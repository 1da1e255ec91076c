// Stand-in for the game-server client SDK: its server calls only log and answer the failure path (auth status
// FAILURE, no notice, no config, no app id); the context and activity getters hand on to the app's own
// AppContextHolder and AdTrackingEvent. No server answer comes, so the game config, system URL and answer
// callbacks it is handed are not kept.
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.domain.DomainBridge;
import com.hsbridge.HsBridge;
import com.ofbridge.OfBridge;

import app.ad.util.AppContextHolder;
import app.net.ipcity.LogUtils;

public final class LauncherSdk {

    private static final String TAG = "LauncherSdk";
    private static final String SETTINGS_NAME = "launcher_sdk";
    private static final LauncherSdk INSTANCE = new LauncherSdk();

    public interface ResultCallback {
        void onResult(StatusType statusType, ActionType actionType);
    }

    private boolean started;
    private boolean logEnabled;
    private String userId;

    private LauncherSdk() {
    }

    public static LauncherSdk getInstance() {
        return INSTANCE;
    }

    public static LauncherSdk instance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return AdTrackingEvent.getInstance().getCurrentActivity();
    }

    public Activity getActivity() {
        return getCurrentActivity();
    }

    public Activity getPActivity() {
        return getCurrentActivity();
    }

    public Activity getResumedActivity() {
        return getCurrentActivity();
    }

    public Context getContext() {
        if (AppContextHolder.appContext != null) {
            return AppContextHolder.appContext;
        }
        return AdTrackingEvent.getInstance().getSource();
    }

    public Application getApplication() {
        Context context = getContext();
        if (context == null || context instanceof Application) {
            return (Application) context;
        }
        return (Application) context.getApplicationContext();
    }

    public SharedPreferences getSettings() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getConfig() {
        return null;
    }

    public String getConfigValue(String key) {
        return "";
    }

    public String getAbTest(String key) {
        return null;
    }

    // no server config, so no app id
    public String getAppId() {
        return "";
    }

    public String getUserId() {
        return userId;
    }

    public int getPrimaryStatus() {
        return 0;
    }

    public int getSecondaryStatus() {
        return 0;
    }

    public boolean isReady() {
        return started;
    }

    public boolean isEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void start() {
        started = true;
        LogUtils.logDebug(TAG, "start");
    }

    public void login(int uid, String nickname, String icon, String gender, String roleId, int level, int vip,
                      int sid, int utype, String more, String token, String age, String transDataKey) {
        LogUtils.logDebug(TAG, "login " + uid + ": no game server");
    }

    public void sendSystemLogin(int eventType, String arg1, String currency, String arg3, String arg4, int param1,
                                int param2, int param3, int param4, String text, String value, String extra, String data) {
        LogUtils.logDebug(TAG, "sendSystemLogin " + eventType + ": no game server");
    }

    public void bind(String userId, String nickname, String icon, String roleId, String server, int age) {
        this.userId = userId;
        LogUtils.logDebug(TAG, "bind " + userId + ": no game server");
    }

    public void logout() {
        userId = null;
    }

    public void gameSystemReport(int appguid, String nodeid, int adid, int duration, int status, String payload,
                                 String nickname, String headurl) {
        LogUtils.logDebug(TAG, "gameSystemReport " + appguid + ": no game server");
    }

    public void sendSystemReport(int eventType, String arg1, int param1, int param2, int param3, String param4,
                                 String param5, String param6) {
        LogUtils.logDebug(TAG, "sendSystemReport " + eventType + ": no game server");
    }

    public void queryAuthStatus(ResultCallback callback) {
        if (callback != null) {
            callback.onResult(StatusType.FAILURE, ActionType.AUTH);
        }
    }

    public void download(String id) {
        LogUtils.logDebug(TAG, "download " + id + ": no game server");
    }

    public void getBlackConfig(String key) {
        LogUtils.logDebug(TAG, "getBlackConfig " + key + ": no game server");
    }

    public void getGameNoticeConfig() {
        LogUtils.logDebug(TAG, "getGameNoticeConfig: no game server");
    }

    public void getLoginNoticeConfig() {
        LogUtils.logDebug(TAG, "getLoginNoticeConfig: no game server");
    }

    public void getMailConfig(String url) {
        LogUtils.logDebug(TAG, "getMailConfig: no game server");
    }

    public void showLoginNotice() {
        LogUtils.logDebug(TAG, "showLoginNotice: no notice");
    }

    public void reportUserInfo() {
        LogUtils.logDebug(TAG, "reportUserInfo: no game server");
    }

    public void reportUserData(String data) {
        LogUtils.logDebug(TAG, "reportUserData: no game server");
    }

    public void submitFeedback(String content, String contact) {
        LogUtils.logDebug(TAG, "submitFeedback: no game server");
    }

    public void refreshAdConfig() {
        LogUtils.logDebug(TAG, "refreshAdConfig: no game server");
    }

    public String filterWords(String text) {
        return text;
    }

    public void reloadFilter() {
        LogUtils.logDebug(TAG, "reloadFilter: no word list");
    }

    public void setGameConfig(int index) {
    }

    public void setSystemUrl(String url) {
    }

    public void setCodeCallback(com.bridge.NativeBridge.CodeCallback callback) {
    }

    public void setEventListener(DomainBridge.Listener listener) {
    }

    public void setHsCallback(HsBridge.Callback callback) {
    }

    public void setOfCallback(OfBridge.Callback callback) {
    }

    public void setEventCallback(com.bridge.NativeBridge.EventCallback callback) {
    }

    public void setLogCallback(com.nativebridge.NativeBridge.LogListener callback) {
    }

    public void setTextCallback(com.bridge.NativeBridge.TextCallback callback) {
    }

    public void setStatusCallback(com.bridge.NativeBridge.StatusCallback callback) {
    }
}
