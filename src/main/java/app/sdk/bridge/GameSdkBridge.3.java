package app.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.be.analytics.AnalyticsManager;
import com.nativelib.NativeLib;
import com.device.DeviceInfo;
import com.settings.SettingsHelper;
import com.app.bridge.NativeBridge;

import app.net.ipcity.LogUtils;
import app.net.ipcity.KvStore;
import app.net.ipcity.PrefsStore;
import app.net.ipcity.MainThreadHandler;
import app.config.xml.SplashConfig;
import app.bootstrap.LauncherSdk;
import ad.bridge.dispatch.AdController;
import app.sdk.ad.manager.AdManager;
import ad.bridge.dispatch.AdSlot;
import app.ads.view.NativeAdView;
import app.limit.PayManager;
import app.idcard.validation.ReportClient;
import app.idcard.validation.UpdateChecker;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameSdkBridge implements LifecycleObserver, GameSdkApi {
    private boolean isOpenBanner;
    public int bannerCount = 0;
    private ExitCallback exitCallBack = null;

    public interface ExitCallback {
        void onExit();
    }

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
        Activity curActivity = AdController.sharedInstance().getCurrentActivity();
        ActivityManager am = (ActivityManager) curActivity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 21));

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

        if (null != exitCallBack) {
            exitCallBack.onExit();
        }

        System.exit(0);
    }

    /**
     * 查看实名状态
     */
    public int authState() {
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
        NativeBridge.cashMoney(uid, sDele, key, aNumber, nDele);
    }

    /**
     * 实名认证 IN//realName 实名=String //IdCard 身份证=String
     *
     * @param realName 实名
     * @param IdCard   身份证
     */
    public void certification(final String realName, final String IdCard) {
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
        if (placementId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 114))) {
            isOpenBanner = false;
        }

        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 75) + isOpenBanner);
        AdManager.sharedInstance().markAdShown(placementId);

        if (placementId.equals(HexDecryptUtils.decrypt(new byte[]{}, 49)) || placementId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {
            bannerCount = 0;
            mHandler.removeMessages(1);
        }
    }

    public void closeAutoPos(String sKeyVer) {
        NativeLib.closeAutoPos(sKeyVer);
    }

    /**
     * 原生广告，按广告id索引
     */
    private Map<String, Object> natMap = new HashMap<String, Object>();

    /**
     * 关闭原生广告
     *
     * @param sAid 广告id
     */
    public void closeMSGAD(final String sAid) {
        if (natMap != null && !natMap.isEmpty()) {
            NativeAdView ad = (NativeAdView) natMap.get(sAid);
            if (ad != null) {
                final AdSlot slot = ad.getPlatform();
                MainThreadHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        AdManager.sharedInstance().reportAd(slot);

                    }
                });

            }
        }
    }

    /**
     * 消费订单
     */
    public String consumePayOrder(String sCid) {
        return PayManager.getInstance().consumeOrderLocked(sCid);
    }

    // 按方法名反射调用本类的公开方法；args 中每项给出一个参数的类型和值
    public Object doMethod(String methodName, List<Map> args) {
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
            Method method = this.getClass().getMethod(methodName, classArgs);
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 14) + method.getName());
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
        LauncherSdk.getInstance().download(blueId);
    }

    /**
     * 广告曝光
     */
    public void exposure(String adName, String adCount) {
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


}
