package app.sdk.bridge;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.LifecycleObserver;
import ad.bridge.dispatch.AdManager2;
import app.sdk.core.common.module.ModuleRegistry;
import app.update.callback.AgentModule;
import app.update.callback.OrderDataCallback;
import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThread;
import app.net.ipcity.MainThreadHandler;
import app.net.ipcity.PrefsStore;
import app.bootstrap.LauncherSdk;
import app.config.remote.client.RemoteConfigClient;
import app.config.xml.SplashConfig;
import app.limit.MediaConfig;
import app.limit.PayManager;
import app.limit.XmlConfig;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.be.analytics.AnalyticsManager;
import com.nativelib.NativeLib;
import java.util.HashMap;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

public class GameSdkBridge implements LifecycleObserver, AdTrackingEvent {
    public Context context;
    private MediaConfig mPayParams;

    public int bannerCount = 0;

    public void showPayFailDialog() {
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
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void startLevel(String name) {
        AnalyticsManager.getInstance().startLevel(name);
    }

    public void updateADCfg() {
        LauncherSdk.getInstance().refreshAdConfig();
    }

    public void updateOrderState(String orderId) {
        OrderDataCallback orderCallback = ModuleRegistry.orderCallback;
        if (orderCallback != null) {
            orderCallback.updateOrder(orderId);
        }
    }

    public void updateOrderStateV3(String orderId) {
        AgentModule agentModule = ModuleRegistry.agent;
        if (agentModule != null) {
            agentModule.updateOrder(orderId);
        }
    }

    public void use(String itemName, int itemCount, double cost) {
        AnalyticsManager.getInstance().use(itemName, itemCount, cost);
    }

    public void useCDKey(String cdkey) {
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
        LauncherSdk.getInstance().showLoginNotice();
    }

    public void openAd(final String adId, final int adFormat, final int position, final int width, final int height) {
        String tag = HexDecryptUtils.decrypt(new byte[] {}, 77);
        String message = Base64DecryptUtils.decrypt(new byte[] {}, 187) + adId;
        LogUtils.logDebugMessage(tag, message);

        MainThreadHandler.getHandler().post(new Runnable() {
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
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String payExtra = Base64DecryptUtils.decrypt(new byte[] {}, 85);
                GameSdkBridge.getInstance().orderPay(channelId, baseAmount, productId, productName, price, orderId, notifyUrl, extra, payExtra);
            }
        });
    }

    public void gameSystemLogin(int eventType, String arg1, String currency, String arg3, String arg4, int param1, int param2, int param3, int param4, String text, String value, String extra, String data) {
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
        if (!payParams.containsKey(Base64DecryptUtils.decrypt(new byte[] {}, 30))) {
            String key = HexDecryptUtils.decrypt(new byte[] {}, 243);
            String value = "" + getDefaultPayType();
            payParams.put(key, value);
        }

        PayManager.getInstance().orderPay(0, payParams);
    }

    public void orderPay(int channelId, HashMap<String, String> payParams) {
        if (!payParams.containsKey(HexDecryptUtils.decrypt(new byte[] {}, 149))) {
            String key = Base64DecryptUtils.decrypt(new byte[] {}, 93);
            String value = "" + getDefaultPayType();
            payParams.put(key, value);
        }

        PayManager.getInstance().orderPay(channelId, payParams);
    }

    public void orderPay(boolean useDefaultChannel, String jsonParams) {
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

    public interface NoticeConfigListener {
        void onAuthChanged(boolean loginStatus, String details);
        void onAuthResult(boolean loginStatus, String details);
    }

    public interface ResultCallback {
        void onResult(boolean success, String message);
    }

    public interface ExitCallback {
        void onExit();
    }


    public void openMiniProgram(String arg1, String arg2) {
    }

    public void sumbitRankData(String arg1, int param1, int param2, int param3, int level) {
    }

    public void notifyNotification(int id, String message, long time, int mode, HashMap<String, String> params) {
    }

    public void closeBanner() {
    }

    public int getButtonType(int arg1) {
        return 0;
    }

    public int getGiftCtrlFlagUse(int arg1) {
        return -1;
    }

}
