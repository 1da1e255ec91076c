package app.sdk.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.bridge.dispatch.AdManager2;
import ad.bridge.dispatch.ConfigManager;
import app.launch.config.NoticeManager2;
import app.config.remote.client.RemoteConfigClient;
import app.sdk.core.app.tracking.AdTrackingEvent;
import app.message.MessageDispatcher;
import app.sdk.core.message.module.ModuleRegistry;
import app.update.callback.ActivityHolder;
import app.update.callback.AdInitializer;
import app.update.callback.PushCallback;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThreadHandler;
import app.limit.MediaConfig;

import java.util.HashMap;
import java.util.Map;

public class GameSdkBridge implements LifecycleObserver, Callback {

    public interface NoticeConfigListener {
        void onAuthChanged(boolean success, String message);

        void onAuthResult(boolean success, String message);
    }

    private MediaConfig mPayParams;
    public final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 167);
    private boolean isOpenBanner;
    private Record mOpenAdRecord;

    public int bannerCount = 0; // banner广告次数
    // 倒计时结束后置为可用
    public boolean keyEnabled = false;
    public int keyTime = 6;
    public boolean isKey;
    public boolean isInit;
    public boolean isRedPacketModuleExist = false; // 是否有红包模块

    private HashMap<String, String> mDeeplinkParams; /*Deeplink配置参数*/
    private final String TASK_DATA = HexDecryptUtils.decrypt(new byte[]{}, 201);
    private InputDialog mCDKeyDialog;
    public Context context;
    public String nodeInfo;
    public String sceneName;
    private ExitCallback exitCallBack = null;
    private NoticeConfigListener noticeConfigListener = null;

    private void adConfigLoaded() {
        AdManager2.sharedInstance().releaseAd();
        if (isOpenBanner) {
            isOpenBanner = false;
            openAd(HexDecryptUtils.decrypt(new byte[]{}, 66));
        }
    }

    public static GameSdkBridge gameManager;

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
        MainThreadHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {

                GameSdkBridge.getInstance().getLoginNoticeConfig(new NoticeConfigListener() {
                    @Override
                    public void onAuthChanged(boolean success, String message) {
                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 175)+success+ Base64DecryptUtils.decrypt(new byte[]{}, 92)+message);
                    }

                    @Override
                    public void onAuthResult(boolean success, String message) {
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 254)+success+ Base64DecryptUtils.decrypt(new byte[]{}, 12)+message);
                        if(success){
                            NoticeManager2.getInstance().onConfigLoaded(message);
                        }
                    }
                });
            }
        },3000L);
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mHandler.removeMessages(0);
                    AdManager2.sharedInstance().releaseAd();
                    mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    AdManager2.sharedInstance().releaseAd();
                    break;
                case 3:
                    // 每秒倒计时一次，归零后启用
                    mHandler.removeMessages(3);
                    keyTime--;
                    LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 213) + keyTime + HexDecryptUtils.decrypt(new byte[]{}, 212) + keyEnabled);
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

    private Map<String, Object> natMap = new HashMap<>();

    private void initAppLaunch(Context context){
        ActivityHolder module = ModuleRegistry.activityHolder;
        if (module != null){
            module.onAppLaunch(context);
        }
    }
    //初始化OPPO推送
    private void initOppoPush(final Context context) {
        MessageDispatcher.getInstance().postDelayed(new Runnable() {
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

    private void initsdk(){

        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 184));
        init();
        AdInitializer module = ModuleRegistry.adInitializer;
        if(module!=null){
            module.initialize();
        }
        if (keyTime > 0 && mHandler != null){
            mHandler.removeMessages(3);
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }
        if(mHandler != null){
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
        }
    }

    //初始化启动功能
    private void startSplash(){
        if (ConfigManager.obtain().applyConfig()) {
            Activity activity = AdTrackingEvent.getInstance().getCurrentActivity();
            AppUtils2.getInstance().showOverlay(activity);
        }
    }

    public boolean CDKeyIsSupport(){
        return RemoteConfigClient.isEnabled();
    }

    public interface ExitCallback{
        void onExit();
    }

    /**
     * 回调公告配置结果，回调后清除监听
     */
    public void CallNoticeConfigListener(String tag, int code,String msg){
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
        if(ModuleRegistry.agentModule != null){
            Activity activity = AdTrackingEvent.getInstance().getCurrentActivity();
            ModuleRegistry.agentModule.openGame(activity,otherAppId);
        }
    }

}
