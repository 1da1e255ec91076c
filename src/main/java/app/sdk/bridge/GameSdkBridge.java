/*
 * Provides one object that game code calls, directly or through doMethod's lookup by method name,
 * to reach ad display, analytics, payment, login, notice, invite, cash and optional feature
 * modules. Most methods pass straight through to a library singleton or to a module in
 * ModuleRegistry, and skip the call when that module is absent. Results go back to the game as
 * EventBus posts of EventMessage objects with a numeric code, or of PayloadRecord objects.
 * Start-up runs through the lifecycle observer methods: onResume calls initsdk, which runs init
 * once to register callbacks and start the SDK, payment, push, splash and notice flows. The shared
 * state is mHandler's pending messages (0, 2, 3), the keyTime countdown, the natMap cache of
 * native ad views and the banner flags, and initContext must supply context before init or any
 * method that uses it runs.
 */
package app.sdk.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.account.AccountStore;
import com.balancebridge.BalanceBridge;
import com.be.analytics.AnalyticsManager;
import com.device.DeviceInfo;
import com.device.DeviceUtils;
import com.domain.DomainBridge;
import com.ex.qmdzz.mi.R;
import com.hsbridge.HsBridge;
import com.invite.InviteManager;
import com.invite.InviteSdk;
import com.nativebridge.NativeBridge;
import com.nativelib.NativeLib;
import com.netcash.NetCashApi;
import com.ofbridge.OfBridge;
import com.report.gate.ReportGate;
import com.sdk.ads.AbstractAdSdk;
import com.settings.SettingsHelper;
import com.sysinfo.SystemInfo;
import com.torletor.agent.SocialManager;
import com.vi.db.DBUtil;
import com.webview2.WebViewActivity2;

import ad.bridge.dispatch.AdCloseReason;
import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdManager2;
import ad.bridge.dispatch.AdRecord;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.ConfigManager;
import ad.bridge.dispatch.MessageDispatcher;
import app.ads.lifecycle.AdConfig;
import app.ads.lifecycle.ConfigCallback;
import app.ads.view.NativeAdView;
import app.bootstrap.AdTrackingEvent;
import app.bootstrap.LauncherSdk;
import app.bootstrap.Options;
import app.bootstrap.SdkBootstrap;
import app.config.remote.client.RemoteConfigClient;
import app.config.xml.SplashConfig;
import app.idcard.validation.IdCardUtils;
import app.idcard.validation.ReportClient;
import app.idcard.validation.UpdateChecker;
import app.launch.config.NoticeManager2;
import app.limit.MediaConfig;
import app.limit.PayManager;
import app.limit.SdkManager;
import app.limit.SyncManager;
import app.limit.XmlConfig;
import app.net.ipcity.AssetText;
import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThread;
import app.net.ipcity.NativeWrapView;
import app.net.ipcity.NetIpCity;
import app.net.ipcity.Permissions;
import app.net.ipcity.PrefsStore;
import app.params.LaunchParams;
import app.sdk.core.common.module.ModuleRegistry;
import app.sdk.core.common.module.account.listener.AccountLevelListener;
import app.sdk.core.common.module.api.InterfaceIsOK;
import app.sdk.core.common.module.callback.ActivityCallback;
import app.sdk.core.common.module.callback.AgentCallback;
import app.sdk.core.common.module.callback.Placeholder;
import app.sdk.core.store.cache.ConfigStore;
import app.update.callback.ActivityHolder;
import app.update.callback.ActivityKeys;
import app.update.callback.AdInitializer;
import app.update.callback.AgentModule;
import app.update.callback.CounterTracker;
import app.update.callback.GameSdkEvent;
import app.update.callback.OrderDataCallback;
import app.update.callback.PushCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Normally reached through getInstance. All fields are instance state that is touched from
 * lifecycle calls, from handler messages and from callbacks registered in init, so every one of
 * those paths sees the same values.
 */
public class GameSdkBridge implements LifecycleObserver, Callback, app.sdk.bridge.AdTrackingEvent, GameSdkApi {


    /**
     * One-shot listener for the login notice request. CallNoticeConfigListener sends code 0 to
     * onAuthResult(true, ...) and any other code to onAuthChanged(false, ...), then drops the
     * listener, so each listener gets at most one call.
     */
    public interface NoticeConfigListener {
        void onAuthChanged(boolean success, String message);

        void onAuthResult(boolean success, String message);
    }

