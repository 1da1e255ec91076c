package app.sdk.bridge;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleObserver;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.nativelib.NativeLib;
import com.sysinfo.SystemInfo;
import com.invite.InviteManager;
import com.settings.SettingsHelper;
import com.app.bridge.NativeBridge;

import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.MessageDispatcher;
import app.ads.view.NativeAdView;
import app.sdk.core.common.module.ModuleRegistry;
import app.sdk.core.common.module.account.listener.AccountLevelListener;
import app.update.callback.ActivityKeys;
import app.update.callback.AdInitializer;
import app.update.callback.AgentModule;
import app.update.callback.OrderDataCallback;
import app.ui.toast.DensityUtils;
import app.net.ipcity.PrefsStore;
import app.net.ipcity.AssetText;
import app.net.ipcity.NetIpCity;
import app.bootstrap.LauncherSdk;
import app.config.xml.SplashConfig;
import app.config.remote.client.RemoteConfigClient;
import app.limit.PayManager;
import app.limit.XmlConfig;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameSdkBridge implements LifecycleObserver, AdTrackingEvent {

    public Context context;
    public String nodeInfo;
    public String sceneName;
    public boolean keyEnabled = false;
    public boolean isRedPacketModuleExist = false;
    private HashMap<String, String> mDeeplinkParams;

    private NoticeConfigListener noticeConfigListener = null;
    private Map<String, Object> natMap = new HashMap<>();

    public interface NoticeConfigListener {
        void onAuthResult(boolean isSuccess, String res);

        void onAuthChanged(boolean isSuccess, String res);
    }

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

    public int getQuestionResState() {
        ActivityKeys cb = ModuleRegistry.questionModule;
        if (cb != null) {
            return cb.getQuestionResState();
        }
        return 3;
    }

    public void getAccountLevel() {
        ModuleRegistry.accountModule.getAccountLevel(new AccountLevelListener() {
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
                        return DensityUtils.dp2px(LauncherSdk.getInstance().getContext(), 80.0F);
                    case 2:
                        return DensityUtils.dp2px(LauncherSdk.getInstance().getContext(), 100.0F);
                    case 3:
                        return DensityUtils.dp2px(LauncherSdk.getInstance().getContext(), 120.0F);
                    case 4:
                        return DensityUtils.dp2px(LauncherSdk.getInstance().getContext(), 150.0F);
                    default:
                        return DensityUtils.dp2px(LauncherSdk.getInstance().getContext(), 50.0F);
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
        NativeBridge.getCashConfig();
    }

    public String getChannel() {
        String channel = SystemInfo.getChannel();
        if (channel.contains(Base64DecryptUtils.decrypt(new byte[] {}, 17))) {
            return HexDecryptUtils.decrypt(new byte[] {}, 190);
        }
        return channel;
    }

    public int getChargeStatus() {
        return SystemInfo.getChargeStatus();
    }

    public void getChatList() {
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

    public String getConfigVigameValue(String key) {
        return SplashConfig.getInstance().getValue(key);
    }

    public boolean getConsumeOrderSwitch() {
        String value = SplashConfig.getInstance().getValue(HexDecryptUtils.decrypt(new byte[] {}, 17));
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
        XmlConfig config = PayManager.getInstance().getDefaultFeeInfo();
        if (config != null) {
            return config.getRawText();
        }
        return "";
    }

    public String getDefaultFeeItem(int itemId) {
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
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[] {}, 193), Base64DecryptUtils.decrypt(new byte[] {}, 27), 0);
    }

    public String getImei() {
        return SystemInfo.getImei();
    }

    public String getImsi() {
        return SystemInfo.getImsi();
    }

    public void getIntegralData() {
        AdInitializer cb = ModuleRegistry.integralModule;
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
        return keyEnabled;
    }

    public String getLaunchOption() {
        if (mDeeplinkParams == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject(mDeeplinkParams);
        return jsonObject.toString();
    }

    public void getLoginNoticeConfig(NoticeConfigListener cb) {
        noticeConfigListener = cb;
        LauncherSdk.getInstance().getLoginNoticeConfig();
    }

    public void getLostOrderData() {
        OrderDataCallback cb = ModuleRegistry.orderModule;
        if (cb != null) {
            cb.getLostOrderData();
        }
    }

    public void getLostOrderDataV3() {
        AgentModule cb = ModuleRegistry.orderModuleV3;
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
        EventMessage msg = new EventMessage(18);
        EventBus.getDefault().post(msg);
    }

    public String getOaid() {
        return SystemInfo.getOaid();
    }

    public String getOpenGLVersion() {
        final ActivityManager am = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 1));
        String OpenGL_Version = am.getDeviceConfigurationInfo().getGlEsVersion();
        return OpenGL_Version;
    }

    public void getOrderData(String data) {
        OrderDataCallback cb = ModuleRegistry.orderModule;
        if (cb != null) {
            cb.getOrderData(data);
        }
    }

    public void getOrderDataV3(String data) {
        AgentModule cb = ModuleRegistry.orderModuleV3;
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
        OrderDataCallback cb = ModuleRegistry.orderModule;
        if (cb != null) {
            cb.getProductData();
        }
    }

    public void getProdouctDataV3() {
        AgentModule cb = ModuleRegistry.orderModuleV3;
        if (cb != null) {
            cb.getProductData();
        }
    }

    public void getQuestionWinConfig() {
        ActivityKeys cb = ModuleRegistry.questionModule;
        if (cb != null) {
            cb.getQuestionWinConfig();
        }
    }

    public String getRedPacketSwitch() {
        return SettingsHelper.fetchConfig(HexDecryptUtils.decrypt(new byte[] {}, 98));
    }
}
