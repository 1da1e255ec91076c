package app.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.balancebridge.BalanceBridge;
import com.be.analytics.AnalyticsManager;
import com.nativelib.NativeLib;
import com.nativebridge.NativeBridge;
import com.settings.SettingsHelper;

import app.net.ipcity.LogUtils;
import app.net.ipcity.Permissions;
import app.net.ipcity.MainThreadHandler;
import app.sdk.core.common.module.ModuleRegistry;
import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdManager2;
import app.ads.view.NativeAdView;
import app.bootstrap.LauncherSdk;
import app.limit.PayManager;
import app.limit.SdkManager;
import app.limit.SyncManager;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class GameSdkBridge implements LifecycleObserver, AdTrackingEvent {
    public Context context;

    public void orderPay(int saasid) {
        PayManager.getInstance().orderPay(saasid);
    }

    public void orderPayWithType(int saasid, int pid, int price, String desc) {
        PayManager.getInstance().orderPay(saasid, pid, price, desc);
    }

    public void openYsAd(final String sceneId, final int x, final int y, final int type) {
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 209) + sceneId);
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean requestAdResult = AdManager2.sharedInstance().requestAdDefault(sceneId, x, y, type);
                EventBus.getDefault().post(new EventMessage(20, requestAdResult, sceneId));
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    public void openYsAdLimitSize(final String sceneId, final int x, final int y, final int width, final int height, final int showCloseIcon) {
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
        if (ModuleRegistry.adInitializer != null) {
            ModuleRegistry.adInitializer.reportIntegral(msg);
        }
    }

    public void reportPayResult(String orderId, int price, int paySource, int paytype) {
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 10));
        if (orderId != null && orderId.length() > 0) {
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
        String[] sz = array.split(Base64DecryptUtils.decrypt(new byte[]{}, 170));
        Permissions.requestPermissions(AdController.sharedInstance().getCurrentActivity(), sz);
    }

    public void requestXyxConfig(String msg) {
        AnalyticsBridge.getInstance().startTracking(context, msg);
    }

    public void reportUserData(String msg) {
        if (msg != "") {
            msg = msg.replace(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 34));
        }
        LauncherSdk.getInstance().reportUserData(msg);
    }

    public void reportUserGameInfo(String param1, String param2, int param3, String param4, String param5, String param6, int param7, int param8, String param9) {
        SdkManager.getSdk().forwardPayResult(param1, param2, param3, param4, param5, param6, param7, param8, param9);
    }

    public void reportAbTestAction(String key) {
        String experiment = LauncherSdk.getInstance().getAbTest(key);
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 219) + experiment);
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
}
