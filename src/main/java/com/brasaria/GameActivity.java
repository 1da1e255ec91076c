/*
 * Hosts the Unity player and acts as the two-way bridge between Unity script calls and the
 * GameSdkBridge singleton. Calls from Unity land on the public methods here. Most forward directly
 * to GameSdkBridge.getInstance(). Some are first posted to the main thread through
 * MainThread.runOnMainThread. Results flow back as EventBus posts: EventMessage objects are
 * dispatched by code in event(EventMessage), PayloadRecord objects go to adevent, and plain
 * strings go to event(String). Each handler builds a delimited string and hands it to Unity
 * through UnityPlayer.UnitySendMessage. Activity lifecycle callbacks are relayed to a
 * LifecycleHelper, which also supplies the Lifecycle this class exposes. Three lists remember
 * successful payments until Unity clears them.
 */
package com.brasaria;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import app.sdk.bridge.EventMessage;
import app.sdk.bridge.GameSdkBridge;
import app.sdk.bridge.LifecycleHelper;
import app.sdk.bridge.PayloadRecord;
import app.launch2.ActivityLauncher;
import app.config.xml.SplashConfig;
import iI1II1ii.iiI1Iii1.iIiIiI11.iIiIiI11.ii1iIIi.TextHelper;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThread;
import app.net.ipcity.StringCodec;
import app.ad.util.device.DeviceUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides extending the Unity host activity, implements LifecycleOwner so GameSdkBridge can be
 * attached as a lifecycle observer in init, and IStart from the ad library.
 */
