package app.sdk.bridge;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.torletor.agent.SocialManager;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.be.analytics.AnalyticsManager;
import com.bridge.NativeBridge;
import com.account.AccountStore;
import com.report.gate.ReportGate;
import com.netcash.NetCashApi;
import app.sdk.login.AdConfig;
import app.ads.lifecycle.ConfigCallback;
import app.ads.view.NativeAdView;
import ad.bridge.dispatch.AdSlot;
import app.limit.PayManager;
import app.limit.SyncManager;
import app.limit.XmlConfig;
import app.sdk.core.store.cache.ConfigStore;
import app.sdk.core.base.module.ModuleRegistry;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThreadHandler;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GameSdkBridge implements LifecycleObserver, AdTrackingEvent {

    // SDK 初始化控制
    public boolean isInit;
    public Context context;
    public int keyTime = 6;
    public boolean isKey;

    // 红包模块是否存在
    public boolean isRedPacketModuleExist = false;

    // 广告原生模块的缓存映射
    private Map<String, Object> natMap = new HashMap<>();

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
            if (ModuleRegistry.ChatRedPacketHelper != null) {
                ModuleRegistry.ChatRedPacketHelper.init();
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
        if (module.contains(Base64DecryptUtils.decrypt(new byte[]{}, 61))) {
            String[] parts = module.split(Base64DecryptUtils.decrypt(new byte[]{}, 116));
            String localName = module.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 235),
                    HexDecryptUtils.decrypt(new byte[]{}, 25));
            String storedName;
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
            if (!TextUtils.isEmpty(storedName) && !storedName.equals(localName)) {
                return true;
            }
            AssetManager assets = context.getAssets();
            try {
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
        ReportGate.reportEvent(type, json);
    }

    /**
     * login()
     * 触发登录流程，委托给 SocialManager
     *
     * @param type     登录类型
     * @param result   登录结果回调（ResultCallback）
     */
    public void login(int type, ResultCallback result) {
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
        return NativeBridge.getConfigString();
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
        if (natMap == null || natMap.isEmpty()) {
            return false;
        }
        for (Object obj : natMap.values()) {
            if (obj != null) {
                NativeAdView ad = (NativeAdView) obj;
                if (adPoint.getAdType() == ad.getAdSlot().getAdType()) {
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

    /**
     * ResultCallback —— 登录结果回调接口
     */
    public interface ResultCallback {
        void onResult(boolean ok, String accountId);
    }

    // ====================== 网赚与提现系列 ======================

    /**
     * 奖励金币
     */
    public void netCashAwardCoins(int adSlot) {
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
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 164));
        if (isInit) {
            initsdk();
        } else {
            MainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initsdk();
                }
            }, 1L);
        }
    }

}
