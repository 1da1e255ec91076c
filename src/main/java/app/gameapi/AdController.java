package app.gameapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import celb.utils.Constants;
import celb.utils.MLog;
import celb.work.ADType;
import celb.work.AdManager;
import celb.work.Adpos.AdTypeImpl;

import com.blankj.utilcode.util.CacheDiskUtils;

import app.gameapi.helper.InterstitialHelper;
import app.gameapi.ads.AdHelper;
import app.gameapi.ads.AdBridge;
import app.gameapi.ads.AdType;
import app.gameapi.ads.RewardListener;

import app.sdk.bridge.GameSdkBridge;

import java.util.HashMap;

public class AdController {
    public static AdHelper adHelper;
    public static Activity currentActivity;
    public static RewardListener rewardListener;
    public static InterstitialHelper interstitialHelper;
    public static AdBridge adBridge;
    public static Handler handler;
    public static int debugCode = 1048044;
    public static String posId;
    public static String interPos;

    static {
        new HashMap<>();
        posId = "";
        interPos = "intervalmainmenu";
    }

    public static void openDialog(String itemId) {
        AdController.showDialog(itemId);
    }

    public static void init(Activity activity) {
        AdController.currentActivity = activity;
        AdController.handler = new Handler(AdController.currentActivity.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 110: {
                        AdController.openDialog(((String) message.obj));
                        return;
                    }
                    case 290: {
                        AdController.onReleaseTimeout();
                        return;
                    }
                    case 1161: {
                        AdController.show(AdType.Native);
                        return;
                    }
                    case 117:
                    case 118:
                    case 119:
                    case 120:
                    case 121: {
                        AdController.showType(((AdType) message.obj));
                        return;
                    }
                    case 2114: {
                        GameSdkBridge.getInstance().closeAd("");
                        if (AdManager.instance().getDefaultSKU() != null) {
                            AdTypeImpl adTypeImpl = AdManager.instance().getDefaultSKU().getAdTypeImpl(ADType.Banner);
                            if (adTypeImpl != null) {
                                adTypeImpl.hidden();
                            }

                            MLog.info(AdController.class.getSimpleName(), "banners hidden is call ");
                        }
                        break;
                    }
                    case 115: {
                        AdManager.instance().showPosAds(AdController.interPos, "gameapi-" + AdController.posId);
                        return;
                    }
                    case 116: {
                        AdManager.instance().showPosAds("", "gameapi-" + AdController.posId);
                        AdController.saveKeyFlag();
                        return;
                    }
                }
            }
        };
        AdController.scheduleMessage(AdType.All, 500);
    }

    public static void onRewardVerified(String itemId) {
        if (AdController.rewardListener != null) {
            if (AdController.interstitialHelper != null) {
                AdController.interstitialHelper.showDelayed(new Integer(0));
            } else {
                AdController.rewardListener.onReward(true, itemId);
            }
        }

        AdController.rewardListener = null;
    }

    public static int typeToWhat(AdType type) {
        switch (type) {
            case Banner: {
                return 117;
            }
            case Inter: {
                return 118;
            }
            case Video: {
                return 120;
            }
            case Native: {
                return 119;
            }
            default: {
                return 121;
            }
        }
    }

    public static void releaseAll() {
        if (AdController.adBridge != null) {
            AdController.adBridge.release();
        }

        AdController.scheduleRelease();
    }

    public static int itemIdToType(String itemId) {
        throw new UnsupportedOperationException("Method not decompiled: gamelib.GameApi.itemId2Type(java.lang.String):int");
    }

    public static void showPosInter(String pos, Integer delay) {
        MLog.info("show postInter:", pos);
        AdController.posId = pos;
        AdController.interPos = pos;
        AdController.handler.removeMessages(115);
        AdController.handler.sendEmptyMessageDelayed(115, ((long) delay));
    }

    public static void showInterAt(String pos, String id) {
        MLog.info("show postInter:", pos);
        if (AdController.handler == null) {
            return;
        }

        AdController.posId = id;
        AdController.interPos = pos;
        AdController.handler.removeMessages(115);
        AdController.handler.sendEmptyMessageDelayed(115, 500);
    }

    public static boolean isAdReady(AdType type) {
        if (!AdController.isSuppressed() && AdController.adBridge != null) {
            return AdController.adBridge.isReady(type);
        }

        return false;
    }

    public static void scheduleInterCheck(long delay) {
        if (AdController.handler == null) {
            return;
        }

        if (AdController.isSuppressed()) {
            return;
        }

        AdController.handler.removeMessages(114);
        AdController.handler.sendEmptyMessageDelayed(114, delay);
    }

    public static void scheduleRelease() {
        if (AdController.handler == null) {
            return;
        }

        AdController.handler.removeMessages(290);
        AdController.handler.sendEmptyMessageDelayed(290, AdController.releaseDelay());
    }

    public static void scheduleMessage(AdType type, long delay) {
        if (AdController.handler == null) {
            return;
        }

        if (AdController.isSuppressed()) {
            return;
        }

        Message message = new Message();
        int what = message.what = AdController.typeToWhat(type);
        message.obj = type;
        AdController.handler.removeMessages(what);
        AdController.handler.sendMessageDelayed(message, delay);
    }

    public static void showType(AdType type) {
        AdController.showAdType(type);
    }

    public static void saveKeyFlag() {
        CacheDiskUtils.getInstance().put(Constants.Keys, "1", 5);
    }

    public static boolean isSuppressed() {
        return false;
    }

    public static void showRewarded(RewardListener listener, String pos) {
        AdController.rewardListener = listener;
        AdController.posId = pos;
        AdController.saveKeyFlag();
        AdManager.instance().showPosAds("", pos);
    }

    public static long releaseDelay() {
        return 604800000;
    }

    public static void resetMainMenuInter() {
        AdController.interPos = "intervalmainmenu";
        AdController.showPosInter("intervalmainmenu", 500);
    }

    public static void resetMainMenuInter(String pos) {
        AdController.resetMainMenuInter();
    }

    public static void onRewardCancelled(String itemId) {
        AdController.checkOnUiThread(itemId);
        if (AdController.rewardListener != null) {
            AdController.rewardListener.onReward(false, itemId);
        }

        AdController.rewardListener = null;
    }

    public static void setDebugCode(int code) {
        AdController.debugCode = code;
        Log.e("Holo_Debug", "" + AdController.debugCode);
    }

    public static void attachApp(Application application) {
        if (AdController.adBridge != null) {
            AdController.adBridge.attach(application);
        }
    }

    public static void showAdType(AdType type) {
        if (AdController.adBridge == null) {
            return;
        }

        if (type == AdType.All) {
            AdController.adBridge.showAd(AdType.Banner);
            AdController.adBridge.showAd(AdType.Inter);
            AdController.adBridge.showAd(AdType.Video);
            AdController.adBridge.showAd(AdType.Native);
            return;
        }

        AdController.adBridge.showAd(type);
    }

    public static void onReleaseTimeout() {
        AdController.releaseAll();
    }

    public static void showInternal(AdType type) {
        if (AdController.isSuppressed()) {
            return;
        }

        if (AdController.adBridge == null) {
            new StringBuilder().append("Attemt show Ads ").append(type.toString());
            return;
        }

        if (AdController.isAdReady(type)) {
            AdController.adBridge.showReadyAd(type);
            return;
        }

        AdController.adBridge.showAd(type);
        if (type == AdType.Video) {
            AdController.onRewardCancelled("");
        }
    }

    public static void showDialog(final String itemId) {
        if (AdController.adHelper != null) {
            AdController.itemIdToType(itemId);
            throw null;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(AdController.currentActivity);
            builder.setTitle("");
            builder.setNegativeButton("", null);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    AdController.itemIdToType(itemId);
                    throw null;
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public static void startAds(Activity activity, int code, boolean enabled) {
        AdController.setDebugCode(code);
        if (AdController.adBridge != null) {
            AdController.adBridge.initAds(activity, code, enabled);
            AdController.scheduleRelease();
        }

        AdController.scheduleInterCheck(30000);
    }

    public static void show(AdType type) {
        AdController.showInternal(type);
    }

    public static boolean isVideoReady() {
        boolean videoReady = AdManager.instance().isVideoReady("");
        MLog.info(AdController.class.getSimpleName(), "isVideoReady for [buff_mfzs], return: " + videoReady);
        return videoReady;
    }

    public static void checkOnUiThread(final String itemId) {
        AdController.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(itemId)) {
                    return;
                }
            }
        });
    }
}