public class GameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    /**
     * Computed once when the activity is constructed and reused as the log tag by most logging
     * calls below.
     */
    private String TAG = HexDecryptUtils.decrypt(new byte[]{}, 74);
    /**
     * Assigned only in init(), which onCreate calls. onKeyDown, onKeyUp, onPause, onResume and
     * isExistModule dereference this field directly, so they depend on onCreate having run first.
     * The rest go through GameSdkBridge.getInstance(), which returns the same object once init has
     * run.
     */
    public GameSdkBridge gameManager;
    /**
     * Built at field initialisation with this activity, so it exists before getLifecycle or init
     * can be called. Every lifecycle override below forwards to it after calling super.
     */
    public LifecycleHelper gameLifecycle = new LifecycleHelper(this);

    /**
     * Time in milliseconds of the first tap in the current tap sequence on the overlay that test()
     * adds. Zero means no sequence has started, so the first tap always opens a new one.
     */
    private long clickStartTime;
    /**
     * Number of taps counted in the current two-second sequence. Reset to 0 after the fifth tap,
     * and set to 1 when a tap falls outside the window.
     */
    private int clickTime;

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Delegates to the helper's Lifecycle, so observers added in init receive whatever states
        // the helper dispatches from the activity callbacks.
        return gameLifecycle.getLifecycle();
    }

    /**
     * Pay ids from successful PayResultCallUnity calls, in arrival order and with duplicates kept.
     * GetPayList reads it for Unity and ClearPayList removes entries.
     */
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * Entries are tradeId, a separator and payId joined into one string. They are added on payment
     * success and removed by ClearTradeIdList, which matches by substring.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Like tradeList, but each entry also carries the payment message after a second separator.
     * ClearTradeInfoList removes entries, again matching by substring.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<String>();

    /**
     * Order matters here. ActivityLauncher gets the activity first, which showYXDebugDialog later
     * relies on. The bridge receives its context before it is added as a lifecycle observer, so
     * any callback it gets from the helper sees an initialised bridge.
     */
    public void init() {
        ActivityLauncher.getInstance().setActivity(this);
        gameManager = GameSdkBridge.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    /**
     * unity调户广告点击情况
     *
     * @param value
     */
    public void AdClickedCall(String value) {
        // 户广告点击情况
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 176), value);
    }

    /**
     * unity调户广告观看情况
     *
     * @param bool
     * @param record
     */
    public void AdResultCall(boolean bool, PayloadRecord record) {
        // Builds one formatted string from the record and the watch result. The format string must
        // take eight values in this order: name, success flag, kind, code, extra, detail, tag,
        // visibility.
        String value = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 0), record.getName(), bool, record.getKind(), record.getCode(), record.getExtra(), record.getDetail(), record.getTag(), record.getVisibility());

        // 广告观看情况
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 186), value);

        // A second message carries the record's full toString text to a different Unity method, so
        // Unity receives both the formatted summary and the raw record.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 87), record.toString());
    }

    /**
     * 获取 CDKey  开关
     *
     * @return true：可用，false：不可用
     */
    public boolean CDKeyIsSupport() {
        // Answers from the bridge singleton. Nothing is cached here, so each call reflects the
        // bridge's current state.
        return GameSdkBridge.getInstance().CDKeyIsSupport();
    }

    // 当前订单获取到了商品数据 提供给unity删除等待列表的订单id
    public void ClearPayList(int payId) {
        // Removes only the first matching id and then stops, so duplicates remain. For example,
        // [5, 7, 5] with payId 5 becomes [7, 5].
        for (int i = 0; i < payList.size(); i++) {
            // The Integer from the list is unboxed because payId is a primitive int, so this
            // compares numeric values rather than object identity.
            if (payList.get(i) == payId) {
                payList.remove(i);
                break;
            }
        }
    }

    // 获取到了订单详细信息，移除列表中获取到的订单信息
    public void ClearTradeIdList(String tradeId) {
        // Uses contains, so tradeId only needs to appear somewhere inside an entry of the form
        // tradeId+separator+payId. The first entry that contains it is removed, and a shorter id
        // can match an entry built from a longer one.
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(tradeId)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    // 删除缺失订单信息
    public void ClearTradeInfoList(String tradeId) {
        // Same first-match substring removal as ClearTradeIdList, but applied to the list whose
        // entries also carry the payment message.
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(tradeId)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    // 获取到当前订单缺少详细信息 提供给unity的GetLostTradeIdList
    public String[] GetLostTradeIdList() {
        // The array is sized from the list, so an empty list yields an empty array, not null. Each
        // copied entry is also written to the error log.
        String[] myStrings = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 50) + tradeList.get(i));
            myStrings[i] = tradeList.get(i);
        }
        return myStrings;
    }

    // Unity 获取到当前订单缺少详细信息
    public String[] GetLostTradeInfoList() {
        // Plain copy of the message-carrying entries. An empty list gives an empty array.
        String[] myStrings = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            myStrings[i] = tradeInfoList.get(i);
        }
        return myStrings;
    }

    // 获取到当前订单获取到了商品数据 提供给unity等待列表的订单id
    public int[] GetPayList() {
        // Each Integer is unboxed with intValue because Unity receives a primitive int array.
        int[] myInts = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            myInts[i] = payList.get(i).intValue();
        }
        return myInts;
    }

    /**
     * 打开WebGL游戏
     *
     * @param gameId 游戏id
     */
    public void OpenWebGLGame(String gameId) {
        // Forwarded unchanged. The bridge decides how the game identified by gameId is opened.
        GameSdkBridge.getInstance().OpenWebGLGame(gameId);
    }

    /**
     * unity 返回支付结果.
     *
     * @param payResult 支付结果
     * @param payId     商品ID
     * @param msg       消息
     * @param tradeId   订单号
     */
    public void PayResultCallUnity(String payResult, int payId, String msg, String tradeId) {
        // Fallback text for a payResult that matches none of the three branches below. The final
        // message is still built and sent in that case.
        String retstr = HexDecryptUtils.decrypt(new byte[]{}, 48);
        // Calling equals on payResult throws NullPointerException if Unity or the bridge passes
        // null. Only this first branch records the order in the three lists.
        if (payResult.equals(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
            // All three lists get one entry for the same order, so Unity can later clear each one
            // independently through the Clear methods.
            payList.add(payId);
            // Entry layout is tradeId, separator, payId. ClearTradeIdList later finds it by
            // substring on tradeId.
            tradeList.add(tradeId + Base64DecryptUtils.decrypt(new byte[]{}, 98) + payId);
            // Entry layout is tradeId, separator, payId, second separator, msg, giving
            // GetLostTradeInfoList the message as well.
            tradeInfoList.add(tradeId + Base64DecryptUtils.decrypt(new byte[]{}, 246) + payId + Base64DecryptUtils.decrypt(new byte[]{}, 82) + msg);
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 61) + tradeId + Base64DecryptUtils.decrypt(new byte[]{}, 229) + payId + HexDecryptUtils.decrypt(new byte[]{}, 224) + msg);
            // The success text is payId, a separator and msg. The other two branches use the same
            // shape with their own separators.
            retstr = payId + HexDecryptUtils.decrypt(new byte[]{}, 154) + msg;
        } else if (payResult.equals(Base64DecryptUtils.decrypt(new byte[]{}, 111))) {
            retstr = payId + Base64DecryptUtils.decrypt(new byte[]{}, 65) + msg;
        } else if (payResult.equals(Base64DecryptUtils.decrypt(new byte[]{}, 112))) {
            retstr = payId + Base64DecryptUtils.decrypt(new byte[]{}, 69) + msg;
        }

        // Whichever branch ran, the trade id is appended after one more separator. Unity therefore
        // always receives the status part followed by tradeId.
        String result = retstr + Base64DecryptUtils.decrypt(new byte[]{}, 75) + tradeId;
        Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 249) + result);
        // Delivered on the main thread because event(EventMessage), which calls this for code 11,
        // is subscribed with ThreadMode.MAIN.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 176), result);
    }

    /**
     * This and the TJ methods that follow pass statistics calls straight through to the bridge
     * with their arguments unchanged, except where noted.
     */
    public void TJBonus(double coin1, int type1) {
        GameSdkBridge.getInstance().bonus(coin1, type1);
    }

    public void TJBuy(String itemId, int itemNumber, double price) {
        GameSdkBridge.getInstance().buy(itemId, itemNumber, price);
    }

    public void TJChargeResult(String text) {
        GameSdkBridge.getInstance().TJChargeResult(text);
    }

    public void TJCustomEvent(String eventId) {
        GameSdkBridge.getInstance().TJCustomEvent(eventId);
    }

    public void TJEventValue(String eventId, HashMap<String, String> paramMap, int maxValue) {
        GameSdkBridge.getInstance().TJEventValue(eventId, paramMap, maxValue);
    }

    public void TJPay(double cash, double coin, int source) {
        GameSdkBridge.getInstance().TJPay(cash, coin, source);
    }

    public void TJPayAndBuy(double cash, String itemId, int itemNumber, double price, int source) {
        GameSdkBridge.getInstance().TJPayAndBuy(cash, itemId, itemNumber, price, source);
    }

    public void TJPayCharge(String orderId, int payCode, int amount) {
        // Unity supplies order id, pay code and amount. The pay type in the second position comes
        // from the bridge's own default, not from Unity.
        GameSdkBridge.getInstance().reportPayResult(orderId, GameSdkBridge.getInstance().getDefaultPayType(), payCode, amount);
    }

    public void TJProfileSignIn(String userId, String miniprogram) {
        GameSdkBridge.getInstance().profileSignIn(userId, miniprogram);
    }

    public void TJProfileSignOff() {
        GameSdkBridge.getInstance().profileSignOff();
    }

    public void TJUse(String itemId, int itemNumber, double price) {
        GameSdkBridge.getInstance().use(itemId, itemNumber, price);
    }

    /**
     * 向unity更新账号等级
     *
     * @param level
     */
    public void accountLevelUnity(String level) {
        LogUtils.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 121) + level);
        // Concatenating with an empty string converts the level to text. A null level arrives in
        // Unity as the text null.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 155), Base64DecryptUtils.decrypt(new byte[]{}, 81), level + "");
    }

    // 事件通知接受
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(PayloadRecord myRecord) {
        // Called on the main thread by EventBus for every posted PayloadRecord. A count of 0
        // reports a click. A count of 3 reports a watch result, unless the action equals one
        // specific decoded value. Any other count is ignored.
        if (myRecord != null) {
            String adId = myRecord.getName();
            String phase = myRecord.getAction();
            int bool = myRecord.getMode();// 0为是观看成功1为观看失败

            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 201) + myRecord.getCount() + Base64DecryptUtils.decrypt(new byte[]{}, 61) + adId);
            if (myRecord.getCount() == 0) {
                AdClickedCall(adId);
            } else if (myRecord.getCount() == 3) {
                // Calling equals on the action throws NullPointerException if the record has no
                // action. Records whose action equals this value get no result message.
                if (!phase.equals(Base64DecryptUtils.decrypt(new byte[]{}, 25))) {
                    LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 161) + bool);
                    // A mode of 0 reports success. Any other mode, including negative values,
                    // reports failure. Both cases send the same record through AdResultCall.
                    if (bool == 0) {
                        AdResultCall(true, myRecord);
                    } else {
                        AdResultCall(false, myRecord);
                    }
                }
            }
        }
    }

    public void applicationExit() {
        // Wrapped in MainThread.runOnMainThread, like the other UI-affecting calls below, so Unity
        // may call it from its own thread.
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().applicationExit());
    }

    /**
     * 真实姓名验证返回信息
     *
     * @param result
     */
    public void authCertifyCallUnity(String result) {
        // Starts from ret 1 and authModel 0. If result parses as JSON with the expected key, ret
        // is read from it. Only when ret is 0 is a nested string decoded with StringCodec, parsed
        // as JSON again, and authModel read from it.
        LogUtils.logDebug(TAG, result);
        int ret = 1, authModel = 0;
        if (!TextUtils.isEmpty(result)) {
            // Becomes true only when the whole JSON walk finishes without a JSONException. It then
            // selects which of the two Unity messages below is sent.
            boolean parsed = false;
            try {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 216))) {
                        ret = jsonObject.getInt(HexDecryptUtils.decrypt(new byte[]{}, 84));
                        if (ret == 0) {
                            if (jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 126))) {
                                // The nested value is itself a string. StringCodec.decodeString
                                // turns it into JSON text before the second parse.
                                String cusParams = StringCodec.decodeString(jsonObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 105)));
                                JSONObject jsonObject2 = new JSONObject(cusParams);
                                if (jsonObject2.has(Base64DecryptUtils.decrypt(new byte[]{}, 105))) {
                                    authModel = jsonObject2.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 62));
                                }
                            }
                        }
                    }
                    // Reached only if no JSONException occurred. Missing keys are not errors here;
                    // they simply leave ret or authModel at their defaults.
                    parsed = true;
                } catch (JSONException e) {
                    // On a JSONException, parsed stays false, but ret keeps whatever was assigned
                    // before the failure. For example, if ret was read as 0 and the nested parse
                    // then failed, the message carries ret 0 with authModel 0.
                    LogUtils.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 43));
                }
            } catch (Throwable t) {
                // 出现其他异常时仍然通知unity，再抛出
                UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 218), ret + Base64DecryptUtils.decrypt(new byte[]{}, 32) + result + HexDecryptUtils.decrypt(new byte[]{}, 185) + "0");
                // For any other Throwable, Unity is still told before the throwable is rethrown.
                // This message carries a literal 0 as its last field instead of authModel.
                throw t;
            }
            if (parsed) {
                // Layout is ret, separator, the raw result, separator, authModel. The else branch
                // below uses the same layout with different decoded names and separators.
                UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 58), HexDecryptUtils.decrypt(new byte[]{}, 17), ret + Base64DecryptUtils.decrypt(new byte[]{}, 49) + result + Base64DecryptUtils.decrypt(new byte[]{}, 207) + authModel);
            } else {
                UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 143), ret + HexDecryptUtils.decrypt(new byte[]{}, 136) + result + Base64DecryptUtils.decrypt(new byte[]{}, 67) + authModel);
            }
        } else {
            // For a null or empty result, only the raw result between two decoded strings is sent,
            // without ret or authModel.
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 42), HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 159) + result + HexDecryptUtils.decrypt(new byte[]{}, 30));
        }
    }

    public int authState() {
        // Forwarded. The returned code comes straight from the bridge.
        return GameSdkBridge.getInstance().authState();
    }

    public void cashMoney(int coin, String cashAccount, String cashType, float money, int taskType) {
        GameSdkBridge.getInstance().cashMoney(coin, cashAccount, cashType, money, taskType);
    }

    public void certification(String name, String idCard) {
        GameSdkBridge.getInstance().certification(name, idCard);
    }

    public void checkOrderId(String orderId) {
        GameSdkBridge.getInstance().checkOrderId(orderId);
    }

    public void closeAccount() {
        // Posted to the main thread before reaching the bridge, as are closeAd and the other
        // wrapped calls.
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().closeAccount());
    }

    public void closeAd(String adType) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().closeAd(adType));
    }

    public void closeAutoPos(String posId) {
        GameSdkBridge.getInstance().closeAutoPos(posId);
    }

    public void closeMSGAD(String posId) {
        GameSdkBridge.getInstance().closeMSGAD(posId);
    }

    public String consumePayOrder(String tradeId) {
        // Returns the bridge's string for the given trade id without inspecting it.
        return GameSdkBridge.getInstance().consumePayOrder(tradeId);
    }

    public void coolSplashCallUnity(String errorCode, String errMsg) {
        LogUtils.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 237) + errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 67) + errMsg);
        // Error code and message are joined with a single separator. This method is reached
        // through event code 25.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 223), errorCode + HexDecryptUtils.decrypt(new byte[]{}, 72) + errMsg);
    }

    /**
     * 下载应用
     *
     * @param url 下载数据
     */
    public void downloadApp(String url) {
        GameSdkBridge.getInstance().downloadApp(url);
    }

    /**
     * Dispatches bridge results by code. Arguments are cast positionally, so a wrong type throws
     * ClassCastException, and an int cast of a null element throws NullPointerException. Codes 10
     * and 19, and any other unlisted code, fall to default and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMessage event) {
        if (event != null) {
            Object[] objects = event.getArgs();
            switch (event.getCode()) {
                case 0:
                    // Code 0 comes from login's callback, which posts only the status, so only
                    // objects[0] is read.
                    loginResultCallUnity((boolean) objects[0]);
                    break;
                case 1:
                // Codes 1 and 2 share a handler because getUserInfo posts code 1 and
                // loginAndGetUserInfo posts code 2, each with a status and a message.
                case 2:
                    getUserInfoResultCallUnity((boolean) objects[0], (String) objects[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((boolean) objects[0]);
                    break;
                case 4:
                    requestGameParamCallUnity((String) objects[0], (int) objects[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((int) objects[0], (int) objects[1], (String) objects[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 8:
                    requestInviteInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 11:
                    // The argument order matches PayResultCallUnity: result text, pay id, message,
                    // trade id.
                    PayResultCallUnity((String) objects[0], (int) objects[1], (String) objects[2], (String) objects[3]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 13:
                    requestQuestionCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 14:
                    requestCDKeyCallUnity((String) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 15:
                    requestPvpInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) objects[0]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                case 20:
                    onAdStart((boolean) objects[0], (String) objects[1]);
                    break;
                case 21:
                    msgAdResultCall((String) objects[0]);
                    break;
                case 22:
                    // Code 22 is posted by the callback in openWxCustomer with the two strings it
                    // extracted.
                    openWxCustomerResultCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 23:
                    reportUserDataCallUnity((String) objects[0], (int) objects[1], (String) objects[2]);
                    break;
                case 24:
                    // Code 24 carries the raw result that authCertifyCallUnity parses.
                    authCertifyCallUnity((String) objects[0]);
                    break;
                case 25:
                    coolSplashCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 26:
                    unshippedCallUnity((String) objects[0], (String) objects[1]);
                    break;
                case 27:
                    questionnaireUnity((boolean) objects[0]);
                    break;
                case 28:
                    accountLevelUnity((String) objects[0]);
                    break;
                default:
                    break;
            }
        }
    }

    public void exposure(String adId, String selfPortId) {
        GameSdkBridge.getInstance().exposure(adId, selfPortId);
    }

    public void failLevel(String profileName, String errCode) {
        // Runs on the main thread. The profile name and error code pass through unchanged.
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().failLevel(profileName, errCode));
    }

    public void finishLevel(String profileName, String msg) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().finishLevel(profileName, msg));
    }

    public void gameHolidays() {
        GameSdkBridge.getInstance().gameHolidays();
    }

    public void gameSystemBind(String accountId, String phoneNum, String emailAccount, String oaid, String paramType, int progressType) {
        // Forwarded. All six values go to the bridge in the same order.
        GameSdkBridge.getInstance().gameSystemBind(accountId, phoneNum, emailAccount, oaid, paramType, progressType);
    }

    public void gameSystemLogin(String accountId, String phoneNum, String emailAccount, String nickname, int sex, int age, int head, int regTime, HashMap<String, String> areaInfo, String oaid, String paramType, String backupMsg) {
        // All gameSystemLogin overloads and the query variant call one bridge method. The first
        // argument selects the request: 1001 here, 1002 in gameSystemQuery.
        GameSdkBridge.getInstance().gameSystemLogin(1001, accountId, phoneNum, emailAccount, nickname, sex, age, head, regTime, areaInfo, oaid, paramType, backupMsg);
    }

    public void gameSystemQuery(String accountId, String phoneNum, String emailAccount, String nickname, int sex, int age, int head, int regTime, HashMap<String, String> areaInfo, String oaid, String paramType, String backupMsg) {
        GameSdkBridge.getInstance().gameSystemLogin(1002, accountId, phoneNum, emailAccount, nickname, sex, age, head, regTime, areaInfo, oaid, paramType, backupMsg);
    }

    public void gameSystemRegister(String phoneNum, String emailAccount, String nickname, int sex, int age, int head, int regTime, HashMap<String, String> areaInfo, String oaid, String paramType, String backupMsg) {
        // Registration reuses the 1001 login request with an empty account id in place of one
        // supplied by the caller.
        GameSdkBridge.getInstance().gameSystemLogin(1001, "", phoneNum, emailAccount, nickname, sex, age, head, regTime, areaInfo, oaid, paramType, backupMsg);
    }

    public void gameSystemReport(String paramType, int score, int circleNum, int winCount, HashMap<String, String> matchData, String oaid, String backupMsg) {
        // Report calls use request value 2001 in front of the caller's fields.
        GameSdkBridge.getInstance().gameSystemReport(2001, paramType, score, circleNum, winCount, matchData, oaid, backupMsg);
    }

    public void getAccountLevel() {
        GameSdkBridge.getInstance().getAccountLevel();
    }

    public String getAdPositionParam(String paramType, String adId) {
        return GameSdkBridge.getInstance().getAdPositionParam(paramType, adId);
    }

    public String getAndroidId() {
        return GameSdkBridge.getInstance().getAndroidId();
    }

    public String getAppKey() {
        return GameSdkBridge.getInstance().getAppKey();
    }

    public String getAppName() {
        return GameSdkBridge.getInstance().getAppName();
    }

    public String getAppid() {
        return GameSdkBridge.getInstance().getAppid();
    }

    /**
     * 读取本地 assets 文件数据
     *
     * @param fileName
     * @return
     */
    public String getAssetsFileData(String fileName) {
        // Returns the bridge's content for the named asset. openZfbDp relies on this to fetch its
        // link.
        return GameSdkBridge.getInstance().getAssetsFileData(fileName);
    }

    /**
     * 获取当前审核开关
     *
     * @return
     */
    public boolean getAuditSwitch() {
        return GameSdkBridge.getInstance().getAuditSwitch();
    }

    public String getAutoNodeInfo() {
        return GameSdkBridge.getInstance().getAutoNodeInfo();
    }

    public int getBannerHeight(String adId) {
        return GameSdkBridge.getInstance().getBannerHeight(adId);
    }

    public void getBlackConfig(String keyString) {
        GameSdkBridge.getInstance().getBlackConfig(keyString);
    }

    public int getButtonType(int videoId) {
        return GameSdkBridge.getInstance().getButtonType(videoId);
    }

    public String getBuyChannel() {
        return GameSdkBridge.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return GameSdkBridge.getInstance().getBuyUserId();
    }

    public void getCashConfig() {
        GameSdkBridge.getInstance().getCashConfig();
    }

    public String getChannel() {
        return GameSdkBridge.getInstance().getChannel();
    }

    public int getChargeStatus() {
        return GameSdkBridge.getInstance().getChargeStatus();
    }

    /**
     * 获取聊天列表数据
     */
    public void getChatList() {
        GameSdkBridge.getInstance().getChatList();
    }

    public String getCity() {
        return GameSdkBridge.getInstance().getCity();
    }

    public String getConfigValue(String key) {
        return GameSdkBridge.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue(String key) {
        return GameSdkBridge.getInstance().getConfigVigameValue(key);
    }

    public boolean getConsumeOrderSwitch() {
        return GameSdkBridge.getInstance().getConsumeOrderSwitch();
    }

    public int getCurBatteryLev() {
        return GameSdkBridge.getInstance().getCurBatteryLev();
    }

    public String getCustomSwitch(String keyString) {
        return GameSdkBridge.getInstance().getCustomSwitch(keyString);
    }

    public String getDefaultFeeInfo() {
        return GameSdkBridge.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem(int retryCount) {
        return GameSdkBridge.getInstance().getDefaultFeeItem(retryCount);
    }

    public int getDefaultPayType() {
        return GameSdkBridge.getInstance().getDefaultPayType();
    }

    public void getDhmInfo(String eventId) {
        GameSdkBridge.getInstance().getDhmInfo(eventId);
    }

    public String getDnid() {
        return GameSdkBridge.getInstance().getDnid();
    }

    public long getElapsedRealtime() {
        return GameSdkBridge.getInstance().getElapsedRealtime();
    }

    public String getFeeInfoByType(int payType) {
        return GameSdkBridge.getInstance().getFeeInfoByType(payType);
    }

    public String getFeeItemByTypeAndId(int payType, int retryCount) {
        return GameSdkBridge.getInstance().getFeeItemByTypeAndId(payType, retryCount);
    }

    public void getGameNoticeConfig() {
        GameSdkBridge.getInstance().getGameNoticeConfig();
    }

    public int getGiftCtrlFlagUse(int index) {
        return GameSdkBridge.getInstance().getGiftCtrlFlagUse(index);
    }

    public void getHbGroupMsg(int cashValue, String finishAct) {
        GameSdkBridge.getInstance().getHbGroupMsg(cashValue, finishAct);
    }

    public int getHideAdFlag() {
        return GameSdkBridge.getInstance().getHideAdFlag();
    }

    public String getImei() {
        return GameSdkBridge.getInstance().getImei();
    }

    public String getImsi() {
        return GameSdkBridge.getInstance().getImsi();
    }

    public void getIntegralData() {
        GameSdkBridge.getInstance().getIntegralData();
    }

    public void getInviteDevoteList(int page, int row) {
        GameSdkBridge.getInstance().getInviteDevoteList(page, row);
    }

    public void getInviteDrawList(int page, int row) {
        GameSdkBridge.getInstance().getInviteDrawList(page, row);
    }

    public void getInviteInfo() {
        GameSdkBridge.getInstance().getInviteInfo();
    }

    public String getIp() {
        return GameSdkBridge.getInstance().getIp();
    }

    public int getIsHarmonyOs() {
        return GameSdkBridge.getInstance().getIsHarmonyOs();
    }

    public boolean getKeyEnable() {
        return GameSdkBridge.getInstance().getKeyEnable();
    }

    public String getLaunchOption() {
        return GameSdkBridge.getInstance().getLaunchOption();
    }

    public void getLoginNoticeConfig() {
        GameSdkBridge.getInstance().getLoginNoticeConfig();
    }

    /**
     * 获取未上报订单列表信息
     */
    public void getLostOrderData() {
        GameSdkBridge.getInstance().getLostOrderData();
    }

    /**
     * 查询未上报订单详情接口
     */
    public void getLostOrderDataV3() {
        GameSdkBridge.getInstance().getLostOrderDataV3();
    }

    public String getLsn() {
        return GameSdkBridge.getInstance().getLsn();
    }

    public void getMailConfig(String userID) {
        GameSdkBridge.getInstance().getMailConfig(userID);
    }

    public int getMarketType() {
        return GameSdkBridge.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return GameSdkBridge.getInstance().getMusicVolume();
    }

    public String getNativeData(String keyString) {
        return GameSdkBridge.getInstance().getNativeData(keyString);
    }

    public int getNetState() {
        return GameSdkBridge.getInstance().getNetState();
    }

    public String getOaid() {
        return GameSdkBridge.getInstance().getOaid();
    }

    public String getOpenGLVersion() {
        return GameSdkBridge.getInstance().getOpenGLVersion();
    }

    public void getOrderData(String orderId) {
        GameSdkBridge.getInstance().getOrderData(orderId);
    }

    /**
     * 查询订单详情接口
     */
    public void getOrderDataV3(String orderId) {
        GameSdkBridge.getInstance().getOrderDataV3(orderId);
    }

    public String getPkgName() {
        return GameSdkBridge.getInstance().getPkgName();
    }

    public String getPrjid() {
        return GameSdkBridge.getInstance().getPrjid();
    }

    /**
     * 获取商品列表信息
     */
    public void getProdouctData() {
        GameSdkBridge.getInstance().getProdouctData();
    }

    /**
     * 查询商品详情接口
     */
    public void getProdouctDataV3() {
        GameSdkBridge.getInstance().getProdouctDataV3();
    }

    public int getQuestionResState() {
        return GameSdkBridge.getInstance().getQuestionResState();
    }

    public void getQuestionWinConfig() {
        GameSdkBridge.getInstance().getQuestionWinConfig();
    }

    public String getRedPacketSwitch() {
        return GameSdkBridge.getInstance().getRedPacketSwitch();
    }

    public void getReportUserData() {
        GameSdkBridge.getInstance().getReportUserData();
    }

    public String getSignature() {
        return GameSdkBridge.getInstance().getSignature();
    }

    public int getSurveyResState() {
        return GameSdkBridge.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        GameSdkBridge.getInstance().getSurveyVerForNet();
    }

    public void getSurveyWinConfig() {
        GameSdkBridge.getInstance().getSurveyWinConfig();
    }

    public String getTasksActvitys() {
        return GameSdkBridge.getInstance().getTasksActvitys();
    }

    public String getUnshippedOrderList() {
        return GameSdkBridge.getInstance().getUnshippedOrderList();
    }

    /**
     * 获取未上报到游戏服的订单列表
     */
    public void getUnshippedOrderListInThread() {
        GameSdkBridge.getInstance().getUnshippedOrderListInThread();
    }

    public String getUpdateInfo() {
        return GameSdkBridge.getInstance().getUpdateInfo();
    }

    public void getUserInfo(int action) {
        // The callback does not talk to Unity directly. It posts EventMessage code 1, so the
        // result reaches getUserInfoResultCallUnity through event(EventMessage) on the main
        // thread.
        GameSdkBridge.getInstance().getUserInfo(action, (status, msg) -> EventBus.getDefault().post(new EventMessage(1, status, msg)));
    }

    //用户信息
    public void getUserInfoResultCallUnity(boolean status, String value) {
        // A decoded suffix that depends on status is appended to the bridge's value. Unity then
        // parses the combined string.
        if (status) {
            value = value + HexDecryptUtils.decrypt(new byte[]{}, 204);
        } else {
            value = value + HexDecryptUtils.decrypt(new byte[]{}, 98);
        }
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 88) + value);
        // Sent after logging, so the log shows exactly the text Unity receives.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 27), value);
    }

    /**
     * 查询用户设备硬件信息
     *
     * @param commId
     */
    public void getUserSysInfo(String commId) {
        GameSdkBridge.getInstance().getUserSysInfo(commId);
    }

    public String getUuid() {
        return GameSdkBridge.getInstance().getUuid();
    }

    public void getVerForNet() {
        GameSdkBridge.getInstance().getVerForNet();
    }

    public String getVerName() {
        return GameSdkBridge.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return GameSdkBridge.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int action) {
        GameSdkBridge.getInstance().getWeChatInfo(action);
    }

    public String getWifiSSID() {
        return GameSdkBridge.getInstance().getWifiSSID();
    }

    public String getXyxConfigString() {
        return GameSdkBridge.getInstance().getXyxConfigString();
    }

    public boolean grantedPermission(String permission) {
        return GameSdkBridge.getInstance().grantedPermission(permission);
    }

    public void hideUpdateWin() {
        GameSdkBridge.getInstance().hideUpdateWin();
    }

    public boolean identityCardVerification(String adId) {
        return GameSdkBridge.getInstance().identityCardVerification(adId);
    }

    public void initGameConfig(int channel) {
        GameSdkBridge.getInstance().initGameConfig(channel);
    }

    /**
     * 激励视频展示上传
     */
    public void inviteADReport(int funcId) {
        GameSdkBridge.getInstance().inviteADReport(funcId);
    }

    //invite
    public void inviteBindWX(String wx, String tag, String strings, String type) {
        GameSdkBridge.getInstance().inviteBindWX(wx, tag, strings, type);
    }

    public void inviteGetRankInfo() {
        GameSdkBridge.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        GameSdkBridge.getInstance().inviteLogin();
    }

    public void invitePassReport(int cashValue) {
        GameSdkBridge.getInstance().invitePassReport(cashValue);
    }

    public void inviteShare() {
        GameSdkBridge.getInstance().inviteShare();
    }

    public void inviteVisit() {
        GameSdkBridge.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int cashValue, float taskType) {
        GameSdkBridge.getInstance().inviteWithDraw(cashValue, taskType);
    }

    public boolean isAdBeOpenInLevel(String posId, int rewardNum) {
        return GameSdkBridge.getInstance().isAdBeOpenInLevel(posId, rewardNum);
    }

    public boolean isAdReady(String adId) {
        return GameSdkBridge.getInstance().isAdReady(adId);
    }

    public boolean isAdTypeExist(String adId) {
        return GameSdkBridge.getInstance().isAdTypeExist(adId);
    }

    public boolean isBillingPointExist(String orderId) {
        return GameSdkBridge.getInstance().isBillingPointExist(orderId);
    }

    public boolean isExistModule(String keyString) {
        // Uses the gameManager field instead of getInstance, so it depends on init having run.
        return gameManager.isExistModule(keyString);
    }

    public boolean isMoreGameBtn() {
        return GameSdkBridge.getInstance().isMoreGameBtn();
    }

    /**
     * 是否可支付
     *
     * @return true 可支付，false不可支付
     */
    public boolean isPayReady() {
        return GameSdkBridge.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return GameSdkBridge.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int userType) {
        return GameSdkBridge.getInstance().isSupportSocialAgent(userType);
    }

    public void kafkaReport(int eventId, String keyString) {
        GameSdkBridge.getInstance().kafkaReport(eventId, keyString);
    }

    public void login(int sex) {
        // Only the status is posted, under code 0. The message from the bridge callback is
        // dropped.
        GameSdkBridge.getInstance().login(sex, (status, msg) -> EventBus.getDefault().post(new EventMessage(0, status)));
    }

    public void loginAndGetUserInfo(int sex) {
        // Posts code 2 with both status and message, which event(EventMessage) routes to the same
        // handler as code 1.
        GameSdkBridge.getInstance().loginAndGetUserInfo(sex, (status, msg) -> EventBus.getDefault().post(new EventMessage(2, status, msg)));
    }

    public void loginResultCallUnity(boolean status) {
        // The empty initial value is always replaced, because both branches assign a decoded
        // string.
        String retstr = "";
        if (status) {
            retstr = HexDecryptUtils.decrypt(new byte[]{}, 101);
        } else {
            retstr = HexDecryptUtils.decrypt(new byte[]{}, 203);
        }

        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 244), retstr);
    }

    public void msgAdResultCall(String value) {
        // Logged at error level before the value is sent. This method is reached through event
        // code 21.
        Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 209) + value);

        // 消息广告观看情况
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{}, 135), value);
    }

    public String nativeGetConfigString() {
        return GameSdkBridge.getInstance().nativeGetConfigString();
    }

    /**
     * 钱包奖励金币
     *
     * @param cashValue
     */
    public void netCashAwardCoins(int cashValue) {
        GameSdkBridge.getInstance().netCashAwardCoins(cashValue);
    }

    /**
     * 钱包绑定支付宝
     *
     * @param adId
     */
    public void netCashBindAL(String adId) {
        GameSdkBridge.getInstance().netCashBindAL(adId);
    }

    //net cash
    public void netCashBindWX(String wx, String tag, String strings, String type) {
        GameSdkBridge.getInstance().netCashBindWX(wx, tag, strings, type);
    }

    public void netCashCustomWithDraw(String adId, float money) {
        GameSdkBridge.getInstance().netCashCustomWithDraw(adId, money);
    }

    /**
     * 进入钱包
     */
    public void netCashEnterWallet() {
        GameSdkBridge.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        GameSdkBridge.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String name, String idCard, float money) {
        GameSdkBridge.getInstance().netCashGetNewWithDraw(name, idCard, money);
    }

    public void netCashGetPiggly() {
        GameSdkBridge.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        GameSdkBridge.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String adId) {
        GameSdkBridge.getInstance().netCashGetRecordRequire(adId);
    }

    public void netCashGetRequireWithDraw(String name, String idCard, int drawType) {
        GameSdkBridge.getInstance().netCashGetRequireWithDraw(name, idCard, drawType);
    }

    public void netCashGetUserInfo(String channel, String token) {
        GameSdkBridge.getInstance().netCashGetUserInfo(channel, token);
    }

    public void netCashGetWithDrawConfig() {
        GameSdkBridge.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashLimitWithdraw(int drawType, float money) {
        // This overload supplies a fixed decoded first argument to the bridge. The three-argument
        // overload near the end lets the caller choose that string.
        GameSdkBridge.getInstance().netCashLimitWithdraw(HexDecryptUtils.decrypt(new byte[]{}, 232), drawType, money);
    }

    public void netCashLogin() {
        GameSdkBridge.getInstance().netCashLogin();
    }

    /**
     * 钱包奖励
     *
     * @param cashValue
     * @param taskType
     * @param idCard
     */
    public void netCashQuickAward(int cashValue, String taskType, int idCard) {
        GameSdkBridge.getInstance().netCashQuickAward(cashValue, taskType, idCard);
    }

    /**
     * 钱包微信登录
     *
     * @param adId
     * @param restore
     * @param cashAccount
     * @param cashType
     */
    public void netCashWXLogin(String adId, String restore, String cashAccount, String cashType) {
        GameSdkBridge.getInstance().netCashWXLogin(adId, restore, cashAccount, cashType);
    }

    public void netCashWithDrawCoins(String taskType, int cash, float idCard) {
        GameSdkBridge.getInstance().netCashWithDrawCoins(taskType, cash, idCard);
    }

    public void netCashWithdraw(int drawType, float money) {
        // Same pattern as netCashLimitWithdraw: a fixed decoded first argument is put in front of
        // the caller's draw type and amount.
        GameSdkBridge.getInstance().netCashWithdraw(HexDecryptUtils.decrypt(new byte[]{}, 109), drawType, money);
    }

    public void notifyNotification(int delay, String content, long notifyId, int type, HashMap<String, String> adsParams) {
        // The HashMap is captured by the lambda and read later on the main thread, so any change
        // the caller makes before that runs is visible to the bridge.
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().notifyNotification(delay, content, notifyId, type, adsParams));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call runs first, and the helper receives the same three values afterwards.
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    public void onAdStart(boolean status, String callSource) {
        // Layout is true or false, a separator, then the call source. This method is reached
        // through event code 20.
        String value = Boolean.toString(status) + HexDecryptUtils.decrypt(new byte[]{}, 198) + callSource;

        Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 115) + value);

        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 52), value);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling of the activity does not run. The
        // press is only reported to the helper.
        gameLifecycle.onActivityReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Orientation is set before super.onCreate. Any exception from reading SplashConfig is
            // swallowed, which leaves the default orientation.
            setRequestedOrientation(SplashConfig.getInstance().getScreenMode());
        } catch (Exception ex) {
        }
        // Clears the tap-sequence state before the overlay from test() can receive taps.
        clickStartTime = 0;
        clickTime = 0;

        super.onCreate(savedInstanceState);

        // Registered after super.onCreate and before init. From this point adevent and both event
        // methods can receive posts, until onDestroy unregisters.
        EventBus.getDefault().register(this);

        // init must precede onActivityCreated so GameSdkBridge is already an observer when the
        // helper reports creation.
        init();
        gameLifecycle.onActivityCreated(savedInstanceState, this);
        try {
            // Both config reads sit in one try block, so a failure in the first one skips the
            // force-update step as well.
            if (SplashConfig.getInstance().isImmersive()) {
                hideUpdateWin();
            }
            // The config value is passed on as the bridge's force-update flag, and only when it is
            // true. A false value leaves the bridge's setting untouched.
            boolean bForceUpdate = SplashConfig.getInstance().isLoggedIn();
            if (bForceUpdate) {
                GameSdkBridge.getInstance().setForceUpdate(bForceUpdate);
            }
        } catch (Exception e) {
        }
        // When the bridge runs its exit callback, the inherited Unity player is destroyed.
        GameSdkBridge.getInstance().setExitCallBack(() -> {
            LogUtils.logDebugMessage(TAG, HexDecryptUtils.decrypt(new byte[]{}, 189));
            mUnityPlayer.destroy();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistered after super.onDestroy. Posts made after this point no longer reach this
        // activity.
        EventBus.getDefault().unregister(this);

        gameLifecycle.onActivityDestroyed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the bridge reports keys disabled, key events are reported as not handled and never
        // reach the Unity player. onPause disables keys, and onResume restores the bridge's stored
        // setting.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this, intent);
    }

    public void onPageEnd(String screen) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().onPageEnd(screen));
    }

    public void onPageStart(String screen) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().onPageStart(screen));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys are turned off before the helper hears about the pause, with 0 as the second
        // argument.
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onActivityPaused(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A request code other than 1 is reported to Unity with errCode 3, and the method returns
        // without reaching the super call at the end.
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        if (requestCode == 1) {
            //requestCode==1代表请求权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later, errCode 0 means every permission was granted. If any result
                // is -1, errCode is 1 or 2 depending on the rationale check. Below API 23 nothing
                // is sent to Unity.
                boolean hasPermissionDismiss = false;//有权限没有通过
                for (int i = 0; i < permissions.length; i++) {
                    // -1 is the value Android uses for a denied permission, so a single denial
                    // anywhere in the array sets the flag.
                    if (grantResults[i] == -1) {
                        hasPermissionDismiss = true;
                    }
                }
                if (!hasPermissionDismiss) {
                    //如果没有权限被拒绝
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
                } else {
                    // Only the first requested permission is checked for rationale. For example,
                    // results [0, -1] with rationale true for the first permission give errCode 2.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                    } else {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores key handling to the bridge's stored flag, passing 600 as the second argument,
        // where onPause passed 0.
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onActivityResumed(this);
        // Calling this by hand means the helper's maybeShowAd receives true on every resume, in
        // addition to the system's own focus callback.
        onWindowFocusChanged(true);
        // Runs on every resume, and addContentView adds another overlay each time. All overlays
        // share the activity's tap counters.
        test();
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onActivityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onActivityStopped();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The helper gets every focus change, both gains and losses.
        gameLifecycle.maybeShowAd(hasFocus);
        LogUtils.logDebugMessage(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 186));
    }

    public void openActivityNotice() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openActivityNotice());
    }

    public void openActivityPage() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openActivityPage());
    }

    public void openActivityWeb(String url, String mTitle) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openActivityWeb(url, mTitle));
    }

    public void openAd(String screen) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openAd(screen));
    }

    public void openAppraise() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openAppraise());
    }

    public void openAuth() {
        // Not wrapped in runOnMainThread, unlike the neighbouring open methods, so the bridge
        // receives this call on whatever thread Unity used.
        GameSdkBridge.getInstance().openAuth();
    }

    public void openAutoPos(String orderId) {
        GameSdkBridge.getInstance().openAutoPos(orderId);
    }

    public void openClientCenter(String url, String mTitle, boolean type) {
        GameSdkBridge.getInstance().openClientCenter(url, mTitle, type);
    }

    public void openDB() {
        GameSdkBridge.getInstance().openDB();
    }

    public int openDeepLink(String url) {
        return GameSdkBridge.getInstance().openDeepLink(url);
    }

    public void openDialogWeb(String url, String mTitle) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openDialogWeb(url, mTitle));
    }

    public void openExitGame() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openExitGame());
    }

    public void openFeedback() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openFeedback());
    }

    public void openInnerUrl(String title) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openInnerUrl(title));
    }

    public void openIntegralActivity() {
        GameSdkBridge.getInstance().openIntegralActivity();
    }

    public void openMarket(String title) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openMarket(title));
    }

    public void openMarketPlus(String adId, String orderId) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openMarketPlus(adId, orderId));
    }

    public void openMiniProgram(String adId, String orderId) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openMiniProgram(adId, orderId));
    }

    public void openMoreGame() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openMoreGame());
    }

    public void openNewIntegralActivity(String url) {
        GameSdkBridge.getInstance().openNewIntegralActivity(url);
    }

    public void openNewIntegralActivityV3(String encodeUrl) {
        GameSdkBridge.getInstance().openNewIntegralActivityV3(encodeUrl);
    }

    public boolean openNotificationSettings() {
        return GameSdkBridge.getInstance().openNotificationSettings();
    }

    public void openPrivacyPolicy() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openPrivacyPolicy());
    }

    public void openQuestionH5(String encodeUrl) {
        GameSdkBridge.getInstance().openQuestionH5(encodeUrl);
    }

    public void openQuestionnaire(String url) {
        GameSdkBridge.getInstance().openQuestionnaire(url);
    }

    public void openRank() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openRank());
    }

    public void openSurveyH5(String encodeUrl) {
        GameSdkBridge.getInstance().openSurveyH5(encodeUrl);
    }

    public void openUrl(String title) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openUrl(title));
    }

    public void openUserAgreement() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openUserAgreement());
    }

    public void openUserAgreementByWeb() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openUserAgreementByWeb());
    }

    public void openUserAgreementNoCompany() {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openUserAgreementNoCompany());
    }

    public void openWxCustomer(String from, String customType) {
        GameSdkBridge.getInstance().openWxCustomer(from, customType, (status, msg) -> {
            // Both values start empty. If msg is not valid JSON or a key is missing, the exception
            // is printed and the event is still posted with whatever was extracted.
            String openType = "";
            String contact = "";
            try {
                JSONObject jsonObject = new JSONObject(msg);
                openType = jsonObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 6));
                contact = jsonObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 6));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted as code 22, which event(EventMessage) passes to openWxCustomerResultCallUnity
            // on the main thread.
            EventBus.getDefault().post(new EventMessage(22, openType, contact));
        });
    }

    public void openWxCustomerResultCallUnity(String openType, String contact) {
        // Layout is openType, a separator, then contact. The same text is logged and sent.
        StringBuilder value = new StringBuilder();
        value.append(openType);
        value.append(HexDecryptUtils.decrypt(new byte[]{}, 185));
        value.append(contact);
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 223) + value.toString());
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 109), value.toString());
    }

    public void openYsAd(String adId, int left, int top, int right, int bottom) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openYsAd(adId, left, top, right));
    }

    public int openZfbDp() {
        // The asset file is named by a decoded string. Its content is used as the deep link, and
        // the bridge's integer result is returned unchanged.
        String value = getAssetsFileData(HexDecryptUtils.decrypt(new byte[]{}, 121));
        int ret = GameSdkBridge.getInstance().openDeepLink(value);
        return ret;
    }

    public void orderPay(int orderId) {
        // Each orderPay overload in this class posts to the main thread and passes its arguments
        // to the bridge overload with the same shape.
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(orderId));
    }

    public void orderPayWithType(int posId, int payCode, int taskType, String tradeId) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPayWithType(posId, payCode, taskType, tradeId));
    }

    public void pullLaunchAppList(String adId) {
        GameSdkBridge.getInstance().pullLaunchAppList(adId);
    }

    /**
     * 激励视频展示上传
     */
    public void pvpAdReport(int cashValue) {
        GameSdkBridge.getInstance().pvpAdReport(cashValue);
    }

    public void pvpBindWX(String adId, String openId, String restore) {
        GameSdkBridge.getInstance().pvpBindWX(adId, openId, restore);
    }

    public void pvpGameStart(String line) {
        GameSdkBridge.getInstance().pvpGameStart(line);
    }

    //pvp
    public void pvpLogin(String name, String nickname, String headImgUrl) {
        GameSdkBridge.getInstance().pvpLogin(name, nickname, headImgUrl);
    }

    public void pvpReceiveAward(String id) {
        GameSdkBridge.getInstance().pvpReceiveAward(id);
    }

    public void pvpTicketReport(int cashValue, int payCode) {
        GameSdkBridge.getInstance().pvpTicketReport(cashValue, payCode);
    }

    public void pvpWithDraw(String aliAccount) {
        GameSdkBridge.getInstance().pvpWithDraw(aliAccount);
    }

    public void pvpWithDrawList(int page, int row) {
        GameSdkBridge.getInstance().pvpWithDrawList(page, row);
    }

    /**
     * UNITY返回问卷调查结果
     *
     * @param bool
     */
    public void questionnaireUnity(boolean bool) {
        LogUtils.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 2) + bool);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 94), bool + "");
    }

    /**
     * 兑换功能开关
     *
     * @return true开启
     */
    public boolean redeemEnable() {
        return GameSdkBridge.getInstance().redeemEnable();
    }

    /**
     * 补发订单
     */
    public void replenishmentPayOrder() {
        GameSdkBridge.getInstance().replenishmentPayOrder();
    }

    public void reportAbTestAction(String actionMsg) {
        GameSdkBridge.getInstance().reportAbTestAction(actionMsg);
    }

    public void reportBalance(int balance, int cumulativeCharge) {
        GameSdkBridge.getInstance().reportBalance(balance, cumulativeCharge);
    }

    public void reportIntegral(String from) {
        GameSdkBridge.getInstance().reportIntegral(from);
    }

    public void reportUserData(String data) {
        GameSdkBridge.getInstance().reportUserData(data);
    }

    /**
     * 上报用户数据的结果
     *
     * @param status
     * @param phase
     * @param message
     */
    public void reportUserDataCallUnity(String status, int phase, String message) {
        LogUtils.logDebug(TAG, message);
        String retstr = "";
        // A phase of 0 selects one decoded text, and any other phase selects the other. Unity
        // receives status, that text and the message joined by '#'.
        if (phase == 0) {
            retstr = HexDecryptUtils.decrypt(new byte[]{}, 225);
        } else {
            retstr = Base64DecryptUtils.decrypt(new byte[]{}, 215);
        }
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 148), status + "#" + retstr + "#" + message);
    }

    /**
     * 上报玩家个人信息
     *
     * @param status
     * @param loginSdk
     * @param current_level
     * @param user_name
     * @param rolname
     * @param rolnname
     * @param phase
     * @param level
     * @param personId
     */
    public void reportUserGameInfo(String status, String loginSdk, int current_level, String user_name, String rolname, String rolnname, int phase, int level, String personId) {
        GameSdkBridge.getInstance().reportUserGameInfo(status, loginSdk, current_level, user_name, rolname, rolnname, phase, level, personId);
    }

    /**
     * 版本更新信息返回
     *
     * @param newConfig
     */
    public void requestApkUpdateCallUnity(String newConfig) {
        // The new config string is sent unchanged. This method is reached through event code 17.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 188), newConfig);
    }

    public void requestCDKeyCallUnity(String success, String errCode, String misg) {
        // Layout is success, separator, error code, separator, message.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 128), success + Base64DecryptUtils.decrypt(new byte[]{}, 236) + errCode + Base64DecryptUtils.decrypt(new byte[]{}, 48) + misg);
    }

    /**
     * 红包信息返回
     *
     * @param status
     * @param value
     * @param msg
     */
    public void requestCashInfoCallUnity(int status, int value, String msg) {
        // The message comes first, then status and value, each after its own separator.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 81), msg + HexDecryptUtils.decrypt(new byte[]{}, 142) + status + HexDecryptUtils.decrypt(new byte[]{}, 67) + value);
    }

    /**
     * 请求游戏配置返回
     *
     * @param bConfig
     * @param configValue
     */
    public void requestGameParamCallUnity(String bConfig, int configValue) {
        // Only configValue is sent, as text, through string concatenation.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 183), configValue + "");
    }

    /**
     * 获取游戏内场景返回
     */
    public void requestGetNodeInfoCallUnity() {
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 175));
        // Sends an empty payload. Unity reacts to the call itself rather than to any data.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 195), "");
    }

    public void requestGetSceneNameCallUnity() {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 160), "");
    }

    public void requestHbGroupInfoCallUnity(int result, String type, String msg) {
        // Layout is result, separator, type, separator, message. This method is reached through
        // event code 12.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 140), result + Base64DecryptUtils.decrypt(new byte[]{}, 63) + type + Base64DecryptUtils.decrypt(new byte[]{}, 103) + msg);
    }

    /**
     * 请求积分数据返回
     *
     * @param eventId
     * @param type
     */
    public void requestIntegralDataCallUnity(String eventId, String type) {
        // The two fields are joined with one separator. This method is reached through event code
        // 6.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 105), eventId + HexDecryptUtils.decrypt(new byte[]{}, 186) + type);
    }

    /**
     * 邀请信息返回
     *
     * @param userType
     * @param wxMsg
     * @param sdkMsg
     */
    public void requestInviteInfoCallUnity(int userType, String wxMsg, String sdkMsg) {
        // Layout is user type, separator, first message, separator, second message. The pvp
        // handler uses the same shape.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 87), userType + HexDecryptUtils.decrypt(new byte[]{}, 160) + wxMsg + HexDecryptUtils.decrypt(new byte[]{}, 110) + sdkMsg);
    }

    /**
     * 钱包信息返回
     *
     * @param userId
     * @param from
     * @param wxMsg
     */
    public void requestNetCashInfoCallUnity(int userId, String from, String wxMsg) {
        // Layout is the user id number, separator, source, separator, message. This method is
        // reached through event code 7.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 176), userId + Base64DecryptUtils.decrypt(new byte[]{}, 202) + from + Base64DecryptUtils.decrypt(new byte[]{}, 8) + wxMsg);
    }

    public void requestPermissions(String permissions) {
        GameSdkBridge.getInstance().requestPermissions(permissions);
    }

    /**
     * Builds one JSON object with the request code, an errCode (0 to 3 as chosen in
     * onRequestPermissionsResult), and an array holding one object per permission. Any exception,
     * including a malformed entry or grantResults shorter than permissions, is printed, and
     * nothing is sent to Unity.
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int errCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray permissionArray = new JSONArray();
            for (int i = 0; i < permissions.length; i++) {
                // Each entry is JSON text assembled from decoded pieces around the permission name
                // and its grant result, then parsed back. A name that breaks that text makes the
                // whole report fail.
                String object = HexDecryptUtils.decrypt(new byte[]{}, 56) + permissions[i] + HexDecryptUtils.decrypt(new byte[]{}, 10) + grantResults[i] + HexDecryptUtils.decrypt(new byte[]{}, 117);
                JSONObject permissionObject = new JSONObject(object);
                permissionArray.put(permissionObject);
            }
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 175), requestCode);
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 229), errCode);
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 95), permissionArray);
            LogUtils.logDebugMessage(TAG, HexDecryptUtils.decrypt(new byte[]{}, 105) + jsonObject.toString());
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 242), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPushInfoCallUnity(boolean bConfig) {
        String retstr = "";
        if (bConfig) {
            // Unity receives one of two decoded strings depending on the flag. This method is
            // reached through event code 3.
            retstr = Base64DecryptUtils.decrypt(new byte[]{}, 72);
        } else {
            retstr = Base64DecryptUtils.decrypt(new byte[]{}, 2);
        }
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 214), retstr);
    }

    /**
     * pvp信息返回
     *
     * @param userType
     * @param wxMsg
     * @param sdkMsg
     */
    public void requestPvpInfoCallUnity(int userType, String wxMsg, String sdkMsg) {
        // Same three-part layout as the invite handler, with its own separators. This method is
        // reached through event code 15.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 160), userType + HexDecryptUtils.decrypt(new byte[]{}, 5) + wxMsg + HexDecryptUtils.decrypt(new byte[]{}, 238) + sdkMsg);
    }

    /**
     * 请求问卷调查信息返回
     *
     * @param ret
     * @param msg
     */
    public void requestQuestionCallUnity(String ret, String msg) {
        // The two fields are joined with one separator. This method is reached through event code
        // 13.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 222), ret + Base64DecryptUtils.decrypt(new byte[]{}, 41) + msg);
    }

    /**
     * 请求调查信息返回
     *
     * @param ret
     * @param msg
     */
    public void requestSurveyCallUnity(String ret, String msg) {
        // The two fields are joined with one separator. This method is reached through event code
        // 16.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 103), ret + Base64DecryptUtils.decrypt(new byte[]{}, 8) + msg);
    }

    public void requestXyxConfig(String eventId) {
        GameSdkBridge.getInstance().requestXyxConfig(eventId);
    }

    public void setALiYunUpData(String byteUrlBuffer) {
        GameSdkBridge.getInstance().setALiYunUpData(byteUrlBuffer);
    }

    public void setAccountId(String adId) {
        GameSdkBridge.getInstance().setAccountId(adId);
    }

    public void setAuthForceClose(boolean isClose) {
        GameSdkBridge.getInstance().setAuthForceClose(isClose);
    }

    public void setConsumeOrderSwitch(boolean keyflag) {
        GameSdkBridge.getInstance().setConsumeOrderSwitch(keyflag);
    }

    public void setDomainType(int keyflag) {
        GameSdkBridge.getInstance().setDomainType(keyflag);
    }

    public void setGameName(String adId) {
        GameSdkBridge.getInstance().setGameName(adId);
    }

    public void setGameSystemUrl(String subUrl) {
        GameSdkBridge.getInstance().setGameSystemUrl(subUrl);
    }

    public void setHideAdFlag(int value) {
        GameSdkBridge.getInstance().setHideAdFlag(value);
    }

    public void setKeyEnable(boolean keyflag) {
        // Calls from Unity use 0 as the second argument, the same value onPause uses.
        GameSdkBridge.getInstance().setKeyEnable(keyflag, 0);
    }

    public void setLogFlag(boolean flag) {
        GameSdkBridge.getInstance().setLogFlag(flag);
    }

    public void setNodeInfo(String byteUrlBuffer) {
        GameSdkBridge.getInstance().setNodeInfo(byteUrlBuffer);
    }

    public void setPayWxFirst() {
        GameSdkBridge.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        GameSdkBridge.getInstance().setPayZfbFirst();
    }

    public void setSceneName(String adId) {
        GameSdkBridge.getInstance().setSceneName(adId);
    }

    /**
     * 设置统计参数
     *
     * @param param
     */
    public void setTjParameter(String param) {
        GameSdkBridge.getInstance().setTjParameter(param);
    }

    public void setTrackArtifact(String result) {
        GameSdkBridge.getInstance().setTrackArtifact(result);
    }

    public void share(HashMap<String, String> params) {
        // The map is captured and read later on the main thread. The string overload of share
        // builds its own map first.
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().share(params));
    }

    public void shockPhone() {
        GameSdkBridge.getInstance().shockPhone();
    }

    /**
     * 震动多少毫秒
     *
     * @param times
     */
    public void shockPhoneTime(long times) {
        GameSdkBridge.getInstance().shockPhoneTime(times);
    }

    public void showMsgAD(String posId, String channel) {
        GameSdkBridge.getInstance().showMsgAD(posId, channel);
    }

    public void showPayFailDialog() {
        GameSdkBridge.getInstance().showPayFailDialog();
    }

    public void showToast(String msg) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().showToast(msg));
    }

    public void showYXDebugDialog() {
        // Relies on init having given ActivityLauncher this activity.
        ActivityLauncher.getInstance().launch();
    }

    public void startLevel(String profileName) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().startLevel(profileName));
    }

    public void sumbitRankData(String aliaccount, int weekScore, int weekCount, int playTime, int eraseCount) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().sumbitRankData(aliaccount, weekScore, weekCount, playTime, eraseCount));
    }

    public void test() {
        // Creates a transparent 10 by 60 dp view in the top-right corner. Five taps within two
        // seconds of the first tap load a class by name and call a method on it that takes this
        // activity.
        FrameLayout myview = new FrameLayout(this);
        myview.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        myview.setOnClickListener(new FrameLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // The window is measured from the first tap of the sequence, because
                // clickStartTime is not updated by later taps. Taps at 0, 400, 800, 1200 and 1600
                // ms reach count 5 and trigger. A tap at 2100 ms starts over at count 1.
                if ((currentTime - clickStartTime) < 2000) {
                    clickTime++;
                    if (clickTime >= 5) {
                        // Both counters are cleared before the reflective call, so a failure below
                        // still leaves a fresh sequence for the next tap.
                        clickTime = 0;
                        clickStartTime = 0;
                        LogUtils.logDebugMessage(TAG, HexDecryptUtils.decrypt(new byte[]{}, 209));
                        // The class name comes from TextHelper processing a decoded string, and it
                        // is logged before loading.
                        String resultClass = TextHelper.sharedInstance().process(Base64DecryptUtils.decrypt(new byte[]{}, 188));
                        LogUtils.logDebugMessage(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 241) + resultClass);
                        try {
                            // Class.forName followed by newInstance needs a public no-argument
                            // constructor. getMethod then needs a public method that takes a
                            // single Activity. Any failure along the way is caught and logged.
                            Class class_info = Class.forName(resultClass);
                            Object obj = class_info.newInstance();
                            Class[] parameterTypes = new Class[]{Activity.class};
                            Object[] parameters = new Object[]{GameActivity.this};
                            String methodName = TextHelper.sharedInstance().lookup(Base64DecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 163));
                            // When the lookup gives null or an empty name, a fixed decoded method
                            // name is used instead.
                            methodName = TextUtils.isEmpty(methodName) ? HexDecryptUtils.decrypt(new byte[]{}, 109) : methodName;
                            Method mthd = class_info.getMethod(methodName, parameterTypes);
                            mthd.invoke(obj, parameters);
                        } catch (Exception e) {
                            LogUtils.logDebugMessage(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 219) + e.toString());
                        }
                    }
                } else {
                    // A tap outside the two-second window opens a new sequence that counts itself
                    // as the first tap.
                    clickTime = 1;
                    clickStartTime = currentTime;
                }

                LogUtils.logDebugMessage(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 39) + clickTime);
            }
        });
        // 右上角的透明点击区域
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.dpToPx(this, 10.0F), DeviceUtils.dpToPx(this, 60.0F));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        // addContentView layers the view on top of the existing Unity content instead of replacing
        // it.
        this.addContentView(myview, params);
    }

    /**
     * unity 返回未发货订单信息.
     *
     * @param result 结果
     * @param msg    消息
     */
    public void unshippedCallUnity(String result, String msg) {
        LogUtils.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 60) + result + Base64DecryptUtils.decrypt(new byte[]{}, 194) + msg);
        // A decoded prefix goes before the result, and a separator goes between result and
        // message. This method is reached through event code 26.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 94) + result + Base64DecryptUtils.decrypt(new byte[]{}, 16) + msg);
    }

    public void updateADCfg() {
        GameSdkBridge.getInstance().updateADCfg();
    }

    public void updateOrderState(String orderId) {
        GameSdkBridge.getInstance().updateOrderState(orderId);
    }

    /**
     * 更新订单状态接口
     */
    public void updateOrderStateV3(String orderId) {
        GameSdkBridge.getInstance().updateOrderStateV3(orderId);
    }

    public void useCDKey(String key) {
        GameSdkBridge.getInstance().useCDKey(key);
    }

    //word
    public String wordFilter(String adId) {
        return GameSdkBridge.getInstance().wordFilter(adId);
    }

    /**
     * 更新词库
     */
    public void wordFilterUpdate() {
        GameSdkBridge.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean isClick, String extrData) {
        GameSdkBridge.getInstance().xyxAdClickExposure(isClick, extrData);
    }

    /**
     * 奖励收入
     *
     * @param coin1
     * @param type1
     * @param eventId
     * @param type
     */
    public void TJBonus(String coin1, int type1, double eventId, int type) {
        // String-coin overload. The values pass to the bridge's four-argument bonus without any
        // parsing here.
        GameSdkBridge.getInstance().bonus(coin1, type1, eventId, type);
    }

    public void TJCustomEvent(String eventID, String message) {
        GameSdkBridge.getInstance().TJCustomEvent(eventID, message);
    }

    /**
     * 自定义事件的值
     *
     * @param eventId 自定义事件
     * @param dat     自定义事件的值
     * @param maxVsl  最大值
     */
    public void TJEventValue(String eventId, String dat, int maxVsl) {
        // Converts the JSON text dat into a string map, skipping empty keys. A maxVsl of -1 sends
        // the map as a custom event, and any other value sends it as an event value with that
        // maximum. A null or empty dat sends nothing, and parse errors are printed.
        try {
            if (!TextUtils.isEmpty(dat)) {
                HashMap<String, String> hashMap = new HashMap<>();
                JSONObject jobj = new JSONObject(dat);
                Iterator<String> it = jobj.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    // getString turns non-string JSON values into text, so {"a":2} becomes the map
                    // entry a to "2".
                    String value = jobj.getString(key);
                    if (!TextUtils.isEmpty(key)) {
                        hashMap.put(key, value);
                    }
                }
                if (maxVsl == -1) {
                    GameSdkBridge.getInstance().TJCustomEvent(eventId, hashMap);
                } else {
                    GameSdkBridge.getInstance().TJEventValue(eventId, hashMap, maxVsl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏币  人民币交易计数
     *
     * @param cash
     * @param coin
     * @param source
     */
    public void TJPay(String cash, String coin, int source) {
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null. Neither is caught here, so the exception propagates to
        // the caller.
        GameSdkBridge.getInstance().TJPay(Double.parseDouble(cash), Double.parseDouble(coin), source);
    }

    public void TJPayAndBuy(String cash, String itemId, int itemNumber, String price, int source) {
        // Same parsing as TJPay, applied to cash and price. Item id and count pass through
        // unchanged.
        GameSdkBridge.getInstance().TJPayAndBuy(Double.parseDouble(cash), itemId, itemNumber, Double.parseDouble(price), source);

    }

    public void gameSystemLogin(String adId, String adText, String orderId, int numText, int numType, int orderNote, int openType, HashMap<String, String> channel, String msg, String debug, String extra) {
        // This overload sends request 1001 with an empty string in the account position and the
        // caller's fields after it.
        GameSdkBridge.getInstance().gameSystemLogin(1001, "", adId, adText, orderId, numText, numType, orderNote, openType, channel, msg, debug, extra);
    }

    public void gameSystemQuery(String adName, String adId, String adText, String orderId, int numText, int numType, int orderNote, int openType, String channel, String msg, String debug, String extra) {
        // The query variant sends 1002, with adName in the position where the login overloads pass
        // an empty string.
        GameSdkBridge.getInstance().gameSystemLogin(1002, adName, adId, adText, orderId, numText, numType, orderNote, openType, channel, msg, debug, extra);
    }

    public void gameSystemReport(String adId, int numText, int numType, int orderNote, String channel, String msg, String debug) {
        // Report overload that sends request 2001 in front of the caller's fields.
        GameSdkBridge.getInstance().gameSystemReport(2001, adId, numText, numType, orderNote, channel, msg, debug);
    }

    public void netCashGetRequireWithDraw(String adId, String adText, float orderId) {
        GameSdkBridge.getInstance().netCashGetRequireWithDraw(adId, adText, orderId);
    }

    public void netCashLimitWithdraw(String str, int number, float msg) {
        GameSdkBridge.getInstance().netCashLimitWithdraw(str, number, msg);
    }

    public void netCashWithdraw(String str, int number, float msg) {
        GameSdkBridge.getInstance().netCashWithdraw(str, number, msg);
    }

    /**
     * 打开指定id广告
     *
     * @param paramkey
     * @param orderId
     * @param adType
     * @param orderNote
     * @param openType
     */
    public void openAd(String paramkey, int orderId, int adType, int orderNote, int openType) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openAd(paramkey, orderId, adType, orderNote, openType));
    }

    public void openFeedback(String adId) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openFeedback(adId));
    }

    public void openYsAd(String adId, int orderId, int adType, int width, int height, int adText) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openYsAdLimitSize(adId, orderId, adType, width, height, adText));
    }

    public void orderPay(int payId, int saleId) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(payId, saleId));
    }

    public void share(String event) {
        try {
            String DataStr = event;
            // The map is filled on the caller's thread, and only the finished map is posted to the
            // main thread. If event is not a JSON object, the exception is printed and nothing is
            // shared.
            JSONObject jsonObject = new JSONObject(DataStr);
            Iterator<String> iterator = jsonObject.keys();
            HashMap<String, String> shareMap = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);
                shareMap.put(key, value);
            }
            MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().share(shareMap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void TJCustomEvent(String eventID, HashMap<String, String> paramhashMap) {
        GameSdkBridge.getInstance().TJCustomEvent(eventID, paramhashMap);
    }

    public void gameSystemLogin(String adName, String adId, String OrderId, int adText, int numText, int numType, int orderNote, String openType, String channel, String msg, String debug) {
        // Sends request 1001 with an empty string in the first field position.
        GameSdkBridge.getInstance().gameSystemLogin(1001, "", adName, adId, OrderId, adText, numText, numType, orderNote, openType, channel, msg, debug);
    }

    public void openFeedback(String adId, String adText) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().openFeedback(adId, adText));
    }

    public void orderPay(int adRes, String adText) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(adRes, adText));
    }

    public void orderPay(int adRes, int adText, String numText) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(adRes, adText, numText));
    }

    public void orderPay(int adRes, int adText, int number, String adId) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(adRes, adText, number, adId));
    }

    public void orderPay(int adRes, int adText, String number, String adId, int adName, String noId, String openType, String dhText) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(adRes, adText, number, adId, adName, noId, openType, dhText));
    }

    /**
     * 支付
     *
     * @param adRes
     * @param adText
     * @param number
     * @param adId
     * @param adName
     * @param noId
     * @param openType
     * @param dhText
     * @param openVal
     */
    public void orderPay(int adRes, int adText, String number, String adId, int adName, String noId, String openType, String dhText, String openVal) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(adRes, adText, number, adId, adName, noId, openType, dhText, openVal));
    }

    public void orderPay(HashMap<String, String> numText) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(numText));
    }

    public void orderPay(int adRes, HashMap<String, String> adText) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(adRes, adText));
    }

    public void orderPay(String str) {
        MainThread.runOnMainThread(() -> GameSdkBridge.getInstance().orderPay(str));
    }

    // 事件通知接受
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        // The three substring tests run in order and the first match wins. Each branch splits on
        // its own decoded separator and sends element 1. If that separator is absent, element 1
        // does not exist and ArrayIndexOutOfBoundsException is thrown.
        if (!TextUtils.isEmpty(event) && event.contains(HexDecryptUtils.decrypt(new byte[]{}, 37))) {
            String[] eventSplit = event.split(Base64DecryptUtils.decrypt(new byte[]{}, 234));
            String Result = eventSplit[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 47), Result);
        }
        else if (!TextUtils.isEmpty(event) && event.contains(Base64DecryptUtils.decrypt(new byte[]{}, 185))) {
            String[] eventSplit = event.split(HexDecryptUtils.decrypt(new byte[]{}, 96));
            String Result = eventSplit[1];
            // Unlike the first branch, this one puts a decoded prefix in front of the extracted
            // value.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 134), Base64DecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 7) + Result);
        }
        else if (!TextUtils.isEmpty(event) && event.contains(HexDecryptUtils.decrypt(new byte[]{}, 122))) {
            String[] eventSplit = event.split(Base64DecryptUtils.decrypt(new byte[]{}, 146));
            String Result = eventSplit[1];
            // Also puts a decoded prefix in front of the extracted value. Events matching none of
            // the three tests are ignored.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 55) + Result);
        }
    }
}
