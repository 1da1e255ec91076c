package app.sdk.bridge;

import android.content.Context;
import android.os.Vibrator;
import androidx.lifecycle.LifecycleObserver;

import com.torletor.agent.SocialManager;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.be.analytics.AnalyticsManager;
import com.domain.DomainBridge;
import com.hsbridge.HsBridge;
import com.ofbridge.OfBridge;

import app.bootstrap.LauncherSdk;
import app.config.remote.client.RemoteConfigClient;
import app.idcard.validation.UpdateChecker;
import app.sdk.core.common.module.ModuleRegistry;
import app.sdk.core.common.module.callback.AdTrackingEvent;
import app.sdk.core.common.module.callback.Placeholder;
import app.sdk.core.common.module.callback.ActivityCallback;
import app.sdk.core.common.module.callback.AgentCallback;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThreadHandler;
import app.net.ipcity.PrefsStore;
import app.update.callback.ActivityKeys;
import app.update.callback.AdInitializer;
import app.update.callback.AgentModule;
import app.update.callback.GameSdkEvent;
import app.update.callback.OrderDataCallback;
import app.ads.view.NativeAdView;
import ad.bridge.dispatch.AdManager2;
import ad.bridge.dispatch.MessageDispatcher;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Settings2 implements LifecycleObserver, Callback {

    public interface ResultCallback {
        public void onResult(boolean flag, String notice);
    }

    public interface NoticeConfigListener {
        public void onAuthChanged( boolean result, String msg);
        public void onAuthResult( boolean result, String msg);
    }

    public interface ExitCallback {
        public void onExit();
    }


    public Context context;

    public String sceneName;
    public String nodeInfo;
    public boolean keyEnabled = false;
    private ExitCallback exitCallBack = null;
    private Map<String, Object> natMap = new HashMap<>();
    private HashMap<String, String> mDeeplinkParams;


    public void setAuthForceClose(boolean z) {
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
        if (str != null && !str.isEmpty()) {
            HashMap<String, String> parseStringMap = PrefsStore.parseStringMap(str);
            AnalyticsManager.getInstance().trackCommonParameter(parseStringMap);
        }
    }

    public void setConsumeOrderSwitch(boolean z) {
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 190));
    }
    public void setDeeplinkParams(HashMap<String, String> mDeeplinkParams) {
        this.mDeeplinkParams = mDeeplinkParams;
    }

    public void setDomainType(int i) {
        DomainBridge.setDomainType(i);
    }

    public void setExitCallBack(ExitCallback exitCallback) {
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 233));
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
        PrefsStore.putIntPref(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 12), i);
    }

    public void setIntegralCallBack() {
        AdInitializer adInitializer = ModuleRegistry.adInitializer;
        if (adInitializer == null) {
            return;
        }
        adInitializer.setCallback(new Placeholder() {

        });
    }

    public void setJniCallBack() {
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
                getInstance().CallNoticeConfigListener(str,endTime,message);
                EventMessage msg = new EventMessage(23, str, endTime, message);
                EventBus.getDefault().post(msg);
            }
        });

        RemoteConfigClient.setObserver(new RemoteConfigClient.ConfigObserver() {
            @Override
            public void onConfig(String str, String str2, String str3) {
                EventMessage msg = new EventMessage(14, str2, str, str3);
                EventBus.getDefault().post(msg);
            }
        });

        OrderDataCallback orderDataCallback = ModuleRegistry.orderDataCallback;
        if (orderDataCallback != null) {
            orderDataCallback.setCallback(new AdTrackingEvent() {

            });
        }
        AgentModule agentModule = ModuleRegistry.agentModule;
        if (agentModule != null) {
            agentModule.setCallback(new AgentCallback() {

            });
        }
    }

    public void setKeyEnable(final boolean enable, long delay) {
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 58) + enable + Base64DecryptUtils.decrypt(new byte[]{}, 79) + keyEnabled);
        MainThreadHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                keyEnabled = enable;
                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 149) + keyEnabled);
            }
        }, delay);
    }

    public void setLogFlag(boolean z) {
        com.bridge.NativeBridge.setLogFlag(z ? 1 : 0);
    }

    public void setNodeInfo(String str) {
        EventMessage msg = new EventMessage(19, str);
        EventBus.getDefault().post(msg);
        nodeInfo = str;
    }


    public void setPayWxFirst() {
        PrefsStore.putIntPref(HexDecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 47), 0);
    }


    public void setPayZfbFirst() {
        PrefsStore.putIntPref(Base64DecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 194), 1);
    }

    public void setQuestionnaire_survey(String str, String str2) {
        ActivityKeys activityKeys = ModuleRegistry.activityKeys;
        if (activityKeys == null) {
            return;
        }
        activityKeys.setCallback(new ActivityCallback() {

        });
    }


    public void setSceneName(String sceneName) {
        EventMessage msg = new EventMessage(10, sceneName);
        EventBus.getDefault().post(msg);
        this.sceneName = sceneName;
    }

    public void setSurveyCallBack() {
        ActivityKeys activityKeys = ModuleRegistry.activityKeys;
        if (activityKeys == null) {
            return;
        }
        activityKeys.setCallback(new ActivityCallback() {

        });
    }

    public void setSurveyProductCallBack() {
        GameSdkEvent gameSdkEvent = ModuleRegistry.gameSdkEvent;
        if (gameSdkEvent != null) {
            gameSdkEvent.setCallback(new ActivityCallback() {

            });
        }

    }


    public void setTjParameter(String str) {
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 249) + str);
        AnalyticsManager.getInstance().trackCustomParameter(str);
    }


    public void setTrackArtifact(String splicingData ) {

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

        SocialManager.getInstance().share(hashMap);
    }


    public void shockPhone() {
        ((Vibrator) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 152))).vibrate(100);
    }

    public void shockPhoneTime(long time) {
        ((Vibrator) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 8))).vibrate(time);
    }


    public void showMsgAD(final String adId, final String content) {
        mHandler.sendEmptyMessage(0);
        if (natMap != null && !natMap.isEmpty() && natMap.get(adId) != null) {
            MainThreadHandler.post2(new Runnable() {
                @Override
                public void run() {
                    AdManager2.sharedInstance().showAd((NativeAdView) natMap.get(adId), content);
                }
            });
        } else {
            final NativeAdView nativeAdView = MessageDispatcher.obtain().findFactory(adId);
            if (nativeAdView != null) {
                natMap.put(adId, nativeAdView);
                MainThreadHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        AdManager2.sharedInstance().showAd(nativeAdView, content);
                    }
                });
            }
        }
    }
}