    /**
     * Last MediaConfig passed to either pay callback in initPay. showPayFailDialog reads it and
     * does nothing while it is still null.
     */
    private MediaConfig mPayParams;
    /**
     * Log tag computed once, when the instance is built.
     */
    public final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 167);
    /**
     * Set by openAd(String) when the requested name matches one fixed banner id. Cleared by
     * closeAd for one id and by adConfigLoaded, which opens that banner again when the flag was
     * still set.
     */
    private boolean isOpenBanner;
    /**
     * Name and time of the last accepted openAd(String) request, used to drop repeats of the same
     * name within one second.
     */
    private Record mOpenAdRecord;

    /**
     * Used by the five-argument openAd: a value of 0 or less diverts the request to handler
     * message 1 and raises the count to 1. closeAd resets it to 0 for two ids, and onAdEventCode
     * sends message 1 while it is above 0.
     */
    public int bannerCount = 0; // banner广告次数
    // 倒计时结束后置为可用
    public boolean keyEnabled = false;
    /**
     * Seconds left in the key countdown. Message 3 lowers it by one each second, so from 6 it
     * takes six ticks to reach 0, at which point isKey and keyEnabled become true.
     */
    public int keyTime = 6;
    /**
     * Becomes true only when the handler countdown reaches zero; nothing in this class sets it
     * back to false.
     */
    public boolean isKey;
    /**
     * Guards init so it runs once. It is never reset, even by onDestroy.
     */
    public boolean isInit;
    /**
     * True only after redPacketModule.init() returned without throwing in onCreate. Every
     * red-packet method checks it before it touches ModuleRegistry.redPacketModule.
     */
    public boolean isRedPacketModuleExist = false; // 是否有红包模块

    /**
     * Held by reference through setDeeplinkParams; getLaunchOption turns it into JSON at the
     * moment of each call.
     */
    private HashMap<String, String> mDeeplinkParams; /*Deeplink配置参数*/
    private final String TASK_DATA = HexDecryptUtils.decrypt(new byte[]{}, 201);
    /**
     * Built lazily on the first openCDKeyDialog and reused for later openings.
     */
    private InputDialog mCDKeyDialog;
    /**
     * Set only through initContext. init, getOpenGLVersion, grantedPermission, shockPhone,
     * showToast, openDB and others dereference it, so initContext must run first.
     */
    public Context context;
    /**
     * Last value passed to setNodeInfo, returned by getAutoNodeInfo.
     */
    public String nodeInfo;
    /**
     * Last value passed to setSceneName, returned by getAutoSceneName.
     */
    public String sceneName;
    /**
     * Run by applicationExit just before System.exit; stays null until setExitCallBack is called.
     */
    private ExitCallback exitCallBack = null;
    /**
     * Pending listener set by getLoginNoticeConfig(listener) and cleared after its single call in
     * CallNoticeConfigListener.
     */
    private NoticeConfigListener noticeConfigListener = null;

    /**
     * Called when NativeLib reports that the ad configuration has loaded. It first releases the
     * current ad, then reopens the banner if one was requested before the configuration was ready.
     * The flag is cleared before openAd runs, and openAd sets it again only if the name matches
     * its banner id.
     */
    private void adConfigLoaded() {
        AdManager2.sharedInstance().releaseAd();
        if (isOpenBanner) {
            isOpenBanner = false;
            openAd(HexDecryptUtils.decrypt(new byte[]{}, 66));
        }
    }

    /**
     * Single shared instance, created by getInstance and also reachable as a public static field.
     */
    public static GameSdkBridge gameManager;

    /**
     * Creates the instance lazily with no locking. The field initializer builds mHandler with
     * Handler(), which binds to the calling thread's Looper, so the first call must come from a
     * thread that has one.
     */
    public static GameSdkBridge getInstance() {
        if (gameManager == null) {
            gameManager = new GameSdkBridge();
        }
        return gameManager;
    }

    /**
     * 延迟 3 秒获取登录公告配置
     */
    private void initNotice(){
        // The fetch starts three seconds after init on the wrap-view handler. Its answer comes
        // back through the status callback registered in setJniCallBack, which calls
        // CallNoticeConfigListener.
        NativeWrapView.postDelayed2(new Runnable() {
            @Override
            public void run() {

                // Registers the listener and sends the request in one call. getLoginNoticeConfig
                // stores the listener before it asks LauncherSdk, so an answer cannot arrive
                // before a listener is in place.
                GameSdkBridge.getInstance().getLoginNoticeConfig(new NoticeConfigListener() {
                    @Override
                    public void onAuthChanged(boolean success, String message) {
                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 175)+success+ Base64DecryptUtils.decrypt(new byte[]{}, 92)+message);
                    }

                    @Override
                    public void onAuthResult(boolean success, String message) {
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 254)+success+ Base64DecryptUtils.decrypt(new byte[]{}, 12)+message);
                        // Only a successful result (status code 0) hands the message text to
                        // NoticeManager2. A failure is only logged.
                        if(success){
                            NoticeManager2.getInstance().onConfigLoaded(message);
                        }
                    }
                });
            }
        },3000L);
    }

    /**
     * Three message codes are handled: 0 releases the ad and schedules itself again every 30 s, 2
     * releases the ad once, and 3 is the one-second key countdown. Posts of message 1 in this
     * class fall through the switch.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Removing pending copies before scheduling the next one keeps at most one
                    // message 0 in the queue, even when openYsAd, showMsgAD and initsdk also send
                    // 0.
                    mHandler.removeMessages(0);
                    AdManager2.sharedInstance().releaseAd();
                    // The loop keeps going until onPause or onDestroy removes message 0; initsdk
                    // starts it again on the next resume.
                    mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    AdManager2.sharedInstance().releaseAd();
                    break;
                case 3:
                    // 每秒倒计时一次，归零后启用
                    mHandler.removeMessages(3);
                    // Each run lowers the count by one. With keyTime 2, the next tick gives 1 and
                    // schedules another tick; the tick after that gives 0, sets both flags and
                    // schedules nothing more.
                    keyTime--;
                    LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 213) + keyTime + HexDecryptUtils.decrypt(new byte[]{}, 212) + keyEnabled);
                    // The check is <= 0 and the value is reset to 0, so the count never stays
                    // below zero even if it was already 0 when the message arrived.
                    if (keyTime <= 0) {
                        keyTime = 0;
                        isKey = true;
                        keyEnabled = true;
                    } else {
                        mHandler.sendEmptyMessageDelayed(3, 1000L);
                    }
                    break;
            }
        }
    };

    /**
     * Native ad views keyed by ad id. getNativeData and showMsgAD fill it, closeMSGAD and
     * isSameAdParam read it, and onAdEventCode removes an entry when its ad finishes.
     */
    private Map<String, Object> natMap = new HashMap<>();

    /**
     * Hands the context to the activityHolder module when that module is registered; otherwise it
     * does nothing.
     */
    private void initAppLaunch(Context context){
        ActivityHolder module = ModuleRegistry.activityHolder;
        if (module != null){
            module.onAppLaunch(context);
        }
    }
    //初始化OPPO推送
    private void initOppoPush(final Context context) {
        // Waits three seconds through the app's message dispatcher, then starts push through
        // pushCallback if that module is registered.
        app.message.MessageDispatcher.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 42));
                PushCallback module = ModuleRegistry.pushCallback;
                if (module != null) {
                    module.initPush(context);
                }
            }
        }, 3000L);
    }

    /**
     * Runs on every resume. init returns at once after its first run, but the countdown and the 30
     * s release loop are started again here each time because onPause removes them.
     */
    private void initsdk(){

        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 184));
        init();
        AdInitializer module = ModuleRegistry.adInitializer;
        if(module!=null){
            module.initialize();
        }
        // The countdown restarts only while time is left. Removing message 3 first stops
        // onCreate's delayed 3 and this one from both ticking.
        if (keyTime > 0 && mHandler != null){
            mHandler.removeMessages(3);
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }
        // Restarts the periodic release loop 30 s out; removing first stops two loops from running
        // side by side.
        if(mHandler != null){
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
        }
    }

    //初始化启动功能
    private void startSplash(){
        // Shows the overlay on the current activity only when applyConfig reports true; otherwise
        // start-up shows nothing.
        if (ConfigManager.obtain().applyConfig()) {
            Activity activity = AdTrackingEvent.getInstance().getCurrentActivity();
            AppUtils2.getInstance().showOverlay(activity);
        }
    }

    /**
     * Reports whether the remote-config client has code redemption turned on; openCDKeyDialog and
     * useCDKey do not check this themselves.
     */
    public boolean CDKeyIsSupport(){
        return RemoteConfigClient.isEnabled();
    }

    /**
     * Hook run by applicationExit just before the process ends.
     */
    public interface ExitCallback{
        void onExit();
    }

    /**
     * 回调公告配置结果，回调后清除监听
     */
    public void CallNoticeConfigListener(String tag, int code,String msg){
        // Called from the status callback in setJniCallBack, where the value passed as code is the
        // status callback's second argument. The tag argument is not used. With no pending
        // listener the call does nothing.
        if (noticeConfigListener != null) {
            if (code == 0) {
                noticeConfigListener.onAuthResult(true, msg);
            } else {
                noticeConfigListener.onAuthChanged(false, msg);
            }
            noticeConfigListener = null;
        }
    }

    /**
     * 在当前 Activity 中打开 WebGL 游戏
     */
    public void OpenWebGLGame(String otherAppId){
        // Opens the game in whatever activity AdTrackingEvent currently reports, and does nothing
        // when the agent module is absent.
        if(ModuleRegistry.agentModule != null){
            Activity activity = AdTrackingEvent.getInstance().getCurrentActivity();
            ModuleRegistry.agentModule.openGame(activity,otherAppId);
        }
    }

    /**
     * When SyncManager supports the feature, a task fetch for the id is started and its result is
     * only logged. Reporting then proceeds at once, without waiting for that fetch. Each id is
     * reported at most once: it is appended to a stored string before the analytics event is sent.
     * The detailed event is used when PayManager still has parameters for the order, and a minimal
     * event carrying only the id when it does not.
     */
    public void TJChargeResult(String transactionId) {
        if (SyncManager.getInstance().isVersionSupported()) {
            SyncManager.getInstance().fetchTask(transactionId, new app.sdk.service.callback.Callback() {
                @Override
                public void onEvent(app.params.Options options, LaunchParams params) {
                    LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 207) + options.toString());
                    LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 16) + params.toString());
                }
            });
        }

        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 252) + transactionId);

        // 检查是否已经记录过这个订单ID，避免重复上报
        String orderIdList = PrefsStore.getStringPref(Base64DecryptUtils.decrypt(new byte[]{}, 84),
                Base64DecryptUtils.decrypt(new byte[]{}, 59), "");
        // Duplicate detection is a substring test on the stored string of earlier ids. With "A1B2"
        // stored, id "B2" counts as already recorded and the method returns before any event.
        if (orderIdList.contains(transactionId)) {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 181) + transactionId);
            return;  // 该订单ID已经记录过，跳过
        }

        // 保存订单ID
        orderIdList += transactionId;
        PrefsStore.putStringPref(Base64DecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 248), orderIdList);
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 174) + orderIdList);

        HashMap<String, String> payInfo = PayManager.getInstance().getPayGiftParam(transactionId, true);
        // Each field is copied from the pay parameters under a report key. Fields written as "" +
        // value become the text "null" when the parameter is missing, while the others stay null
        // in the map.
        if (payInfo != null && !payInfo.isEmpty()) {
            // 说明能拿到该订单的信息了
            HashMap<String, String> params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 254), DeviceInfo.getDeviceToken());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 74), DeviceInfo.getDeviceFingerprint());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 191), payInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 90)));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 61), payInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 170)));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 49), "" + payInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 138)));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 218), "" + payInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 182)));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 4), payInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 236)));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 216), payInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 180)));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), payInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 185)));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 213), "" + payInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 229)));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 226), "" + payInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 164)));
            String strKey = payInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 136));
            // The optional extra entry holds a string that PrefsStore.parseStringMap turns into a
            // map. Its keys go in last and so overwrite fixed fields with the same name. A parse
            // failure is logged and the event is still sent without the extras.
            if (strKey != null && strKey.length() > 0) {
                try {
                    params.putAll(PrefsStore.parseStringMap(strKey));
                } catch (Exception e) {
                    LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 165) + e.toString());
                }
            }
            AnalyticsManager.getInstance().event(LauncherSdk.getInstance().getAppId(), HexDecryptUtils.decrypt(new byte[]{}, 217), params);
        } else {
            LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 241) + transactionId);
            HashMap<String, String> params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 167), transactionId);
            AnalyticsManager.getInstance().event(LauncherSdk.getInstance().getAppId(), Base64DecryptUtils.decrypt(new byte[]{}, 201), params);
        }
    }


    /**
     * Sends through the stored context, so initContext must have run first.
     */
    public void TJCustomEvent(String event) {
        AnalyticsManager.getInstance().event(context, event);
    }


    /**
     * Passes the map and numeric code through unchanged; the stored context goes with them.
     */
    public void TJEventValue(String event, HashMap<String, String> value, int code) {
        AnalyticsManager.getInstance().eventValue(context, event, value, code);
    }


    public void TJPay(double money, double price, int count) {
        AnalyticsManager.getInstance().pay(money, price, count);
    }


    public void TJPayAndBuy(double price, String productId, int quantity, double total, int currencyType) {
        AnalyticsManager.getInstance().pay(price, productId, quantity, total, currencyType);
    }


    /**
     * Builds one flat string map: device token, device fingerprint and every argument. Numeric
     * arguments, currency and amount go through "" + value, so a null currency or amount becomes
     * "null", while marketId, productId, extension and params are stored as given and may be null.
     * The event is sent under the app id.
     */
    public void TJPayResult(String orderNo, int status, String marketId, int type, String productId, int region,
                            String currency, String amount, int chargeRequest, String extension, String params,
                            int paymentType) {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 162), DeviceInfo.getDeviceToken());
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 173), DeviceInfo.getDeviceFingerprint());
        params2.put(Base64DecryptUtils.decrypt(new byte[]{}, 215), orderNo);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 67), "" + status);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 46), marketId);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 62), productId);
        params2.put(Base64DecryptUtils.decrypt(new byte[]{}, 54), "" + type);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 194), "" + region);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 150), "" + currency);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 13), "" + amount);
        params2.put(Base64DecryptUtils.decrypt(new byte[]{}, 113), "" + chargeRequest);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 171), extension);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 248), params);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 254), "" + paymentType);
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 170), "" + orderNo); // 要再放一次
        AnalyticsManager.getInstance().event(LauncherSdk.getInstance().getAppId(), Base64DecryptUtils.decrypt(new byte[]{}, 129), params2);
    }

    /**
     * reportPayResult calls this with TjPayCharge(orderInfo, price + "", paySource, orderId,
     * paytype), so there userId holds the price text, userAge the pay source, userSex the order id
     * and payAmount the pay type. The event goes under LauncherSdk's user id, not the app id.
     */
    public void TjPayCharge(HashMap<String, String> params, String userId, int userAge, String userSex, int payAmount) {
        HashMap<String, String> orderInfo = new HashMap<>();
        orderInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 110), DeviceInfo.getDeviceToken());
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 94), DeviceInfo.getDeviceFingerprint());
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), params.get(Base64DecryptUtils.decrypt(new byte[]{}, 90)));
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 41), params.get(Base64DecryptUtils.decrypt(new byte[]{}, 45)));
        orderInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 91), params.get(Base64DecryptUtils.decrypt(new byte[]{}, 104)));
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 149), params.get(Base64DecryptUtils.decrypt(new byte[]{}, 248)));
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 135), "" + params.get(HexDecryptUtils.decrypt(new byte[]{}, 166)));
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 172), "" + params.get(HexDecryptUtils.decrypt(new byte[]{}, 53)));
        orderInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 147), "" + params.get(Base64DecryptUtils.decrypt(new byte[]{}, 240)));
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 96), "" + userId);
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 176), "" + userAge);
        orderInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 136), userSex);
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 18), params.get(HexDecryptUtils.decrypt(new byte[]{}, 214)));
        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 59), "" + payAmount);

        // 加入更多支付信息
        String more = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 99));
        if (null != more && more.length() > 0) {
            try {
                HashMap<String, String> extra = PrefsStore.parseStringMap(more);
                orderInfo.putAll(extra);
            } catch (Exception e) {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 47) + e.toString());
            }
        }

        AnalyticsManager.getInstance().event(LauncherSdk.getInstance().getUserId(), Base64DecryptUtils.decrypt(new byte[]{}, 213), orderInfo);
    }

    /**
     * app关闭
     */
    public void applicationExit() {
        // Closes the whole app: every task of this app is finished and removed, the current
        // activity is finished, the exit callback runs and the process ends. PayManager's game
        // exit callback, set in initPay, also leads here.
        Activity curActivity = AdController.sharedInstance().getCurrentActivity();
        ActivityManager am = (ActivityManager) curActivity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 21));

        // ActivityManager.getAppTasks exists only from API 21, so on older systems only the
        // current activity is finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> taskList = am.getAppTasks();
            if (null != taskList) {
                for (ActivityManager.AppTask task : taskList) {
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 84) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }

        if (null != curActivity) {
            if (!curActivity.isFinishing()) {
                curActivity.finish();
            }
        }

        // The callback must finish its work synchronously: System.exit on the next line ends the
        // process, and nothing scheduled for later will run.
        if (null != exitCallBack) {
            exitCallBack.onExit();
        }

        System.exit(0);
    }

    /**
     * 查看实名状态
     */
    public int authState() {
        // Returns 0 when the setting is missing, empty or equal to one fixed value, and 1 for any
        // other value.
        String authState = SettingsHelper.fetchConfig(HexDecryptUtils.decrypt(new byte[]{}, 224));
        if (TextUtils.isEmpty(authState) || authState.equals(Base64DecryptUtils.decrypt(new byte[]{}, 187))) {
            return 0;
        }
        return 1;
    }

    /**
     * 赠送货币
     */
    public void bonus(double cashType, int cashNum) {
        // Passes straight to analytics; the currency type arrives as a double.
        AnalyticsManager.getInstance().bonus(cashType, cashNum);
    }

    /**
     * 购买货币 //itemId：物品类型=String itemCount：物品数量=int cash：花费钱数=double
     */
    public void buy(String itemId, int itemCount, double cash) {
        AnalyticsManager.getInstance().buy(itemId, itemCount, cash);
    }

    /**
     * 发放货币
     */
    public void cashMoney(int uid, String sDele, String key, float aNumber, int nDele) {
        // Forwards all five values unchanged to the native bridge.
        com.app.bridge.NativeBridge.cashMoney(uid, sDele, key, aNumber, nDele);
    }

    /**
     * 实名认证 IN//realName 实名=String //IdCard 身份证=String
     *
     * @param realName 实名
     * @param IdCard   身份证
     */
    public void certification(final String realName, final String IdCard) {
        // The signed-token result is posted as EventMessage 24 with the result text only; the
        // error code is dropped. Catching Throwable keeps a failure of the ReportClient lookup or
        // call from reaching the game.
        try {
            ReportClient sapi = ReportClient.getInstance();

            if (null != sapi) {
                sapi.requestSignedToken(realName, IdCard, new ReportClient.ResultListener() {
                    @Override
                    public void onResult(String result, int errorCode) {
                        EventBus.getDefault().post(new EventMessage(24, result));
                    }
                });
            } else {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 171));
            }
        } catch (Throwable e) {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 38));
        }
    }

    /**
     * 游戏通知支付结果
     *
     * @param orderId 订单号
     */
    public void checkOrderId(String orderId) {
        // Tells PayManager that the game has handled this order; PayManager decides what follows.
        PayManager.getInstance().checkOrderId(orderId);
    }

    /**
     * 注销当前账号
     */
    public void closeAccount() {
        LauncherSdk.getInstance().logout();
    }

    /**
     * 关闭广告
     *
     * @param placementId 广告id
     */
    public void closeAd(String placementId) {
        // Clears the banner flag for one id, marks the placement as shown, and for two other ids
        // resets bannerCount and drops any pending message 1, so the next five-argument openAd for
        // its id is diverted again. Called from openYsAdLimitSize, the five-argument openAd and
        // onAdDone.
        if (placementId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 114))) {
            isOpenBanner = false;
        }

        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 75) + isOpenBanner);
        AdManager2.sharedInstance().markAdShown(placementId);

        if (placementId.equals(HexDecryptUtils.decrypt(new byte[]{}, 49)) || placementId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {
            bannerCount = 0;
            mHandler.removeMessages(1);
        }
    }

    public void closeAutoPos(String sKeyVer) {
        NativeLib.closeAutoPos(sKeyVer);
    }

    /**
     * 关闭原生广告
     *
     * @param sAid 广告id
     */
    public void closeMSGAD(final String sAid) {
        // Looks up the view cached by getNativeData or showMsgAD and reports its slot on the
        // wrap-view thread. The entry stays in natMap; an unknown id or an empty cache does
        // nothing.
        if (natMap != null && !natMap.isEmpty()) {
            NativeAdView ad = (NativeAdView) natMap.get(sAid);
            if (ad != null) {
                final AdSlot slot = ad.getPlatform();
                NativeWrapView.post2(new Runnable() {

                    @Override
                    public void run() {

                        AdManager2.sharedInstance().reportAd(slot);

                    }
                });

            }
        }
    }

    /**
     * 消费订单
     */
    public String consumePayOrder(String sCid) {
        // Returns whatever PayManager's locked consume call returns for the id.
        return PayManager.getInstance().consumeOrderLocked(sCid);
    }

    // 按方法名反射调用本类的公开方法；args 中每项给出一个参数的类型和值
    public Object doMethod(String methodName, List<Map> args) {
        // Each map in args must carry the parameter's Class under one key and its value under the
        // other. getMethod needs exact public types, so an int parameter needs int.class, not
        // Integer.class. An empty list looks up a method with no parameters.
        Integer argsCount = args.size();

        Class<?>[] classArgs = new Class<?>[0];
        Object[] objectArgs = new Object[0];
        if (argsCount > 0) {
            classArgs = new Class<?>[argsCount];
            objectArgs = new Object[argsCount];
            for (int i = 0; i < argsCount; i++) {
                classArgs[i] = (Class<?>) args.get(i).get(Base64DecryptUtils.decrypt(new byte[]{}, 193));
                objectArgs[i] = args.get(i).get(Base64DecryptUtils.decrypt(new byte[]{}, 242));
            }
        }

        try {
            // Only public methods, inherited ones included, are found. An unknown name or
            // signature throws NoSuchMethodException, which the catch below turns into a null
            // result.
            Method method = this.getClass().getMethod(methodName, classArgs);
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 14) + method.getName());
            // Returns the method's result, boxed for primitives, or null for void methods. Any
            // exception thrown inside the target arrives wrapped in InvocationTargetException and
            // also gives null; an argument of the wrong type raises IllegalArgumentException,
            // which is not caught here.
            return method.invoke(this, objectArgs);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 下载应用 参数blueId类型是String
     *
     * @param blueId 应用id
     */
    public void downloadApp(String blueId) {
        // Starts a download through LauncherSdk by the given id.
        LauncherSdk.getInstance().download(blueId);
    }

    /**
     * 广告曝光
     */
    public void exposure(String adName, String adCount) {
        // Forwards the ad name and count, both as strings, to the native bridge.
        com.bridge.NativeBridge.exposure(adName, adCount);
    }

    /**
     * 游戏关卡参数（关卡失败）
     *
     * @param level 关卡等级
     * @param fail  失败原因
     */
    public void failLevel(String level, String fail) {
        AnalyticsManager.getInstance().failLevel(level, fail);
    }

    /**
     * 游戏关卡参数（关卡完成）
     *
     * @param level 关卡等级
     * @param score 得分
     */
    public void finishLevel(String level, String score) {
        AnalyticsManager.getInstance().finishLevel(level, score);
    }

    /**
     * 获取最新节日活动
     */
    public void gameHolidays() {
        // Catches Throwable, so a failure of the UpdateChecker lookup or request is only logged.
        try {
            UpdateChecker sapi = UpdateChecker.getInstance();
            Log.v(Base64DecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 245));
            if (null != sapi) {
                sapi.requestUpdateInfo();
            } else {
                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 254));
            }
        } catch (Throwable e) {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 222));
        }
    }

    /**
     * gameSystemBind
     *
     * @param userId   用户id
     * @param nickname 昵称
     * @param icon     头像
     * @param roleId   角色id
     * @param server   服务器id
     * @param age      年龄
     */
    public void gameSystemBind(String userId, String nickname, String icon, String roleId, String server, int age) {
        // Forwards the bind data, age included, to LauncherSdk unchanged.
        LauncherSdk.getInstance().bind(userId, nickname, icon, roleId, server, age);
    }


    /**
     * gameSystemLogin 统一登陆
     *
     * @param uid          用户id
     * @param nickname     昵称
     * @param icon         头像
     * @param gender       性别
     * @param roleId       角色id
     * @param level        角色等级
     * @param vip          会员类型
     * @param sid          服务器id
     * @param utype        用户类型
     * @param more         参数集合
     * @param gameToken    token
     * @param age          年龄
     * @param transDataKey 透传数
     */
    public void gameSystemLogin(int uid, String nickname, String icon, String gender, String roleId, int level, int vip, int sid, int utype, HashMap<String, String> more, String gameToken, String age, String transDataKey) {
        // The extra map becomes JSON with one fixed substring replaced before it is sent. A null
        // map sends "". In debug mode the stored game token replaces the gameToken argument, so
        // debug logins always use the saved token.
        String strMore = "";
        if (null != more) {
            JSONObject obj = new JSONObject(more);
            strMore = obj.toString().replace(HexDecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 214));
        }
        if (SplashConfig.getInstance().isDebugMode()) {
            String game_token = KvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 233), "");
            LauncherSdk.getInstance().login(uid, nickname, icon, gender, roleId, level, vip, sid, utype, strMore, game_token, age, transDataKey);
        } else {
            LauncherSdk.getInstance().login(uid, nickname, icon, gender, roleId, level, vip, sid, utype, strMore, gameToken, age, transDataKey);
        }

    }

    /**
     * The data map becomes JSON with one substring replaced, and a fixed replacement is applied to
     * the nickname and head URL before everything is passed to LauncherSdk.
     */
    public void gameSystemReport(int appguid, String nodeid, int adid, int duration, int status, HashMap<String, String> data, String nickname, String headurl) {

        String payloadStr = "";
        if (data != null) {
            JSONObject jsonObject = new JSONObject(data);
            payloadStr = jsonObject.toString().replace(HexDecryptUtils.decrypt(new byte[] {}, 0), Base64DecryptUtils.decrypt(new byte[] {}, 211));
        }
        if (nickname != "") {
            nickname = nickname.replace(HexDecryptUtils.decrypt(new byte[] {}, 197), HexDecryptUtils.decrypt(new byte[] {}, 156));
        }
        if (headurl != "") {
            headurl = headurl.replace(Base64DecryptUtils.decrypt(new byte[] {}, 1), Base64DecryptUtils.decrypt(new byte[] {}, 190));
        }
        LauncherSdk.getInstance().gameSystemReport(appguid, nodeid, adid, duration, status, payloadStr, nickname, headurl);
    }

    /**
     * Returns 3 when the activityKeys module is absent, the same default that getSurveyResState
     * uses.
     */
    public int getQuestionResState() {
        ActivityKeys cb = ModuleRegistry.activityKeys;
        if (cb != null) {
            return cb.getQuestionResState();
        }
        return 3;
    }

    public void getAccountLevel() {
        // The level arrives asynchronously and goes to the game as EventMessage 28. Each call adds
        // one more listener.
        ModuleRegistry.counterTracker.addCallback(new AccountLevelListener() {
            @Override
            public void onAccountLevel(String levelId) {
                EventBus.getDefault().post(new EventMessage(28, levelId));
            }
        });
    }

    public String getAdPositionParam(String linkUrl, String adSlot) {
        return NativeLib.getAdPositionParam(linkUrl, adSlot);
    }

    public String getAndroidId() {
        return SystemInfo.getAndroidId();
    }

    public String getAppKey() {
        return SystemInfo.getAppKey();
    }

    public String getAppName() {
        return SystemInfo.getAppName();
    }

    public String getAppid() {
        return SystemInfo.getAppid();
    }

    public String getAssetsFileData(String name) {
        return AssetText.readAsset(name, LauncherSdk.getInstance().getContext());
    }

    public boolean getAuditSwitch() {
        String auditSwitch = SettingsHelper.fetchConfig(HexDecryptUtils.decrypt(new byte[] {}, 67));
        if (!TextUtils.isEmpty(auditSwitch)) {
            return auditSwitch.equals(Base64DecryptUtils.decrypt(new byte[] {}, 201));
        }
        return false;
    }

    public String getAutoNodeInfo() {
        return nodeInfo;
    }

    public String getAutoSceneName() {
        return sceneName;
    }

    public int getBannerHeight(String tag) {
        // Looks up the position with a last argument of 0 and, when that gives nothing, with 1.
        // The slot's size type then picks a height in dp, converted to pixels: 1→80, 2→100, 3→120,
        // 4→150, anything else 50. The result is 0 when no ad id or slot is found.
        String adId = NativeLib.getPositionAdId(tag, 0, 0, 0, 0, 0);
        if (adId == null || adId.length() <= 0) {
            adId = NativeLib.getPositionAdId(tag, 0, 0, 0, 0, 1);
        }

        if (adId != null && adId.length() > 0) {
            AdSlot platform = AdController.sharedInstance().getAdItemById(adId);
            if (platform != null) {
                // Banner height in dp by the ad's size type
                switch (platform.getSizeType()) {
                    case 1:
                        return app.ad.util.device.DeviceUtils.dpToPx(LauncherSdk.getInstance().getContext(), 80.0F);
                    case 2:
                        return app.ad.util.device.DeviceUtils.dpToPx(LauncherSdk.getInstance().getContext(), 100.0F);
                    case 3:
                        return app.ad.util.device.DeviceUtils.dpToPx(LauncherSdk.getInstance().getContext(), 120.0F);
                    case 4:
                        return app.ad.util.device.DeviceUtils.dpToPx(LauncherSdk.getInstance().getContext(), 150.0F);
                    default:
                        return app.ad.util.device.DeviceUtils.dpToPx(LauncherSdk.getInstance().getContext(), 50.0F);
                }
            }
        }
        return 0;
    }

    public void getBlackConfig(String keyname) {
        LauncherSdk.getInstance().getBlackConfig(keyname);
    }

    public String getBuyChannel() {
        return SystemInfo.getBuyChannel();
    }

    public String getBuyUserId() {
        return SystemInfo.getBuyUserId();
    }

    public void getCashConfig() {
        com.app.bridge.NativeBridge.getCashConfig();
    }

    public String getChannel() {
        String channel = SystemInfo.getChannel();
        // A channel string containing a fixed marker is reported as one fixed channel name; any
        // other channel is returned as it is.
        if (channel.contains(Base64DecryptUtils.decrypt(new byte[] {}, 17))) {
            return HexDecryptUtils.decrypt(new byte[] {}, 190);
        }
        return channel;
    }

    public int getChargeStatus() {
        return SystemInfo.getChargeStatus();
    }

    public void getChatList() {
        // Does nothing unless onCreate found and initialised the red-packet module; the same gate
        // applies to every red-packet call below.
        if (isRedPacketModuleExist) {
            ModuleRegistry.redPacketModule.getChatList();
        }
    }

    public String getCity() {
        return NetIpCity.getInstance().getCity();
    }

    public String getConfigValue(String key) {
        return LauncherSdk.getInstance().getConfigValue(key);
    }

    /**
     * Reads from SplashConfig's cache, unlike getConfigValue, which asks LauncherSdk.
     */
    public String getConfigVigameValue(String key) {
        return SplashConfig.getInstance().getCached(key);
    }

    public boolean getConsumeOrderSwitch() {
        // The switch counts as on for every cached value except one fixed string.
        String value = SplashConfig.getInstance().getCached(HexDecryptUtils.decrypt(new byte[] {}, 17));
        return !value.equals(HexDecryptUtils.decrypt(new byte[] {}, 128));
    }

    public int getCurBatteryLev() {
        return SystemInfo.getCurBatteryLev();
    }

    public String getCustomSwitch(String type) {
        return SettingsHelper.fetchConfig(type);
    }

    public HashMap<String, String> getDeeplinkParams() {
        return mDeeplinkParams;
    }

    public String getDefaultFeeInfo() {
        // Returns the raw fee text, or "" when PayManager has no default fee info.
        XmlConfig config = PayManager.getInstance().getDefaultFeeInfo();
        if (config != null) {
            return config.getRawText();
        }
        return "";
    }

    public String getDefaultFeeItem(int itemId) {
        // Looks up the item by numeric code in the default fee info. The result is "" both when
        // there is no fee info and when no item has that code.
        XmlConfig config = PayManager.getInstance().getDefaultFeeInfo();
        if (config != null) {
            XmlConfig.ConfigItem item = config.findByCode(itemId);
            if (item != null)
                return item.describe();
        }
        return "";
    }

    public int getDefaultPayType() {
        return PayManager.getInstance().getDefaultPayType();
    }

    public void getDhmInfo(String url) {
        RemoteConfigClient.sendReport(url);
    }

    public String getDnid() {
        return SystemInfo.getDnid();
    }

    public long getElapsedRealtime() {
        return SystemInfo.getElapsedRealtime();
    }

    public String getFeeInfoByType(int type) {
        // Same lookup as getDefaultFeeInfo, but for a fee table chosen by type.
        XmlConfig config = PayManager.getInstance().getFeeInfo(type);
        if (config != null) {
            return config.getRawText();
        }
        return "";
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        XmlConfig config = PayManager.getInstance().getFeeInfo(type);
        if (config != null) {
            XmlConfig.ConfigItem item = config.findByCode(id);
            if (item != null)
                return item.describe();
        }
        return "";
    }

    public void getGameNoticeConfig() {
        LauncherSdk.getInstance().getGameNoticeConfig();
    }

    public void getHbGroupMsg(int action, String data) {
        if (isRedPacketModuleExist) {
            ModuleRegistry.redPacketModule.getHbGroupMsg(action, data);
        }
    }

    public int getHideAdFlag() {
        // Stored integer flag, 0 when nothing has been saved.
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[] {}, 193), Base64DecryptUtils.decrypt(new byte[] {}, 27), 0);
    }

    public String getImei() {
        return SystemInfo.getImei();
    }

    public String getImsi() {
        return SystemInfo.getImsi();
    }

    public void getIntegralData() {
        AdInitializer cb = ModuleRegistry.adInitializer;
        if (cb != null) {
            cb.loadIntegralData();
        }
    }

    public void getInviteDevoteList(int type, int offset) {
        InviteManager.getInviteDevoteList(type, offset);
    }

    public void getInviteDrawList(int type, int offset) {
        InviteManager.getInviteDrawList(type, offset);
    }

    public void getInviteInfo() {
        InviteManager.getInviteInfo();
    }

    public String getIp() {
        return NetIpCity.getInstance().getIp();
    }

    public int getIsHarmonyOs() {
        return SystemInfo.getIsHarmonyOs();
    }

    public boolean getKeyEnable() {
        // Reflects both the countdown result and any delayed change from setKeyEnable, whichever
        // ran last.
        return keyEnabled;
    }

    public String getLaunchOption() {
        // Returns "" until setDeeplinkParams has stored a map, and the map as JSON after that.
        if (mDeeplinkParams == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject(mDeeplinkParams);
        return jsonObject.toString();
    }

    /**
     * Replaces any listener still pending, so only the latest caller hears the answer. The
     * no-argument overload near the end of the class shows the notice and sets no listener.
     */
    public void getLoginNoticeConfig(NoticeConfigListener cb) {
        noticeConfigListener = cb;
        LauncherSdk.getInstance().getLoginNoticeConfig();
    }

    public void getLostOrderData() {
        OrderDataCallback cb = ModuleRegistry.orderDataCallback;
        if (cb != null) {
            cb.getLostOrderData();
        }
    }

    public void getLostOrderDataV3() {
        AgentModule cb = ModuleRegistry.agentModule;
        if (cb != null) {
            cb.getLostOrderData();
        }
    }

    public String getLsn() {
        return SystemInfo.getLsn();
    }

    public void getMailConfig(String url) {
        LauncherSdk.getInstance().getMailConfig(url);
    }

    public int getMarketType() {
        return PayManager.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return SystemInfo.getMusicVolume();
    }

    public String getNativeData(String adid) {
        // Builds a JSON object of platform name, subtitle, action text and title. It also caches
        // the view in natMap so that showMsgAD and closeMSGAD can find it later. Returns "" when
        // no view exists for the id.
        Map<String, Object> msg = new HashMap<>();
        NativeAdView factory = MessageDispatcher.obtain().findFactory(adid);
        if (factory != null) {
            AdSlot platform = factory.getPlatform();
            msg.put(HexDecryptUtils.decrypt(new byte[] {}, 238), platform.getPlatformName());
            msg.put(HexDecryptUtils.decrypt(new byte[] {}, 57), factory.getSubTitle());
            msg.put(Base64DecryptUtils.decrypt(new byte[] {}, 25), factory.getActionText());
            msg.put(Base64DecryptUtils.decrypt(new byte[] {}, 54), factory.getTitleText());
            JSONObject jsonObject = new JSONObject(msg);
            natMap.put(adid, factory);
            return jsonObject.toString();
        }
        return "";
    }

    public int getNetState() {
        return SystemInfo.getNetState();
    }

    public void getNodeInfo() {
        // Returns nothing; the node data reaches the game as a reply to EventMessage 18.
        EventMessage msg = new EventMessage(18);
        EventBus.getDefault().post(msg);
    }

    public String getOaid() {
        return SystemInfo.getOaid();
    }

    public String getOpenGLVersion() {
        // Reads the OpenGL ES version from the device configuration, using the stored context.
        final ActivityManager am = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 1));
        String OpenGL_Version = am.getDeviceConfigurationInfo().getGlEsVersion();
        return OpenGL_Version;
    }

    public void getOrderData(String data) {
        // The order data goes to the older order module; the V3 variants below send the same calls
        // to agentModule.
        OrderDataCallback cb = ModuleRegistry.orderDataCallback;
        if (cb != null) {
            cb.getOrderData(data);
        }
    }

    public void getOrderDataV3(String data) {
        AgentModule cb = ModuleRegistry.agentModule;
        if (cb != null) {
            cb.getOrderData(data);
        }
    }

    public String getPkgName() {
        return SystemInfo.getPkgName();
    }

    public String getPrjid() {
        return SystemInfo.getPrjid();
    }

    public void getProdouctData() {
        OrderDataCallback cb = ModuleRegistry.orderDataCallback;
        if (cb != null) {
            cb.getProductData();
        }
    }

    public void getProdouctDataV3() {
        AgentModule cb = ModuleRegistry.agentModule;
        if (cb != null) {
            cb.getProductData();
        }
    }

    public void getQuestionWinConfig() {
        ActivityKeys cb = ModuleRegistry.activityKeys;
        if (cb != null) {
            cb.getQuestionWinConfig();
        }
    }

    public String getRedPacketSwitch() {
        return SettingsHelper.fetchConfig(HexDecryptUtils.decrypt(new byte[] {}, 98));
    }

	public interface ResultCallback {
		void onResult(boolean success, String data);
	}


	public void getReportUserData()
	{
		LauncherSdk.getInstance().reportUserInfo();
	}


	public void getSceneName()
	{
		EventMessage eventMessage = new EventMessage(9);
		EventBus.getDefault().post(eventMessage);
	}

	public String getSignature()
	{
		LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 217),
				HexDecryptUtils.decrypt(new byte[]{}, 127));
		// Any exception from the native call is logged and the method returns "" instead.
		try {
			String cmdIndex = com.bridge.NativeBridge.getSignature();
			LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 233),
					Base64DecryptUtils.decrypt(new byte[]{}, 63) + cmdIndex);
			return cmdIndex;
		}
		catch (Exception e)
		{
			LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 174),
					Base64DecryptUtils.decrypt(new byte[]{}, 226) + e.toString());
		}
		return "";
	}

	public String getStrFromBufferInputSteam(BufferedInputStream inputStream)
	{
		// Reads 512-byte chunks until read reports no data, then decodes all bytes with the
		// platform default charset. A read error keeps the bytes collected so far. The stream is
		// not closed here; the caller still owns it.
		if(null == inputStream)
		{
			return "";
		}
		String resultString = "";
		byte[] buffer = new byte[512];
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int reslt = 0;
		try {
			while ((reslt = inputStream.read(buffer)) > 0) {
				bytes.write(buffer, 0, reslt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		resultString = bytes.toString();
		return resultString;
	}

	public int getSurveyResState()
	{
		InterfaceIsOK surveyObj = ModuleRegistry.surveyObj;
		int state = 3;
		if(null!=surveyObj) {
			state = surveyObj.getState();
		}
		return state;
	}

	public void getSurveyVerForNet()
	{
		InterfaceIsOK surveyObj = ModuleRegistry.surveyObj;
		if(null!=surveyObj) {
			surveyObj.fetchVersion();
		}
	}

	public void getSurveyWinConfig()
	{
		InterfaceIsOK surveyObj = ModuleRegistry.surveyObj;
		if(null!=surveyObj) {
			surveyObj.loadWinConfig();
		}
	}

	public String getTasksActvitys()
	{
		// Stored string, "" when nothing has been saved.
		return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 153), "");
	}

	public String getUnshippedOrderList()
	{
		String json = PayManager.getInstance().getUnshippedOrderList();
		return json;
	}

	public void getUnshippedOrderListInThread()
	{
		PayManager.getInstance().getUnshippedOrderListInThread();
	}

	public String getUpdateInfo()
	{
		return com.update.UpdateChecker.getUpdateInfo();
	}


	public void getUserInfo(final int systype,final ResultCallback callback)
	{
		// In debug mode the callback runs at once with success true and a JSON object holding the
		// stored parameter string under one key, and SocialManager is never called.
		if(SplashConfig.getInstance().isDebugMode())
		{
			//Debug directly calls the callback.
			String rrParams = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 47), "");
			boolean reslt = true;
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(HexDecryptUtils.decrypt(new byte[]{}, 48), rrParams);
			if(null != callback) {
				callback.onResult(reslt, new JSONObject(params).toString());
			}
		}
		else
		{
			SocialManager.getInstance().updateUserInfo(systype, new ConfigCallback()
			{
				@Override
				public void onConfig(AdConfig config)
				{
					if(null != callback)
					{
						// A missing result reaches the callback as false with an empty string.
						if(null == config)
						{
							callback.onResult(false, "");
						}
						else
						{
							config.putParams(new HashMap<>());
							throw null;
						}
					}
				}
			});
		}
	}

	public void getUserSysInfo(String uercode)
	{
		if(isRedPacketModuleExist) {
			ModuleRegistry.redPacketModule.sendSysInfo(uercode);
		}
	}


	public String getUuid()
	{
		return DeviceUtils.getOrCreateUuid();
	}

	public void getVerForNet()
	{
		ActivityKeys package_inst = ModuleRegistry.activityKeys;
		if(null!=package_inst) {
			package_inst.fetchVersion();
		}
	}

	/**
	 * Get version information.
	 */
	public String getVerName()
	{
		// Version name as reported by DeviceUtils.
		return DeviceUtils.getAppVersionName();
	}

	/**
	 * Read the number of videos the user can watch.
	 */
	public int getVideoLimitOpenNum()
	{
		// Limit as reported by the native library.
		int limitNum = NativeLib.getVideoLimitOpenNum();
		return limitNum;
	}

	public void getWeChatInfo(int coupon)
	{
		if(isRedPacketModuleExist) {
			ModuleRegistry.redPacketModule.requestWeChatInfo(coupon);
		}
	}

	public String getWifiSSID()
	{
		return DeviceUtils.getWifiSsid();
	}

	public String getXyxConfigString()
	{
		return AnalyticsBridge.getInstance().getPending();
	}

	public boolean grantedPermission(String permission)
	{
		// Checked against the stored context, so initContext must have run first.
		boolean grantPerssion = Permissions.hasPermission(context,permission);
		return grantPerssion;
	}

	/**
	 * Manually dismiss the version update form.
	 */
	public void hideUpdateWin()
	{
		com.update.UpdateChecker.hideUpdateWindow();
	}

	/**
	 * Verify the identity card number.
	 */
	public boolean identityCardVerification(String identityCard)
	{
		boolean bResult = false;
		// True only when the validator's result equals one fixed success string; any other
		// message, an error text for example, gives false.
		if(IdCardUtils.validate(identityCard).equals(HexDecryptUtils.decrypt(new byte[]{}, 15)))
		{
			bResult = true;
		}
		return bResult;
	}

	public void init() {
		// The flag is set before any work, so a second call, even one made from inside the steps
		// below, returns at once.
		if(!isInit) {
			isInit = true;

			boolean vvvv;
			try {
				if (context.getApplicationInfo() != null) {
					// Logging is turned on when the app is built debuggable. No application info
					// gives false, while an exception while reading it gives true.
					vvvv = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
				}
				else{
					vvvv = false;
				}
			}catch (Exception e)
			{
				vvvv = true;
			}

			LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 15),
					HexDecryptUtils.decrypt(new byte[]{}, 162));
			DeviceUtils.getCarrierInfo();
			// Listeners for integral, ads, native callbacks and surveys are registered first,
			// before any SDK start-up call below.
			setIntegralCallBack();
			setAdCallback();
			setJniCallBack();
			setSurveyCallBack();
			setSurveyProductCallBack();

			// SDK options: metrics off, retries off, and logging following the debuggable check
			// above.
			Options.Builder builder = new Options.Builder();
			builder.disableMetrics();
			LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 103),
					HexDecryptUtils.decrypt(new byte[]{}, 21) + vvvv);
			builder.setLogEnabled(vvvv);
			builder.disableRetry();
			Options options = builder.build();
			SdkBootstrap.startSdk(context, options);

			// Order after start-up: payment callbacks, the native ready flag, the launcher start,
			// then app launch, push (three-second delay), splash, the optional module and notice
			// (three-second delay).
			initPay();
			NativeLib.setReady(true);
			LauncherSdk.getInstance().start();
			initAppLaunch(context);
			initOppoPush(context);
			startSplash();
			initQbSdk(context);
			initNotice();
		}
	}


	public void initContext(Context context) {
		// Must run before init, onResume or any method that uses context.
		this.context = context;
	}

	public void initGameConfig(int configIndex)
	{
		LauncherSdk.getInstance().setGameConfig(configIndex);
	}


	public void initPay()
	{
		// An exit request from PayManager ends the app through applicationExit.
		PayManager.getInstance().setGameExitCallback(new Runnable()
		{
			@Override
			public void run()
			{
				applicationExit();
			}
		});

		/**
		 * Reports each pay result and posts it as an event.
		 */
		PayManager.getInstance().setPayResultCallback(new SdkManager.OrderListener()
		{
			@Override
			public void onPayResult(MediaConfig mediaConfig)
			{
				int cPux        = mediaConfig.getCount();
				String summary  = mediaConfig.getSummary();
				String label    = mediaConfig.getLabel();
				// Saved before the switch, so showPayFailDialog works with the latest config
				// whatever its state.
				mPayParams = mediaConfig;
				int state   = mediaConfig.getState();
				switch (state)
				{
					case 0:
						reportPayResult(label,mediaConfig.getIndex(),1,0);
						EventBus.getDefault().post(new EventMessage(11,
								HexDecryptUtils.decrypt(new byte[]{}, 163), cPux, summary, label));
						break;
					case 1:
						reportPayResult(label,mediaConfig.getIndex(),2,0);
						EventBus.getDefault().post(new EventMessage(11,
								HexDecryptUtils.decrypt(new byte[]{}, 28), cPux, summary, label));
						break;
					case 2:
						reportPayResult(label,mediaConfig.getIndex(),3,0);
						EventBus.getDefault().post(new EventMessage(11,
								Base64DecryptUtils.decrypt(new byte[]{}, 240), cPux, summary, label));
						break;
				}
			}

			@Override
			public void onPayError(AbstractAdSdk outType)
			{

			}
		});

		/**
		 * Order callback; an order already in the stored list is passed to TJChargeResult instead of being posted.
		 */
		SdkManager.getSdk().setOrderCallback(new SdkManager.OrderCallback()
		{
			@Override
			public void onOrder(MediaConfig mediaConfig)
			{
				int cPux        = mediaConfig.getCount();
				String summary  = mediaConfig.getSummary();
				String label    = mediaConfig.getLabel();
				mPayParams = mediaConfig;
				int state   = mediaConfig.getState();
				switch (state)
				{
					case 0:
						reportPayResult(label, mediaConfig.getIndex(),1,1);
						String jmeter = PrefsStore.getStringPref(Base64DecryptUtils.decrypt(new byte[]{}, 255),
								HexDecryptUtils.decrypt(new byte[]{}, 228), "");
						LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 83),
								HexDecryptUtils.decrypt(new byte[]{}, 101) + jmeter
								+ Base64DecryptUtils.decrypt(new byte[]{}, 98) + label);
						// Substring test on the stored text. When it matches, TJChargeResult does
						// its own duplicate check before it reports.
						if (jmeter.contains(label)) {
							LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 224),
									HexDecryptUtils.decrypt(new byte[]{}, 56));
							TJChargeResult(label);
						} else {
							EventBus.getDefault().post(new EventMessage(11,
									HexDecryptUtils.decrypt(new byte[]{}, 240), cPux, summary, label));
						}
						break;
					case 1:
						reportPayResult(label, mediaConfig.getIndex(),2,1);
						EventBus.getDefault().post(new EventMessage(11,
								HexDecryptUtils.decrypt(new byte[]{}, 44), cPux, summary, label));
						break;
					case 2:
						reportPayResult(label,mediaConfig.getIndex(),3,1);
						EventBus.getDefault().post(new EventMessage(11,
								Base64DecryptUtils.decrypt(new byte[]{}, 141), cPux, summary, label));
						break;
				}
			}
		});

		/**
		 * Add a callback for unshipped orders.
		 */
		PayManager.getInstance().setUnshippedCallback(new PayManager.UnshippedCallback()
		{
			@Override
			public void onOrderListResult(int errorcode, String payParam)
			{
				EventBus.getDefault().post(new EventMessage(26, ""+errorcode, payParam));
			}
		});
	}

	public void initQbSdk(Context context)
	{
		// The optional module is initialised only when registered.
		if(null!=ModuleRegistry.qbConfig)
		{
			ModuleRegistry.qbConfig.init(context);
		}
	}

	public void inviteADReport(int typeId)
	{
		// The invite calls below pass their arguments unchanged to InviteSdk.
		InviteSdk.reportAd(typeId);
	}

	public void inviteBindWX(String psid,String code,String avaUrl,String nickname)
	{
		InviteSdk.bindWx(psid, code, avaUrl, nickname);
	}

	public void inviteGetRankInfo()
	{
		InviteSdk.getRankInfo();
	}

	public void inviteLogin()
	{
		InviteSdk.login();
	}

	public void invitePassReport(int typeId)
	{
		InviteSdk.reportPass(typeId);
	}
	public void inviteShare()
	{
		InviteSdk.share();
	}

	public void inviteVisit()
	{
		InviteSdk.visit();
	}

	public void inviteWithDraw(int musicId,float froatVal)
	{
		InviteSdk.withDraw(musicId, froatVal);
	}

	/**
	 * Whether it can be displayed under the level.
	 */
	public boolean isAdBeOpenInLevel(String size, int level)
	{
		// Answer comes from the native library's rule for the size and level.
		boolean isOpen = NativeLib.isAdOpenable(size, level);
		return isOpen;
	}

	public boolean isAdReady(String posId)
	{
		boolean bReady = false;
		if(posId.equals(HexDecryptUtils.decrypt(new byte[]{}, 189)))
		{
			bReady = true;
		}
		else
		{
			bReady = AdManager2.sharedInstance().canShowAd(posId);
		}
		return bReady;
	}

	/**
	 * Is this advertising type available?
	 */
	public boolean isAdTypeExist(String adType)
	{
		// Answer comes from the native library.
		boolean isOpen = NativeLib.isAdTypeSupported(adType);
		return isOpen;
	}

	/**
	 * Whether the default fee info has a billing point with the given code.
	 */
	public boolean isBillingPointExist(String callingPoint)
	{
		int intType = -1;
		boolean bResult = false;
		// Text that is not an integer returns false right away. Otherwise "12", for example, looks
		// up code 12 in the default fee info, and the result is true only when that item exists.
		try {
			intType = Integer.valueOf(callingPoint);
		}
		catch (Exception e)
		{
			return bResult;
		}
		XmlConfig payParams = PayManager.getInstance().getDefaultFeeInfo();
		if(null!=payParams) {
			if (null != payParams.findByCode(Integer.parseInt(callingPoint))) {
				bResult = true;
			}
		}
		else {
			bResult = false;
		}
		return bResult;
	}

    /**
     * ─────────────────────────────────────────────────────────────────
     * onCreate — 生命周期开始
     * 按顺序初始化各模块，模块不存在时记录日志；
     * 红包模块单独捕获异常；
     * 随后延迟 1 秒发送消息 3。
     * ─────────────────────────────────────────────────────────────────
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // The modules are started in a fixed order: ad initializer, order data, agent, red packet,
        // activity keys, game event.
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 0));

        if (ModuleRegistry.adInitializer != null) {
            ModuleRegistry.adInitializer.init();
        } else {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 112));
        }

        if (ModuleRegistry.orderDataCallback != null) {
            ModuleRegistry.orderDataCallback.init();
        } else {
            LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 196));
        }

        if (ModuleRegistry.agentModule != null) {
            ModuleRegistry.agentModule.init();
        } else {
            LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 61));
        }

        // 红包模块单独 try-catch
        try {
            // The flag is set only after init returns, so a red-packet init that throws leaves all
            // red-packet calls turned off.
            if (ModuleRegistry.redPacketModule != null) {
                ModuleRegistry.redPacketModule.init();
                isRedPacketModuleExist = true;
            } else {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 132));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (ModuleRegistry.activityKeys != null) {
            ModuleRegistry.activityKeys.init();
        } else {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 75));
        }

        if (ModuleRegistry.gameSdkEvent != null) {
            ModuleRegistry.gameSdkEvent.init();
        } else {
            LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 114));
        }

        // 延迟 1 秒发送消息 3
        if (mHandler != null) {
            // Starts the key countdown one second after creation. When onResume follows within
            // that second, initsdk removes this message and schedules its own, so only one
            // countdown runs.
            mHandler.sendEmptyMessageDelayed(3, 1 * 1000L);
        }

        if (!TextUtils.isEmpty(AccountStore.getStoredAccountId())) {
            HexDecryptUtils.decrypt(new byte[]{}, 186);
        }
    }

    /**
     * ─────────────────────────────────────────────────────────────────
     * onDestroy — 生命周期结束
     * 移除所有消息，取消各模块，并移除生命周期观察者。
     * ─────────────────────────────────────────────────────────────────
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Clears every pending handler message and posted runnable, showPayFailDialog's included,
        // stops the modules and removes this observer. isInit stays true, so init does not run
        // again in this process.
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 168));
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (ModuleRegistry.adInitializer != null) {
            ModuleRegistry.adInitializer.cancel();
        }
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
        if (ModuleRegistry.orderDataCallback != null) {
            ModuleRegistry.orderDataCallback.cancel();
        }
        if (ModuleRegistry.agentModule != null) {
            ModuleRegistry.agentModule.cancel();
        }
    }

    /**
     * isExistModule()
     * 先比较本地名称与存储的名称，不一致时视为存在；
     * 否则在 assets 目录中查找包含该名称的文件
     */
    public boolean isExistModule(String module) {
        // Only names that contain a fixed marker are checked; any other name returns false. A
        // stored name that differs from the local one counts as present. Otherwise the result
        // depends on whether any file in one assets folder has the local name in its file name.
        if (module.contains(Base64DecryptUtils.decrypt(new byte[]{}, 61))) {
            String[] parts = module.split(Base64DecryptUtils.decrypt(new byte[]{}, 116));
            String localName = module.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 235),
                    HexDecryptUtils.decrypt(new byte[]{}, 25));
            String storedName;
            // A name with two parts gives a key from both parts; any other count uses the first
            // three parts with different separators and another lookup flag.
            if (parts.length == 2) {
                storedName = ConfigStore.getInstance()
                        .getValue(parts[0] + HexDecryptUtils.decrypt(new byte[]{}, 233) + parts[1], false);
            } else {
                storedName = ConfigStore.getInstance()
                        .getValue(parts[0] + HexDecryptUtils.decrypt(new byte[]{}, 208) + parts[1]
                        + HexDecryptUtils.decrypt(new byte[]{}, 134) + parts[2], true);
            }
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 232),
                    localName + Base64DecryptUtils.decrypt(new byte[]{}, 230) + storedName);
            // An empty stored name never counts as present by itself, so the assets are searched.
            if (!TextUtils.isEmpty(storedName) && !storedName.equals(localName)) {
                return true;
            }
            AssetManager assets = context.getAssets();
            try {
                // An IOException while listing assets falls through to the final false.
                String[] files = assets.list(Base64DecryptUtils.decrypt(new byte[]{}, 140));
                boolean found = false;
                if (files != null && files.length > 0) {
                    for (String file : files) {
                        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 196),
                                HexDecryptUtils.decrypt(new byte[]{}, 13) + file);
                        if (file.contains(localName)) {
                            found = true;
                        }
                    }
                }
                return found;
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * isKey()
     * 返回 isKey 标志
     */
    public boolean isKey() {
        // Same flag the countdown sets; there is no setter.
        return isKey;
    }

    /**
     * isMoreGameBtn()
     * 查询更多游戏按钮是否已开启
     *
     * @return true 表示开启了更多游戏入口
     */
    public boolean isMoreGameBtn() {
        return PayManager.getInstance().isMoreGame();
    }

    /**
     * isNewWbVer()
     * 返回 SyncManager 中的新版本标志
     */
    public boolean isNewWbVer() {
        return SyncManager.getInstance().isNewWbVer();
    }

    /**
     * kafkaReport()
     * 上报自定义打点日志，委托给 ReportGate
     *
     * @param type 打点类型
     * @param json 打点数据
     */
    public void kafkaReport(int type, String json) {
        // Type and JSON are passed unchanged to ReportGate's fallback path.
        ReportGate.reportFallback(type, json);
    }

    /**
     * login()
     * 触发登录流程，委托给 SocialManager
     *
     * @param type     登录类型
     * @param result   登录结果回调（ResultCallback）
     */
    public void login(int type, ResultCallback result) {
        // The callback gets false with an empty string when the result is missing.
        SocialManager.getInstance().login(type, new ConfigCallback() {
            @Override
            public void onConfig(AdConfig adConfig) {
                if (result != null) {
                    if (adConfig != null) {
                        adConfig.getType();
                        // 结果非空时以 NullPointerException 结束
                        throw null;
                    }
                    result.onResult(false, "");
                }
            }
        });
    }

    /**
     * nativeGetConfigString()
     * 从 SDK 获取配置字符串
     *
     * @return 配置字符串
     */
    public String nativeGetConfigString() {
        return com.bridge.NativeBridge.getConfigString();
    }

    /**
     * onPageStart()
     * 记录页面开始，委托给 AnalyticsManager
     *
     * @param page 页面名称
     */
    public void onPageStart(String page) {
        AnalyticsManager.getInstance().onPageStart(page);
    }

    /**
     * onPageEnd()
     * 记录页面结束，委托给 AnalyticsManager
     *
     * @param page 页面名称
     */
    public void onPageEnd(String page) {
        AnalyticsManager.getInstance().onPageEnd(page);
    }

    /**
     * isSameAdParam()
     * 判断传入的广告位是否和当前缓存的原生广告类型一致
     *
     * @param adPoint 广告位
     * @return true 表示类型一致
     */
    public boolean isSameAdParam(AdSlot adPoint) {
        // Matches on ad type only, and the first cached view of the same type gives true.
        // onAdEventCode uses it to decide whether a finished ad belongs to a cached native view.
        if (natMap == null || natMap.isEmpty()) {
            return false;
        }
        for (Object obj : natMap.values()) {
            if (obj != null) {
                NativeAdView ad = (NativeAdView) obj;
                if (adPoint.getAdType() == ad.getPlatform().getAdType()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * isPayReady()
     * 判断支付模块是否可用：默认计费信息存在且 itemCount 大于 1
     */
    public boolean isPayReady() {
        // With a single fee item the answer is false; it needs at least two.
        XmlConfig zfu = PayManager.getInstance().getDefaultFeeInfo();
        return zfu != null && zfu.itemCount() > 1;
    }

    /**
     * isSupportSocialAgent()
     * 判断是否支持指定渠道的社交代理
     *
     * @param type 渠道类型
     * @return true 表示支持
     */
    public boolean isSupportSocialAgent(int type) {
        return SocialManager.getInstance().isSupportSocialAgent(type);
    }

    /**
     * isSupportExit()
     * 判断是否支持退出游戏功能
     * 对应 PayManager.isExitGame()
     *
     * @return true 表示支持退出游戏
     */
    public boolean isSupportExit() {
        return PayManager.getInstance().isExitGame();
    }

    /**
     * loginAndGetUserInfo()
     * 触发登录流程，结果为空时回调 false
     *
     * @param type 登录类型
     * @param cb   登录结果回调
     */
    public void loginAndGetUserInfo(final int type, final ResultCallback cb) {
        // Unlike login, a missing result with a null callback is simply skipped.
        SocialManager.getInstance().login(type, new ConfigCallback() {
            @Override
            public void onConfig(AdConfig adConfig) {
                if (adConfig != null) {
                    adConfig.getType();
                    // 结果非空时以 NullPointerException 结束
                    throw null;
                }
                if (cb != null) {
                    cb.onResult(false, "");
                }
            }
        });
    }

    // ====================== 网赚与提现系列 ======================

    /**
     * 奖励金币
     */
    public void netCashAwardCoins(int adSlot) {
        // The cash methods below pass their arguments unchanged to NetCashApi.
        NetCashApi.awardCoins(adSlot);
    }

    /**
     * 绑定支付宝
     */
    public void netCashBindAL(String name) {
        NetCashApi.bindAlipay(name);
    }

    /**
     * 绑定微信
     */
    public void netCashBindWX(String openId, String accessToken, String name, String account) {
        NetCashApi.bindWeChat(openId, accessToken, name, account);
    }

    /**
     * 自定义提现
     */
    public void netCashCustomWithDraw(String account, float amount) {
        NetCashApi.customWithdraw(account, amount);
    }

    /**
     * 进入钱包
     */
    public void netCashEnterWallet() {
        NetCashApi.enterWallet();
    }

    /**
     * 获取金币
     */
    public void netCashGetCoins() {
        NetCashApi.getCoins();
    }

    /**
     * 获取新提现信息
     */
    public void netCashGetNewWithDraw(String userId, String nickname, float amount) {
        NetCashApi.getNewWithdraw(userId, nickname, amount);
    }

    /**
     * 获取存钱罐
     */
    public void netCashGetPiggly() {
        NetCashApi.getPiggy();
    }

    /**
     * 获取存钱罐信息
     */
    public void netCashGetPigglyInfo() {
        NetCashApi.getPiggyInfo();
    }

    /**
     * 获取记录需求
     */
    public void netCashGetRecordRequire(String id) {
        NetCashApi.getRecordRequire(id);
    }

    /**
     * 获取提现需求
     */
    public void netCashGetRequireWithDraw(String userId, String nickname, float amount) {
        NetCashApi.getRequireWithdraw(userId, nickname, amount);
    }

    /**
     * 获取用户信息
     */
    public void netCashGetUserInfo(String userId, String nickname) {
        NetCashApi.getUserInfo(userId, nickname);
    }

    /**
     * 获取提现配置
     */
    public void netCashGetWithDrawConfig() {
        NetCashApi.getWithdrawConfig();
    }

    /**
     * 限制提现
     */
    public void netCashLimitWithdraw(String code, int type, float amount) {
        NetCashApi.limitWithdraw(code, type, amount);
    }

    /**
     * 登录
     */
    public void netCashLogin() {
        NetCashApi.login();
    }

    /**
     * 快速奖励
     */
    public void netCashQuickAward(int adSlot, String label, int extra) {
        NetCashApi.quickAward(adSlot, label, extra);
    }

    /**
     * 微信登录（完整参数）
     */
    public void netCashWXLogin(String originId, String shareUid, String appid, String refCode) {
        NetCashApi.wxLogin(originId, shareUid, appid, refCode);
    }

    /**
     * 提现金币
     */
    public void netCashWithDrawCoins(String code, int type, float amount) {
        NetCashApi.withdrawCoins(code, type, amount);
    }

    /**
     * 提现
     */
    public void netCashWithdraw(String code, int type, float amount) {
        NetCashApi.withdraw(code, type, amount);
    }

    /**
     * onPause — 生命周期暂停
     * 移除待处理的消息 3 和消息 0
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        // Pausing stops the countdown and the release loop without changing keyTime. If keyTime is
        // 4 at pause, initsdk on resume schedules the next tick and counting goes on from 4.
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 101), HexDecryptUtils.decrypt(new byte[]{}, 194));
        // keyTime 大于 0 时移除消息 3，再移除消息 0
        if (keyTime > 0 && mHandler != null) {
            mHandler.removeMessages(3);
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    /**
     * onResume — 生命周期恢复
     * 如果 isInit=true，直接走 initsdk()；
     * 否则延迟 1ms 调用
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        // Both paths end in initsdk. Before the first init, that call is posted to the wrap-view
        // handler with a 1 ms delay, not run inside this lifecycle callback.
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 164));
        if (isInit) {
            initsdk();
        } else {
            NativeWrapView.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    initsdk();
                }
            }, 1L);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        // onStart and onStop only log.
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 211), HexDecryptUtils.decrypt(new byte[0], 145));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 154), Base64DecryptUtils.decrypt(new byte[0], 121));
    }

    /**
     * 渠道特色页
     */
    public void openActivityPage() {
        // The page methods below show screens through AdTrackingEvent and pass their arguments
        // unchanged.
        AdTrackingEvent.getInstance().showPage();
    }

    /**
     * 渠道特色公告
     */
    public void openActivityNotice() {
        AdTrackingEvent.getInstance().showNotice();
    }

    /**
     * 渠道特色内部网页链接
     *
     * @param title 按钮
     * @param url   网页地址
     */
    public void openActivityWeb(String title, String url) {
        AdTrackingEvent.getInstance().openWeb(title, url);
    }

    public void openAd(String adname) {
        // Work is posted to the wrap-view handler, so mOpenAdRecord and the banner flag are only
        // changed on that thread.
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[0], 70), Base64DecryptUtils.decrypt(new byte[0], 191) + adname);
        NativeWrapView.getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean requestAd;
                long currentTimeMillis = System.currentTimeMillis();
                // the same ad requested again within one second is ignored
                if (GameSdkBridge.this.mOpenAdRecord == null || !GameSdkBridge.this.mOpenAdRecord.getName().equals(adname) || currentTimeMillis - GameSdkBridge.this.mOpenAdRecord.getTimestamp() > 1000) {
                    if (GameSdkBridge.this.mOpenAdRecord == null) {
                        GameSdkBridge.this.mOpenAdRecord = new Record();
                    }
                    GameSdkBridge.this.mOpenAdRecord.setName(adname);
                    GameSdkBridge.this.mOpenAdRecord.setTimestamp(currentTimeMillis);
                    if (adname.equals(HexDecryptUtils.decrypt(new byte[0], 88))) {
                        GameSdkBridge.this.isOpenBanner = true;
                    }
                    LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[0], 210), Base64DecryptUtils.decrypt(new byte[0], 0) + GameSdkBridge.this.isOpenBanner);
                    // Blocked names are skipped, except one fixed id that is always requested.
                    // EventMessage 20 is posted only when a request was actually made.
                    if (!NativeLib.isAdBlocked(adname) || HexDecryptUtils.decrypt(new byte[0], 169).equals(adname)) {
                        requestAd = AdManager2.sharedInstance().requestAdSimple(adname);
                        EventBus.getDefault().post(new EventMessage(20, requestAd, adname));
                    } else {
                        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 46), Base64DecryptUtils.decrypt(new byte[0], 79) + adname + HexDecryptUtils.decrypt(new byte[0], 175));
                        requestAd = false;
                    }
                    // After a successful request, message 2 releases the ad as soon as the handler
                    // runs, without touching the 30 s loop.
                    if (requestAd) {
                        GameSdkBridge.this.mHandler.sendEmptyMessage(2);
                    }
                    return;
                }
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 65), HexDecryptUtils.decrypt(new byte[0], 211) + adname + HexDecryptUtils.decrypt(new byte[0], 11));
            }
        });
    }

    public void openAppraise() {
        PayManager.getInstance().openAppraise();
    }

    public void openAuth() {
        // Catching Throwable means a failure while starting the counter module is only logged.
        try {
            CounterTracker counterTracker = ModuleRegistry.counterTracker;
            if (counterTracker != null) {
                counterTracker.init(this.context);
            } else {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[0], 225), HexDecryptUtils.decrypt(new byte[0], 80));
            }
        } catch (Throwable th) {
            LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[0], 75), Base64DecryptUtils.decrypt(new byte[0], 126));
        }
    }

    public void openAutoPos(String autoPos) {
        NativeLib.setAutoPos(autoPos);
    }

    public void openCDKeyDialog() {
        // The same dialog is reused. The listener is set again on every opening, and a submit
        // sends the code to useCDKey and then closes the dialog.
        if (mCDKeyDialog == null) {
            mCDKeyDialog = new InputDialog(context, R.style.ppu);
        }
        mCDKeyDialog.setListener(new InputDialog.SubmitListener() {
            @Override
            public void onSubmit(String code) {
                useCDKey(code);
                mCDKeyDialog.dismiss();
            }
        });
        mCDKeyDialog.show();
    }

    /**
     * 打开玩家账号管理界面
     *
     * @param url            打开地址
     * @param title          标题
     * @param landscapeModel 横屏参数
     */
    public void openClientCenter(String url, String title, boolean landscapeModel) {
        // The landscape flag is passed through unchanged.
        Log.d(HexDecryptUtils.decrypt(new byte[0], 84), Base64DecryptUtils.decrypt(new byte[0], 82) + landscapeModel);
        AdTrackingEvent.getInstance().openClientCenter(url, title, landscapeModel);
    }

    public void openDB() {
        DBUtil.openDB(this.context);
    }

    public int openDeepLink(String adname) {
        // Builds an intent with a fixed action and the text as URI. 268435456 is
        // Intent.FLAG_ACTIVITY_NEW_TASK, which the stored context needs when it is not an
        // Activity. Returns 1 once the activity is started, and 0 on any exception, for example
        // when no app can handle the link.
        try {
            Log.i(Base64DecryptUtils.decrypt(new byte[0], 68), Base64DecryptUtils.decrypt(new byte[0], 83) + adname);
            Intent intent = new Intent();
            intent.setAction(HexDecryptUtils.decrypt(new byte[0], 54));
            intent.setData(Uri.parse(adname));
            intent.addFlags(268435456);
            this.context.startActivity(intent);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 弹框打开网址
     *
     * @param url   打开地址
     * @param title 标题
     */
    public void openDialogWeb(String url, String title) {
        AdTrackingEvent.getInstance().openDialogWeb(url, title);
    }

    /**
     * 打开退出游戏盒子
     */
    public void openExitGame() {
        // Starts the ad SDK, asks PayManager for the exit box, then opens one fixed ad 500 ms
        // later through openAd(String), which still applies its one-second repeat filter.
        AdController.sharedInstance().initSdk();
        PayManager.getInstance().openExitGame();
        NativeWrapView.postDelayed2(new Runnable() {
            @Override
            public void run() {
                openAd(HexDecryptUtils.decrypt(new byte[0], 234));
            }
        }, 500);
    }

    /**
     * 打开反馈页面
     */
    public void openFeedback() {
        AdTrackingEvent.getInstance().showFeedback("", "");
    }

    /**
     * 打开内部网页
     *
     * @param url 网址
     */
    public void openInnerUrl(String url) {
        AdTrackingEvent.getInstance().openInnerUrl(url);
    }

    public void openIntegralActivity() {
        // Shows the integral screen only when the ad initializer module is registered.
        AdInitializer adInitializer = ModuleRegistry.adInitializer;
        if (adInitializer != null) {
            adInitializer.show();
        }
    }

    /**
     * 打开应用市场
     *
     * @param packageName 需要打开应用包名
     */
    public void openMarket(String packageName) {
        PayManager.getInstance().openMarket(packageName);
    }

    /**
     * 打开网址
     *
     * @param url   打开地址
     * @param title 标题
     */
    public void openMarketPlus(String url, String title) {
        AdTrackingEvent.getInstance().openMarketPlus(url, title);
    }

    /**
     * 打开更多游戏
     */
    public void openMoreGame() {
        PayManager.getInstance().openMoreGame();
    }

    public void openNewIntegralActivity(String args) {
        OrderDataCallback orderDataCallback = ModuleRegistry.orderDataCallback;
        if (orderDataCallback != null) {
            orderDataCallback.openNewIntegral(args);
        }
    }

    public void openNewIntegralActivityV3(String args) {
        AgentModule agentModule = ModuleRegistry.agentModule;
        if (agentModule != null) {
            agentModule.openNewIntegral(args);
        }
    }

    public boolean openNotificationSettings() {
        PushCallback pushCallback = ModuleRegistry.pushCallback;
        // False when no push module is registered; otherwise the module's own answer.
        return pushCallback != null && pushCallback.openSettings();
    }

    public void openPrivacyPolicy() {
        AdTrackingEvent.getInstance().showPrivacyPolicy();
    }

    public void openQuestionH5(String questionH5) {
        if (ModuleRegistry.questionH5 != null) {
            Log.e(Base64DecryptUtils.decrypt(new byte[0], 25), HexDecryptUtils.decrypt(new byte[0], 189) + questionH5);
            ModuleRegistry.questionH5.open(questionH5);
        }
    }

    public void openQuestionnaire(final String questionnaireId) {
        // Runs on the main thread. The questionnaire activity starts only when context is an
        // Activity; any other context only logs the id.
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    Intent intent = new Intent(context, WebViewActivity2.class);
                    intent.putExtra(HexDecryptUtils.decrypt(new byte[0], 198), questionnaireId);
                    context.startActivity(intent);
                } else {
                    LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 176), Base64DecryptUtils.decrypt(new byte[0], 158) + questionnaireId);
                }
            }
        });
    }

    public void openRank() {
        AdTrackingEvent.getInstance().showRank();
    }

    public void openSurveyH5(String surveyH5) {
        if (ModuleRegistry.surveyH5 != null) {
            Log.e(HexDecryptUtils.decrypt(new byte[0], 244), HexDecryptUtils.decrypt(new byte[0], 232) + surveyH5);
            ModuleRegistry.surveyH5.open(surveyH5);
        }
    }

    /**
     * 打开网址
     */
    public void openUrl(String url) {
        AdTrackingEvent.getInstance().openUrl(url);
    }

    /**
     * 用户条约服务
     */
    public void openUserAgreement() {
        AdTrackingEvent.getInstance().showUserAgreement();
    }

    public void openUserAgreementByWeb() {
        // Both variants below show the same screen as openUserAgreement.
        AdTrackingEvent.getInstance().showUserAgreement();
    }

    public void openUserAgreementNoCompany() {
        AdTrackingEvent.getInstance().showUserAgreement();
    }

    /**
     * 打开微信客服公众号
     */
    public void openWxCustomer(String nameId, String menu, ResultCallback callback) {
        // The callback receives true with a JSON object wrapping the config data. A JSONException
        // is printed and the possibly empty object is still sent. No callback fires when the
        // config is null.
        SocialManager.getInstance().openWxCustomer(nameId, menu, new ConfigCallback() {
            @Override
            public void onConfig(AdConfig config) {
                if (callback != null) {
                    if (config != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(Base64DecryptUtils.decrypt(new byte[0], 144), config.getData());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[0], 21), Base64DecryptUtils.decrypt(new byte[0], 144) + jsonObject.toString());
                        callback.onResult(true, jsonObject.toString());
                    }
                }
            }
        });
    }

    public void orderPay(int saasid) {
        // The orderPay overloads pass their arguments through; the map and JSON forms below first
        // add a default pay type.
        PayManager.getInstance().orderPay(saasid);
    }

    public void orderPayWithType(int saasid, int pid, int price, String desc) {
        PayManager.getInstance().orderPay(saasid, pid, price, desc);
    }

    public void openYsAd(final String sceneId, final int x, final int y, final int type) {
        // On the wrap-view handler: request the ad, post EventMessage 20 with the result, then
        // send message 0. The handler calls releaseAd right away and starts a new 30 s cycle.
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 209) + sceneId);
        NativeWrapView.getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean requestAdResult = AdManager2.sharedInstance().requestAdDefault(sceneId, x, y, type);
                EventBus.getDefault().post(new EventMessage(20, requestAdResult, sceneId));
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    public void openYsAdLimitSize(final String sceneId, final int x, final int y, final int width, final int height, final int showCloseIcon) {
        // Runs on the caller's thread. When AdController returns a view, any close request for the
        // scene is handled first. A showCloseIcon below 1 passes width 0. Without a view, only two
        // ad types and one fixed scene id are requested; anything else is just logged.
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 250) + sceneId + Base64DecryptUtils.decrypt(new byte[]{}, 155) + x + HexDecryptUtils.decrypt(new byte[]{}, 35) + y + Base64DecryptUtils.decrypt(new byte[]{}, 62) + width + Base64DecryptUtils.decrypt(new byte[]{}, 105) + height + HexDecryptUtils.decrypt(new byte[]{}, 209) + showCloseIcon);
        NativeAdView nativeAdView = AdController.sharedInstance().requestAd(sceneId);
        if (NativeLib.shouldCloseAd(sceneId) && nativeAdView != null) {
            closeAd(sceneId);
        }
        if (nativeAdView != null) {
            boolean requestAdResult;
            if (showCloseIcon >= 1)
                requestAdResult = AdManager2.sharedInstance().requestAd(sceneId, x, y, width, height);
            else
                requestAdResult = AdManager2.sharedInstance().requestAd(sceneId, x, y, 0, height);
            EventBus.getDefault().post(new EventMessage(20, requestAdResult, sceneId));
            mHandler.sendEmptyMessage(0);
        } else {
            String id = NativeLib.getAdType(sceneId);
            if (HexDecryptUtils.decrypt(new byte[]{}, 198).equals(id) || HexDecryptUtils.decrypt(new byte[]{}, 120).equals(id) || sceneId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 75))) {
                boolean requestAdResult = AdManager2.sharedInstance().requestAd(sceneId, x, y, width, height);
                EventBus.getDefault().post(new EventMessage(20, requestAdResult, sceneId));
                mHandler.sendEmptyMessage(0);
            } else {
                Log.i(HexDecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 32) + NativeLib.getAdType(sceneId));
            }
        }
    }

    public void reportIntegral(String msg) {
        // Forwarded only when the ad initializer module is registered.
        if (ModuleRegistry.adInitializer != null) {
            ModuleRegistry.adInitializer.reportIntegral(msg);
        }
    }

    public void reportPayResult(String orderId, int price, int paySource, int paytype) {
        // With an order id, pay sources 2 and 3 read the global pay parameters. If they lack one
        // marker key, pay type, source and a fixed field are added, source 1 saves the info in
        // PayManager's map, and TjPayCharge reports it. Without an order id, the temporary order
        // info gets a timestamp, is reported and is then cleared.
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 10));
        if (orderId != null && orderId.length() > 0) {
            // From initPay, state 1 arrives as paySource 2, so useGlobalPayParam is true; state 0
            // arrives as paySource 1, so it is false.
            boolean useGlobalPayParam = paySource == 2 || paySource == 3;
            HashMap<String, String> orderInfo = PayManager.getInstance().getPayGiftParam(orderId, useGlobalPayParam);
            if (orderInfo != null && !orderInfo.isEmpty() && !orderInfo.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 99))) {
                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 231));
                orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 141), paytype + "");
                orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 37), paySource + "");
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 19));
                orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 95));
                if (paySource == 1) {
                    PayManager.getInstance().putPayMap(orderId, orderInfo);
                }
                TjPayCharge(orderInfo, price + "", paySource, orderId, paytype);
            } else {
                if (orderInfo != null && !orderInfo.isEmpty() && orderInfo.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 162))) {
                    LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 126));
                }
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 15));
            }
        } else {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 75));
            HashMap<String, String> orderInfo = PayManager.getInstance().getOrderTempInfo();
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 129) + orderInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 91)));
            if (orderInfo != null && !orderInfo.isEmpty()) {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 59));
                orderInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 122), String.valueOf(System.currentTimeMillis()));
                TjPayCharge(orderInfo, price + "", paySource, "", paytype);
                PayManager.getInstance().clearOrderTempInfo();
            } else {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 145));
            }
        }
    }

    public void reportBalance(int b1, int b2) {
        BalanceBridge.sendBalance(b1, b2);
    }

    public void requestPermissions(String array) {
        // The text is split on a fixed separator into permission names, which are requested from
        // the current activity.
        String[] sz = array.split(Base64DecryptUtils.decrypt(new byte[]{}, 170));
        Permissions.requestPermissions(AdController.sharedInstance().getCurrentActivity(), sz);
    }

    public void requestXyxConfig(String msg) {
        AnalyticsBridge.getInstance().startTracking(context, msg);
    }

    public void reportUserData(String msg) {
        // A fixed replacement is applied to the text before it goes to LauncherSdk.
        if (msg != "") {
            msg = msg.replace(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 34));
        }
        LauncherSdk.getInstance().reportUserData(msg);
    }

    public void reportUserGameInfo(String param1, String param2, int param3, String param4, String param5, String param6, int param7, int param8, String param9) {
        // Forwards all nine values unchanged to the SDK's pay-result path.
        SdkManager.getSdk().forwardPayResult(param1, param2, param3, param4, param5, param6, param7, param8, param9);
    }

    public void reportAbTestAction(String key) {
        String experiment = LauncherSdk.getInstance().getAbTest(key);
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 219) + experiment);
        // A missing or empty experiment sends nothing; otherwise it is added to the common
        // analytics properties under one fixed key.
        if (experiment == null || experiment.isEmpty()) return;

        HashMap<String, Object> properties = new HashMap<>();
        properties.put(HexDecryptUtils.decrypt(new byte[]{}, 60), experiment);
        AnalyticsManager.getInstance().trackCommonParameter(properties);
    }

    public void replenishmentPayOrder() {
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 190));
        SyncManager.getInstance().runSync();
    }

    public void profileSignIn(String id, String token) {
        AnalyticsManager.getInstance().profileSignIn(id, token);
    }

    public void profileSignOff() {
        AnalyticsManager.getInstance().profileSignOff();
    }

    public void setALiYunUpData(String env) {
        if (ModuleRegistry.updateCallback != null) {
            ModuleRegistry.updateCallback.setUpData(env);
        }
    }

    public boolean redeemEnable() {
        // Always false when the ad initializer module is absent, whatever the setting says.
        boolean abMine = false;
        if (ModuleRegistry.adInitializer != null) {
            String mine = SettingsHelper.fetchConfig(HexDecryptUtils.decrypt(new byte[]{}, 38));
            if (!TextUtils.isEmpty(mine)) {
                abMine = mine.equals(Base64DecryptUtils.decrypt(new byte[]{}, 215));
            }
        }
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 33) + abMine);
        return abMine;
    }

    public void pvpLogin(String code, String pvp, String videoID) {
        // The pvp methods below pass their arguments unchanged to the native bridge.
        NativeBridge.login(code, pvp, videoID);
    }

    public void pvpBindWX(String wx, String unionId, String wxNickName) {
        NativeBridge.bindWx(wx, unionId, wxNickName);
    }

    public void pvpWithDraw(String amount) {
        NativeBridge.withdraw(amount);
    }

    public void pvpReceiveAward(String amount) {
        NativeBridge.receiveAward(amount);
    }

    public void pvpAdReport(int times) {
        NativeBridge.reportAd(times);
    }

    public void pvpWithDrawList(int page, int limit) {
        NativeBridge.withdrawList(page, limit);
    }

    public void pvpGameStart(String awardId) {
        NativeBridge.startGame(awardId);
    }

    public void pvpTicketReport(int awardId, int times) {
        NativeBridge.reportTicket(awardId, times);
    }

    public void setAccountId(String s) {
        AnalyticsManager.getInstance().setAccountId(s);
    }


    public void pullLaunchAppList(String s){
        if (ModuleRegistry.activityHolder != null){
            ModuleRegistry.activityHolder.pullLaunchAppList(s);
        }
    }

    public void setAdCallback() {

        NativeLib.setListener(new NativeLib.Listener() {
            @Override
            public void onProgress(int progress) {
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 149) + progress);
            }

            @Override
            public void onLoaded() {
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 234));
                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 26) + isOpenBanner);
                // Configuration loaded: release the ad and reopen a banner that was waiting.
                adConfigLoaded();
            }
        });
        AdManager2.sharedInstance().subscribeStatus(new AdManager2.AdStatusListener() {
            @Override
            public void onAdLoad(AdSlot slot) {
                if (slot == null) {
                    return;
                }
                // Load notice posted as a PayloadRecord with the two fixed flags 0 and 2.
                PayloadRecord record = new PayloadRecord(
                        slot.getId(),
                        slot.getName(),
                        slot.getUrl(),
                        slot.getType(),
                        slot.getSource(),
                        slot.getAction(),
                        0,
                        2,
                        slot.getExtra(),
                        slot.getLabel(),
                        slot.isHidden());

                EventBus.getDefault().post(record);
            }

            @Override
            public void onAdAction(AdSlot slot, AdCloseReason reason, AdRecord adRecord) {
                if (slot == null) {
                    return;
                }
                LogUtils.logDebugMessage(
                        Base64DecryptUtils.decrypt(new byte[]{}, 136),
                        Base64DecryptUtils.decrypt(new byte[]{}, 82)
                        + slot.getCategory() + Base64DecryptUtils.decrypt(new byte[]{}, 124) + slot.getId()
                        + HexDecryptUtils.decrypt(new byte[]{}, 115) + reason);

                // A closed ad is posted with flag 0, and any other action with flag 1; both carry
                // 3 and a placement. For two action values a close also calls closeBanner. Only
                // the non-closed branch uses adRecord, whose label becomes the display text.
                if (reason == AdCloseReason.CLOSED) {
                    if (slot.getAction().equals(HexDecryptUtils.decrypt(new byte[]{}, 43)) || slot.getAction().equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                        closeBanner();
                    }
                    Map<String, Object> map = new HashMap<>();

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 65), slot.getId());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 223), slot.getName());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 154), slot.getUrl());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 205), slot.getType());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 64), slot.getSource());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 202), slot.getAction());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), 0);

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 188), 3);

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 94), slot.getExtra());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 160), slot.getLabel());

                    // The hidden flag is stored inverted: a visible slot gives 1 and a hidden one
                    // 0.
                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 114), !slot.isHidden() ? 1 : 0);

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 202), slot.getPlacement());

                    PayloadRecord record = new PayloadRecord(map);

                    EventBus.getDefault().post(record);
                } else {
                    Map<String, Object> map = new HashMap<>();

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), slot.getId());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 163), slot.getName());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 47), slot.getUrl());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 231), slot.getType());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 140), slot.getSource());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 20), slot.getAction());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 42), 1);

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 186), 3);

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 174), slot.getExtra());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 137), slot.getLabel());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 131), !slot.isHidden() ? 1 : 0);

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 212), slot.getPlacement());

                    PayloadRecord record1 = new PayloadRecord(map);
                    record1.setDisplayText(adRecord.getLabel());

                    EventBus.getDefault().post(record1);
                }
            }

            @Override
            public void onAdEventCode(AdSlot slot, int eventCode) {
                if (slot == null) {
                    return;
                }
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 158) + eventCode + HexDecryptUtils.decrypt(new byte[]{}, 221) + slot.getAction() + Base64DecryptUtils.decrypt(new byte[]{}, 254) + slot);
                // Only a finished event for two action values continues. A pending banner count
                // sends message 1, and for one action with a cached view of the same type a record
                // is built, the cached entry is removed and the record text is posted as
                // EventMessage 21.
                if (eventCode == AdSlot.EVENT_DONE &&
                        (slot.getAction().equals(HexDecryptUtils.decrypt(new byte[]{}, 194)) ||
                                slot.getAction().equals(HexDecryptUtils.decrypt(new byte[]{}, 179)))) {
                    if (bannerCount > 0) {
                        mHandler.sendEmptyMessage(1);
                    }
                    if (slot.getAction().equals(Base64DecryptUtils.decrypt(new byte[]{}, 198)) && isSameAdParam(slot)) {
                        Map<String, Object> map = new HashMap<>();

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 154), slot.getId());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 67), slot.getName());

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 139), slot.getUrl());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 248), slot.getType());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 138), slot.getSource());

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 152), slot.getAction());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), 0);

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 54), 3);

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 203), slot.getExtra());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 177), slot.getLabel());

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 210), !slot.isHidden() ? 1 : 0);

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 42), slot.getPlacement());

                        PayloadRecord record3 = new PayloadRecord(map);
                        // Removing the entry makes the next showMsgAD for this id fetch a fresh
                        // view from MessageDispatcher.
                        natMap.remove(slot.getId());
                        EventBus.getDefault().post(new EventMessage(21, record3.toString()));
                    }
                }
            }

            @Override
            public void onAdDone(AdSlot slot) {
                if (slot == null) {
                    return;
                }
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 29) + slot.getAction());
                // One action value also runs closeAd with the slot id as text before the done
                // record (flags 0 and 0) is posted.
                if (slot.getAction().equals(HexDecryptUtils.decrypt(new byte[]{}, 242))) {
                    closeAd(String.valueOf(slot.getId()));
                }
                PayloadRecord record = new PayloadRecord(
                        slot.getId(),
                        slot.getName(),
                        slot.getUrl(),
                        slot.getType(),
                        slot.getSource(),
                        slot.getAction(),
                        0,
                        0,
                        slot.getExtra(),
                        slot.getLabel(),
                        slot.isHidden());
                EventBus.getDefault().post(record);
            }
        });

        AdManager2.sharedInstance().registerEventListener(new AdManager2.AdEventListener() {
            @Override
            public void onAdError() {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 111));
                // Each ad event goes to the game as EventMessage 25 with a status string and a
                // value; for progress the value is the progress number as text.
                EventBus.getDefault().post(new EventMessage(25, Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 121)));
            }

            @Override
            public void onAdProgress(int progress) {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 185) + progress);
                EventBus.getDefault().post(new EventMessage(25, Base64DecryptUtils.decrypt(new byte[]{}, 234), "" + progress));

            }

            @Override
            public void onAdClose() {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 84));
                EventBus.getDefault().post(new EventMessage(25, HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 174)));
            }

            @Override
            public void onAdShow() {
                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 131));
                EventBus.getDefault().post(new EventMessage(25, HexDecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 236)));
            }
        });
        if (LauncherSdk.getInstance().getConfig() != null) {
            mHandler.sendEmptyMessageDelayed(2, 3000L);
        }
    }

    public void setAuthForceClose(boolean z) {
        // Catching Throwable means a failure of the UpdateChecker lookup or call is only logged.
        try {
            UpdateChecker updateChecker = UpdateChecker.getInstance();
            if (updateChecker != null) {
                updateChecker.setReady(z);
            } else {
                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 78));
            }
        } catch (Throwable unused) {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 2));
        }
    }

    public void setCommonParameter(String str) {
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 30) + str);
        // Null or empty input is ignored; otherwise the text is parsed into a map and added to the
        // common analytics properties.
        if (str != null && !str.isEmpty()) {
            HashMap<String, String> parseStringMap = PrefsStore.parseStringMap(str);
            AnalyticsManager.getInstance().trackCommonParameter(parseStringMap);
        }
    }

    public void setConsumeOrderSwitch(boolean z) {
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 190));
    }
    public void setDeeplinkParams(HashMap<String, String> mDeeplinkParams) {
        // Holds the caller's map itself, so later changes to it show up in getLaunchOption.
        this.mDeeplinkParams = mDeeplinkParams;
    }

    public void setDomainType(int i) {
        DomainBridge.setDomainType(i);
    }

    public void setExitCallBack(ExitCallback exitCallback) {
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 233));
        // Replaces any earlier callback; only the last one runs at exit.
        this.exitCallBack = exitCallback;
    }

    public void setForceUpdate(boolean z) {
        com.bridge.NativeBridge.setReady(z);
    }

    public void setGameName(String str) {
        com.bridge.NativeBridge.setGameName(str);
    }

    public void setGameSystemUrl(String str) {
        LauncherSdk.getInstance().setSystemUrl(str);
    }

    public void setHideAdFlag(int i) {
        // Stores the integer flag in preferences.
        PrefsStore.putIntPref(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 12), i);
    }

    public void setIntegralCallBack() {
        AdInitializer adInitializer = ModuleRegistry.adInitializer;
        // Does nothing when the ad initializer module is absent.
        if (adInitializer == null) {
            return;
        }
        adInitializer.setCallback(new Placeholder() {

        });
    }

    public void setJniCallBack() {
        // Turns each native or SDK callback into an EventMessage with its own code: 27 result
        // flag, 4 code response, 5 event, 7 and 8 bridge callbacks, 12 event, 15 log, 17 text, 23
        // status and 14 remote config.
        AnalyticsBridge.getInstance().setDialog(new AnalyticsBridge.Callback() {

        });


        ResultDispatcher.getInstance().setListener(new ResultDispatcher.ResultListener() {
            @Override
            public void onResult(boolean flag) {

                EventMessage msg = new EventMessage(27, flag);
                EventBus.getDefault().post(msg);
            }
        });

        LauncherSdk.getInstance().setCodeCallback(new com.bridge.NativeBridge.CodeCallback() {
            @Override
            public void onResponse(String str, int i) {
                EventMessage msg = new EventMessage(4, str, i);
                EventBus.getDefault().post(msg);
            }
        });
        LauncherSdk.getInstance().setEventListener(new DomainBridge.Listener() {
            @Override
            public void onEvent(String category, int action, int id) {
                // The arguments are reordered for the game: id, action, category.
                EventMessage msg = new EventMessage(5, id, action, category);
                EventBus.getDefault().post(msg);
            }
        });

        LauncherSdk.getInstance().setHsCallback(new HsBridge.Callback() {
            @Override
            public void onCallback(int i, String str, String str2) {
                EventMessage msg = new EventMessage(7, i, str, str2);
                EventBus.getDefault().post(msg);
            }
        });

        LauncherSdk.getInstance().setOfCallback(new OfBridge.Callback() {
            @Override
            public void onCallback(int i, String str, String str2) {
                EventMessage msg = new EventMessage(8, i, str, str2);
                EventBus.getDefault().post(msg);
            }
        });


        LauncherSdk.getInstance().setEventCallback(new com.bridge.NativeBridge.EventCallback() {
            @Override
            public void onEvent(int i, String str, String str2) {
                EventMessage msg = new EventMessage(12, i, str, str2);
                EventBus.getDefault().post(msg);
            }
        });

        LauncherSdk.getInstance().setLogCallback(new com.nativebridge.NativeBridge.LogListener() {
            @Override
            public void onLog(int i, String str, String str2) {
                EventMessage msg = new EventMessage(15, i, str, str2);
                EventBus.getDefault().post(msg);
            }
        });

        LauncherSdk.getInstance().setTextCallback(new com.bridge.NativeBridge.TextCallback() {
            @Override
            public void onResponse(String str) {
                EventMessage msg = new EventMessage(17, str);
                EventBus.getDefault().post(msg);
            }
        });

        LauncherSdk.getInstance().setStatusCallback(new com.bridge.NativeBridge.StatusCallback() {
            @Override
            public void onStatus(String str, int endTime, String message) {
                // The pending notice listener is answered first, with the second argument acting
                // as the status code, where 0 means success. After that the status is posted.
                getInstance().CallNoticeConfigListener(str,endTime,message);
                EventMessage msg = new EventMessage(23, str, endTime, message);
                EventBus.getDefault().post(msg);
            }
        });

        RemoteConfigClient.setObserver(new RemoteConfigClient.ConfigObserver() {
            @Override
            public void onConfig(String str, String str2, String str3) {
                // The first two arguments are swapped in the message.
                EventMessage msg = new EventMessage(14, str2, str, str3);
                EventBus.getDefault().post(msg);
            }
        });

        OrderDataCallback orderDataCallback = ModuleRegistry.orderDataCallback;
        if (orderDataCallback != null) {
            // Callbacks are attached only to the order and agent modules that are registered.
            orderDataCallback.setCallback(new app.sdk.core.common.module.callback.AdTrackingEvent() {

            });
        }
        AgentModule agentModule = ModuleRegistry.agentModule;
        if (agentModule != null) {
            agentModule.setCallback(new AgentCallback() {

            });
        }
    }

    public void setKeyEnable(final boolean enable, long delay) {
        // Applies the value after the delay on the wrap-view handler, so a read made right after
        // this call still returns the old value. The countdown can still set keyEnabled to true
        // later by itself.
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 58) + enable + Base64DecryptUtils.decrypt(new byte[]{}, 79) + keyEnabled);
        NativeWrapView.postDelayed2(new Runnable() {
            @Override
            public void run() {
                keyEnabled = enable;
                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 149) + keyEnabled);
            }
        }, delay);
    }

    public void setLogFlag(boolean z) {
        // The boolean reaches the native bridge as 1 or 0.
        com.bridge.NativeBridge.setLogFlag(z ? 1 : 0);
    }

    public void setNodeInfo(String str) {
        // Posts EventMessage 19 before storing the value, so a subscriber run on the posting
        // thread that calls getAutoNodeInfo still sees the previous one.
        EventMessage msg = new EventMessage(19, str);
        EventBus.getDefault().post(msg);
        nodeInfo = str;
    }


    public void setPayWxFirst() {
        // Stores 0 here; setPayZfbFirst stores 1.
        PrefsStore.putIntPref(HexDecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 47), 0);
    }


    public void setPayZfbFirst() {
        PrefsStore.putIntPref(Base64DecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 194), 1);
    }

    public void setQuestionnaire_survey(String str, String str2) {
        // Does nothing when the activityKeys module is absent.
        ActivityKeys activityKeys = ModuleRegistry.activityKeys;
        if (activityKeys == null) {
            return;
        }
        activityKeys.setCallback(new ActivityCallback() {

        });
    }


    public void setSceneName(String sceneName) {
        // Same order as setNodeInfo: EventMessage 10 is posted, then the field is updated.
        EventMessage msg = new EventMessage(10, sceneName);
        EventBus.getDefault().post(msg);
        this.sceneName = sceneName;
    }

    public void setSurveyCallBack() {
        // Does nothing when the activityKeys module is absent.
        ActivityKeys activityKeys = ModuleRegistry.activityKeys;
        if (activityKeys == null) {
            return;
        }
        activityKeys.setCallback(new ActivityCallback() {

        });
    }

    public void setSurveyProductCallBack() {
        // Attaches a callback only when the game event module is registered.
        GameSdkEvent gameSdkEvent = ModuleRegistry.gameSdkEvent;
        if (gameSdkEvent != null) {
            gameSdkEvent.setCallback(new ActivityCallback() {

            });
        }

    }


    public void setTjParameter(String str) {
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 249) + str);
        // The text is passed to analytics unchanged; setTrackArtifact below first merges and wraps
        // it.
        AnalyticsManager.getInstance().trackCustomParameter(str);
    }


    public void setTrackArtifact(String splicingData ) {

        // Empty input does nothing. With a cached value, both are parsed into maps and merged with
        // new keys winning: cache {a:1,b:2} plus new {b:3} gives {a:1,b:3}. Without a cache, the
        // input is stored as it is. The stored text is wrapped in a fixed prefix and suffix before
        // it is tracked.
        if (splicingData.length() > 0) {
            String cache = PrefsStore.getStringPref(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 125), "");
            if (cache.length() > 0) {
                HashMap<String, String> param = PrefsStore.parseStringMap(splicingData);
                HashMap<String, String> cacheParam = PrefsStore.parseStringMap(cache);
                // new values override the cached ones
                Map<String, String> finalParam = new HashMap();
                finalParam.putAll(cacheParam);
                finalParam.putAll(param);
                splicingData = new JSONObject(finalParam).toString();
            }
            PrefsStore.putStringPref(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 159), splicingData);
            String finalData = HexDecryptUtils.decrypt(new byte[]{}, 71) + splicingData + Base64DecryptUtils.decrypt(new byte[]{}, 189);
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 204) + finalData);
            AnalyticsManager.getInstance().trackCustomParameter(finalData);
        }
    }

    public void share(final HashMap<String, String> hashMap) {

        // The map is passed to SocialManager unchanged.
        SocialManager.getInstance().share(hashMap);
    }


    public void shockPhone() {
        ((Vibrator) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 152))).vibrate(100);
    }

    /**
     * Vibrates for the given number of milliseconds; shockPhone above always uses 100 ms.
     */
    public void shockPhoneTime(long time) {
        ((Vibrator) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 8))).vibrate(time);
    }


    public void showMsgAD(final String adId, final String content) {
        // Message 0 is sent first, so the current ad is released and a new 30 s cycle starts
        // before the native ad is shown. A cached view is used when there is one; otherwise a new
        // one is looked up, cached and shown, and when neither exists nothing is shown.
        mHandler.sendEmptyMessage(0);
        if (natMap != null && !natMap.isEmpty() && natMap.get(adId) != null) {
            NativeWrapView.post2(new Runnable() {
                @Override
                public void run() {
                    AdManager2.sharedInstance().showAd((NativeAdView) natMap.get(adId), content);
                }
            });
        } else {
            final NativeAdView nativeAdView = MessageDispatcher.obtain().findFactory(adId);
            if (nativeAdView != null) {
                natMap.put(adId, nativeAdView);
                NativeWrapView.post2(new Runnable() {
                    @Override
                    public void run() {
                        AdManager2.sharedInstance().showAd(nativeAdView, content);
                    }
                });
            }
        }
    }

    public void showPayFailDialog() {
        // The dialog runs on mHandler's thread with the last pay config. Nothing happens before
        // any pay callback has arrived, and onDestroy cancels a pending post.
        Handler handler = mHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPayParams != null) {
                        PayManager instance = PayManager.getInstance();
                        Context context = GameSdkBridge.this.context;
                        MediaConfig mediaConfig = mPayParams;

                        instance.showPayFailDialog(context, mediaConfig);
                    }
                }
            });
        }
    }

    public void showToast(String msg) {
        // Uses the stored context, so it must be called on a thread with a Looper after
        // initContext.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void startLevel(String name) {
        AnalyticsManager.getInstance().startLevel(name);
    }

    public void updateADCfg() {
        // Asks LauncherSdk to reload the ad configuration.
        LauncherSdk.getInstance().refreshAdConfig();
    }

    public void updateOrderState(String orderId) {
        // Sent to the older order module; the V3 variant below sends it to agentModule.
        OrderDataCallback orderCallback = ModuleRegistry.orderDataCallback;
        if (orderCallback != null) {
            orderCallback.updateOrder(orderId);
        }
    }

    public void updateOrderStateV3(String orderId) {
        AgentModule agentModule = ModuleRegistry.agentModule;
        if (agentModule != null) {
            agentModule.updateOrder(orderId);
        }
    }

    public void use(String itemName, int itemCount, double cost) {
        AnalyticsManager.getInstance().use(itemName, itemCount, cost);
    }

    public void useCDKey(String cdkey) {
        // The reply arrives asynchronously and is moved to the main thread. There the session
        // token is shown as a toast, and EventMessage 14 is posted with user id, server URL and
        // token, the same code the remote-config observer uses.
        RemoteConfigClient.fetchAsync(cdkey, new RemoteConfigClient.ResultCallback() {
            @Override
            public void onResult(final RemoteConfigClient.ConfigResponse config) {
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String tag = Base64DecryptUtils.decrypt(new byte[] {}, 227);
                        String message = HexDecryptUtils.decrypt(new byte[] {}, 207);
                        Log.e(tag, message);

                        GameSdkBridge.this.showToast(config.sessionToken);
                        EventBus.getDefault().post(new EventMessage(14, new Object[] {config.userId, config.serverUrl, config.sessionToken}));
                    }
                });
            }
        });
    }

    public String wordFilter(String text) {
        return LauncherSdk.getInstance().filterWords(text);
    }

    public void wordFilterUpdate() {
        LauncherSdk.getInstance().reloadFilter();
    }

    public void xyxAdClickExposure(boolean isClick, String adType) {
        AnalyticsBridge.getInstance().forwardEvent(isClick, adType);
    }

    public void TJCustomEvent(String eventId, String eventParam) {
        // These overloads send through the stored context; the map variant passes the parameters
        // unchanged.
        AnalyticsManager.getInstance().event(context, eventId, eventParam);
    }

    public void bonus(String itemName, int itemCount, double cost, int amount) {
        AnalyticsManager.getInstance().bonus(itemName, itemCount, cost, amount);
    }

    public void openFeedback(String feedback, String contact) {
        LauncherSdk.getInstance().submitFeedback(feedback, contact);
    }

    public void orderPay(int channelId, int amount) {
        PayManager.getInstance().orderPay(channelId, amount);
    }

    public void TJCustomEvent(String eventName, HashMap<String, String> params) {
        AnalyticsManager.getInstance().event(context, eventName, params);
    }

    public void getLoginNoticeConfig() {
        // Shows the notice without a listener, unlike getLoginNoticeConfig(listener), which
        // fetches it and reports the result.
        LauncherSdk.getInstance().showLoginNotice();
    }

    public void openAd(final String adId, final int adFormat, final int position, final int width, final int height) {
        // Work runs on the wrap-view handler. When bannerCount is 0, the fixed id only raises it
        // to 1 and sends message 1. The next call for that id then requests the ad, until closeAd
        // sets the count back to 0.
        String tag = HexDecryptUtils.decrypt(new byte[] {}, 77);
        String message = Base64DecryptUtils.decrypt(new byte[] {}, 187) + adId;
        LogUtils.logDebugMessage(tag, message);

        NativeWrapView.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (NativeLib.shouldCloseAd(adId)) {
                    GameSdkBridge.this.closeAd(adId);
                }

                // The first request for this ad id is handed to the handler instead of the ad manager
                if (adId.equals(HexDecryptUtils.decrypt(new byte[] {}, 128))) {
                    if (GameSdkBridge.this.bannerCount <= 0) {
                        ++GameSdkBridge.this.bannerCount;
                        GameSdkBridge.this.mHandler.sendEmptyMessage(1);
                        return;
                    }
                }

                // position is not passed on. The result goes out as EventMessage 20, and message 0
                // releases the ad at once and starts a new 30 s cycle.
                boolean result = AdManager2.sharedInstance().requestAdDefault(adId, adFormat, width, height);
                EventBus.getDefault().post(new EventMessage(20, result, adId));
                GameSdkBridge.this.mHandler.sendEmptyMessage(0);
            }
        });
    }

    public void openFeedback(String content) {
        LauncherSdk.getInstance().submitFeedback(content, "");
    }

    public void orderPay(int channelId, String orderId) {
        PayManager.getInstance().orderPay(channelId, orderId);
    }

    public void orderPay(int channelId, int amount, String orderId) {
        PayManager.getInstance().orderPay(channelId, amount, orderId);
    }

    public void orderPay(int channelId, int baseAmount, int quantity, String orderId) {
        PayManager.getInstance().orderPay(channelId, baseAmount, quantity, orderId);
    }

    public void gameSystemReport(final int eventType, String arg1, final int param1, int param2, final int param3, String param4, String param5, String param6) {
        // param4 is changed whenever it is non-null, while param5 and param6 are changed only when
        // non-empty.
        if (param4 != null) {
            String oldChar = Base64DecryptUtils.decrypt(new byte[] {}, 185);
            String newChar = Base64DecryptUtils.decrypt(new byte[] {}, 152);
            param4 = param4.replace(oldChar, newChar);
        }

        if (param5 != null && !param5.isEmpty()) {
            String oldChar = HexDecryptUtils.decrypt(new byte[] {}, 21);
            String newChar = Base64DecryptUtils.decrypt(new byte[] {}, 197);
            param5 = param5.replace(oldChar, newChar);
        }

        if (param6 != null && !param6.isEmpty()) {
            String oldChar = Base64DecryptUtils.decrypt(new byte[] {}, 12);
            String newChar = HexDecryptUtils.decrypt(new byte[] {}, 26);
            param6 = param6.replace(oldChar, newChar);
        }

        LauncherSdk.getInstance().sendSystemReport(eventType, arg1, param1, param2, param3, param4, param5, param6);
    }

    public void orderPay(final int channelId, final int baseAmount, final String productId, final String productName, final int price, final String orderId, final String notifyUrl, final String extra) {
        // Moves to the main thread and calls the nine-argument overload with one fixed extra
        // value.
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String payExtra = Base64DecryptUtils.decrypt(new byte[] {}, 85);
                GameSdkBridge.getInstance().orderPay(channelId, baseAmount, productId, productName, price, orderId, notifyUrl, extra, payExtra);
            }
        });
    }

    public void gameSystemLogin(int eventType, String arg1, String currency, String arg3, String arg4, int param1, int param2, int param3, int param4, String text, String value, String extra, String data) {
        // In debug mode the stored value replaces the value argument, as in the other
        // gameSystemLogin.
        if (text != null) {
            String oldChar = HexDecryptUtils.decrypt(new byte[] {}, 150);
            String newChar = Base64DecryptUtils.decrypt(new byte[] {}, 127);
            text = text.replace(oldChar, newChar);
        }

        if (SplashConfig.getInstance().isDebugMode()) {
            String storedValue = KvStore.getString(HexDecryptUtils.decrypt(new byte[] {}, 165), "");
            LauncherSdk.getInstance().sendSystemLogin(eventType, arg1, currency, arg3, arg4, param1, param2, param3, param4, text, storedValue, extra, data);
        } else {
            LauncherSdk.getInstance().sendSystemLogin(eventType, arg1, currency, arg3, arg4, param1, param2, param3, param4, text, value, extra, data);
        }
    }

    public void orderPay(int channelId, int baseAmount, String productId, String productName, int price, String orderId, String notifyUrl, String extra, String payExtra) {
        // Returns with no order when there is no default fee info or no item for channelId. The
        // item's level is used as the second channel value and getDefaultPayType as the base
        // amount, in place of the baseAmount argument.
        XmlConfig feeInfo = PayManager.getInstance().getDefaultFeeInfo();
        if (feeInfo == null) {
            return;
        }

        XmlConfig.ConfigItem channelInfo = feeInfo.findByCode(channelId);
        if (channelInfo == null) {
            return;
        }

        int finalChannelId = channelInfo.getLevel();
        int finalBaseAmount = getDefaultPayType();

        PayManager.getInstance().orderPay(channelId, finalChannelId, finalBaseAmount, productId, productName, price, orderId, notifyUrl, extra, payExtra);
    }

    public void orderPay(HashMap<String, String> payParams) {
        // Writes the default pay type into the caller's map when the checked key is absent, then
        // orders on channel 0.
        if (!payParams.containsKey(Base64DecryptUtils.decrypt(new byte[] {}, 30))) {
            String key = HexDecryptUtils.decrypt(new byte[] {}, 243);
            String value = "" + getDefaultPayType();
            payParams.put(key, value);
        }

        PayManager.getInstance().orderPay(0, payParams);
    }

    public void orderPay(int channelId, HashMap<String, String> payParams) {
        // Same default step as the map overload, but with the caller's channel id.
        if (!payParams.containsKey(HexDecryptUtils.decrypt(new byte[] {}, 149))) {
            String key = Base64DecryptUtils.decrypt(new byte[] {}, 93);
            String value = "" + getDefaultPayType();
            payParams.put(key, value);
        }

        PayManager.getInstance().orderPay(channelId, payParams);
    }

    public void orderPay(boolean useDefaultChannel, String jsonParams) {
        // The JSON is parsed into a map and the default pay type is added when missing; true
        // orders on channel 1 and false on channel 0. A parse failure is logged and no order is
        // placed.
        try {
            String tag = Base64DecryptUtils.decrypt(new byte[] {}, 158);
            String message = HexDecryptUtils.decrypt(new byte[] {}, 74) + jsonParams;
            LogUtils.logDebugTagged(tag, message);

            HashMap<String, String> payParams = PrefsStore.parseStringMap(jsonParams);

            if (!payParams.containsKey(Base64DecryptUtils.decrypt(new byte[] {}, 35))) {
                String key = Base64DecryptUtils.decrypt(new byte[] {}, 225);
                String value = "" + getDefaultPayType();
                payParams.put(key, value);
            }

            if (useDefaultChannel) {
                PayManager.getInstance().orderPay(1, payParams);
            } else {
                PayManager.getInstance().orderPay(0, payParams);
            }
        } catch (Exception e) {
            String tag = Base64DecryptUtils.decrypt(new byte[] {}, 5);
            String message = HexDecryptUtils.decrypt(new byte[] {}, 97) + e.toString();
            LogUtils.logDebugTagged(tag, message);
        }
    }

    public void orderPay(String jsonParams) {
        // The channel depends on one field: Objects.equals against a fixed value gives channel 1
        // on a match and 0 otherwise, including when the field is missing. A parse failure is
        // logged and no order is placed.
        try {
            String tag = Base64DecryptUtils.decrypt(new byte[] {}, 198);
            String message = HexDecryptUtils.decrypt(new byte[] {}, 10) + jsonParams;
            LogUtils.logDebugTagged(tag, message);

            HashMap<String, String> payParams = PrefsStore.parseStringMap(jsonParams);

            if (!payParams.containsKey(HexDecryptUtils.decrypt(new byte[] {}, 157))) {
                String key = HexDecryptUtils.decrypt(new byte[] {}, 20);
                String value = "" + getDefaultPayType();
                payParams.put(key, value);
            }

            String actualValue = payParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 45));
            String expectedValue = Base64DecryptUtils.decrypt(new byte[] {}, 118);

            if (Objects.equals(actualValue, expectedValue)) {
                String tag2 = Base64DecryptUtils.decrypt(new byte[] {}, 116);
                String message2 = HexDecryptUtils.decrypt(new byte[] {}, 252);
                LogUtils.logDebugTagged(tag2, message2);
                PayManager.getInstance().orderPay(1, payParams);
            } else {
                String tag2 = HexDecryptUtils.decrypt(new byte[] {}, 234);
                String message2 = Base64DecryptUtils.decrypt(new byte[] {}, 33);
                LogUtils.logDebugTagged(tag2, message2);
                PayManager.getInstance().orderPay(0, payParams);
            }
        } catch (Exception e) {
            String tag = Base64DecryptUtils.decrypt(new byte[] {}, 47);
            String prefix = Base64DecryptUtils.decrypt(new byte[] {}, 123);
            LogUtils.logDebugTagged(tag, prefix + e.toString());
        }
    }


    public void openMiniProgram(String arg1, String arg2) {
    }

    public void sumbitRankData(String arg1, int param1, int param2, int param3, int level) {
    }

    public void notifyNotification(int id, String message, long time, int mode, HashMap<String, String> params) {
    }

    /**
     * onAdAction calls this for closed banner actions; the body is empty.
     */
    public void closeBanner() {
    }

    /**
     * Returns 0 for every argument.
     */
    public int getButtonType(int arg1) {
        return 0;
    }

    /**
     * Returns -1 for every argument.
     */
    public int getGiftCtrlFlagUse(int arg1) {
        return -1;
    }
}
