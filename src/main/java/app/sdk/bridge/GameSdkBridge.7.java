package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.torletor.agent.SocialManager;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.nativelib.NativeLib;
import com.ex.qmdzz.mi.R;
import com.vi.db.DBUtil;
import com.webview2.WebViewActivity2;

import app.sdk.core.base.modules.ModuleRegistry;
import app.update.callback.AdInitializer;
import app.update.callback.AgentModule;
import app.update.callback.CounterTracker;
import app.update.callback.OrderDataCallback;
import app.update.callback.PushCallback;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThread;
import app.net.ipcity.MainThreadHandler;
import app.sdk.core.channel.ui.AdTrackingEvent;
import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdManager2;
import app.limit.PayManager;
import app.sdk.config.AdConfig;
import app.ads.lifecycle.ConfigCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkBridge implements LifecycleObserver, Callback {
    private InputDialog mCDKeyDialog;
    public Context context;
    private Record mOpenAdRecord;
    private boolean isOpenBanner;


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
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
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[0], 70), Base64DecryptUtils.decrypt(new byte[0], 191) + adname);
        MainThreadHandler.getHandler().post(new Runnable() {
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
                    if (!NativeLib.isAdBlocked(adname) || HexDecryptUtils.decrypt(new byte[0], 169).equals(adname)) {
                        requestAd = AdManager2.sharedInstance().requestAdSimple(adname);
                        EventBus.getDefault().post(new EventMessage(20, requestAd, adname));
                    } else {
                        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 46), Base64DecryptUtils.decrypt(new byte[0], 79) + adname + HexDecryptUtils.decrypt(new byte[0], 175));
                        requestAd = false;
                    }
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
        Log.d(HexDecryptUtils.decrypt(new byte[0], 84), Base64DecryptUtils.decrypt(new byte[0], 82) + landscapeModel);
        AdTrackingEvent.getInstance().openClientCenter(url, title, landscapeModel);
    }

    public void openDB() {
        DBUtil.openDB(this.context);
    }

    public int openDeepLink(String adname) {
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
        AdController.sharedInstance().initSdk();
        PayManager.getInstance().openExitGame();
        MainThreadHandler.postDelayed2(new Runnable() {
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
        AdTrackingEvent.getInstance().showUserAgreement();
    }

    public void openUserAgreementNoCompany() {
        AdTrackingEvent.getInstance().showUserAgreement();
    }

    public interface ResultCallback {

        void onResult(boolean isError, String data);
    }

    /**
     * 打开微信客服公众号
     */
    public void openWxCustomer(String nameId, String menu, ResultCallback callback) {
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

}
