package app.sdk.bridge;

import android.content.Context;
import androidx.lifecycle.LifecycleObserver;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.be.analytics.AnalyticsManager;
import com.device.DeviceIdentity;

import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;
import app.bootstrap.LauncherSdk;
import app.sdk.service.callback.Callback;
import app.limit.PayManager;
import app.limit.SyncManager;
import app.params.LaunchParams;
import app.params.Options;
import java.util.HashMap;

/**
 * Bridge methods that forward charge results, custom events, event values, pay calls and pay results
 * to the analytics layer and the sync and pay managers.
 */
public class GameSdkBridge implements LifecycleObserver, AdTrackingEvent {

    public Context context;

    public void TJChargeResult(String transactionId) {
        if (SyncManager.getInstance().isVersionSupported()) {
            SyncManager.getInstance().fetchTask(transactionId, new Callback() {
                @Override
                public void onEvent(Options options, LaunchParams params) {
                    LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 207) + options.toString());
                    LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 16) + params.toString());
                }
            });
        }

        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 252) + transactionId);

        // 检查是否已经记录过这个订单ID，避免重复上报
        String orderIdList = PrefsStore.getStringPref(Base64DecryptUtils.decrypt(new byte[]{}, 84),
                Base64DecryptUtils.decrypt(new byte[]{}, 59), "");
        if (orderIdList.contains(transactionId)) {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 181) + transactionId);
            return;  // 该订单ID已经记录过，跳过
        }

        // 保存订单ID
        orderIdList += transactionId;
        PrefsStore.putStringPref(Base64DecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 248), orderIdList);
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 174) + orderIdList);

        HashMap<String, String> payInfo = PayManager.getInstance().getPayGiftParam(transactionId, true);
        if (payInfo != null && !payInfo.isEmpty()) {
            // 说明能拿到该订单的信息了
            HashMap<String, String> params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 254), DeviceIdentity.getDeviceToken());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 74), DeviceIdentity.getDeviceFingerprint());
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


    public void TJCustomEvent(String event) {
        AnalyticsManager.getInstance().event(context, event);
    }


    public void TJEventValue(String event, HashMap<String, String> value, int code) {
        AnalyticsManager.getInstance().eventValue(context, event, value, code);
    }


    public void TJPay(double money, double price, int count) {
        AnalyticsManager.getInstance().pay(money, price, count);
    }


    public void TJPayAndBuy(double price, String productId, int quantity, double total, int currencyType) {
        AnalyticsManager.getInstance().pay(price, productId, quantity, total, currencyType);
    }


    public void TJPayResult(String orderNo, int status, String marketId, int type, String productId, int region,
                            String currency, String amount, int chargeRequest, String extension, String params,
                            int paymentType) {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 162), DeviceIdentity.getDeviceToken());
        params2.put(HexDecryptUtils.decrypt(new byte[]{}, 173), DeviceIdentity.getDeviceFingerprint());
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
}
