package app.sdk.bridge;

import androidx.lifecycle.LifecycleObserver;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.nativelib.NativeLib;

import ad.bridge.dispatch.AdCloseReason;
import ad.bridge.dispatch.AdManager2;
import ad.bridge.dispatch.AdRecord;
import ad.bridge.dispatch.AdSlot;
import app.bootstrap.LauncherSdk;
import app.net.ipcity.LogUtils;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GameSdkBridge implements LifecycleObserver, AdTrackingEvent {

    public int bannerCount = 0;
    private boolean isOpenBanner;
    private Map<String, Object> natMap = new HashMap<>();

    public void setAdCallback() {

        NativeLib.setListener(new NativeLib.Listener() {
            @Override
            public void onProgress(int progress) {
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 149) + progress);
            }

            @Override
            public void onLoaded() {
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 234));
                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 26) + isOpenBanner);
                adConfigLoaded();
            }
        });
        AdManager2.sharedInstance().subscribeStatus(new AdManager2.AdStatusListener() {
            @Override
            public void onAdLoad(AdSlot slot) {
                if (slot == null) {
                    return;
                }
                PayloadRecord record = new PayloadRecord(
                        slot.getId(),
                        slot.getName(),
                        slot.getUrl(),
                        slot.getType(),
                        slot.getSource(),
                        slot.getAction(),
                        0,
                        2,
                        slot.getExtra(),
                        slot.getLabel(),
                        slot.isHidden());

                EventBus.getDefault().post(record);
            }

            @Override
            public void onAdAction(AdSlot slot, AdCloseReason reason, AdRecord adRecord) {
                if (slot == null) {
                    return;
                }
                LogUtils.logDebugMessage(
                        Base64DecryptUtils.decrypt(new byte[]{}, 136),
                        Base64DecryptUtils.decrypt(new byte[]{}, 82)
                        + slot.getCategory() + Base64DecryptUtils.decrypt(new byte[]{}, 124) + slot.getId()
                        + HexDecryptUtils.decrypt(new byte[]{}, 115) + reason);

                if (reason == AdCloseReason.CLOSED) {
                    if (slot.getAction().equals(HexDecryptUtils.decrypt(new byte[]{}, 43)) || slot.getAction().equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                        closeBanner();
                    }
                    Map<String, Object> map = new HashMap<>();

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 65), slot.getId());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 223), slot.getName());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 154), slot.getUrl());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 205), slot.getType());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 64), slot.getSource());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 202), slot.getAction());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), 0);

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 188), 3);

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 94), slot.getExtra());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 160), slot.getLabel());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 114), !slot.isHidden() ? 1 : 0);

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 202), slot.getPlacement());

                    PayloadRecord record = new PayloadRecord(map);

                    EventBus.getDefault().post(record);
                } else {
                    Map<String, Object> map = new HashMap<>();

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), slot.getId());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 163), slot.getName());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 47), slot.getUrl());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 231), slot.getType());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 140), slot.getSource());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 20), slot.getAction());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 42), 1);

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 186), 3);

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 174), slot.getExtra());

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 137), slot.getLabel());

                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 131), !slot.isHidden() ? 1 : 0);

                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 212), slot.getPlacement());

                    PayloadRecord record1 = new PayloadRecord(map);
                    record1.setDisplayText(adRecord.getLabel());

                    EventBus.getDefault().post(record1);
                }
            }

            @Override
            public void onAdEventCode(AdSlot slot, int eventCode) {
                if (slot == null) {
                    return;
                }
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 158) + eventCode + HexDecryptUtils.decrypt(new byte[]{}, 221) + slot.getAction() + Base64DecryptUtils.decrypt(new byte[]{}, 254) + slot);
                if (eventCode == AdSlot.EVENT_DONE &&
                        (slot.getAction().equals(HexDecryptUtils.decrypt(new byte[]{}, 194)) ||
                                slot.getAction().equals(HexDecryptUtils.decrypt(new byte[]{}, 179)))) {
                    if (bannerCount > 0) {
                        mHandler.sendEmptyMessage(1);
                    }
                    if (slot.getAction().equals(Base64DecryptUtils.decrypt(new byte[]{}, 198)) && isSameAdParam(slot)) {
                        Map<String, Object> map = new HashMap<>();

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 154), slot.getId());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 67), slot.getName());

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 139), slot.getUrl());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 248), slot.getType());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 138), slot.getSource());

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 152), slot.getAction());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), 0);

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 54), 3);

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 203), slot.getExtra());

                        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 177), slot.getLabel());

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 210), !slot.isHidden() ? 1 : 0);

                        map.put(HexDecryptUtils.decrypt(new byte[]{}, 42), slot.getPlacement());

                        PayloadRecord record3 = new PayloadRecord(map);
                        natMap.remove(slot.getId());
                        EventBus.getDefault().post(new EventMessage(21, record3.toString()));
                    }
                }
            }

            @Override
            public void onAdDone(AdSlot slot) {
                if (slot == null) {
                    return;
                }
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 29) + slot.getAction());
                if (slot.getAction().equals(HexDecryptUtils.decrypt(new byte[]{}, 242))) {
                    closeAd(slot.getId());
                }
                PayloadRecord record = new PayloadRecord(
                        slot.getId(),
                        slot.getName(),
                        slot.getUrl(),
                        slot.getType(),
                        slot.getSource(),
                        slot.getAction(),
                        0,
                        0,
                        slot.getExtra(),
                        slot.getLabel(),
                        slot.isHidden());
                EventBus.getDefault().post(record);
            }
        });

        AdManager2.sharedInstance().registerEventListener(new AdManager2.AdEventListener() {
            @Override
            public void onAdError() {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 111));
                EventBus.getDefault().post(new EventMessage(25, Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 121)));
            }

            @Override
            public void onAdProgress(int progress) {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 185) + progress);
                EventBus.getDefault().post(new EventMessage(25, Base64DecryptUtils.decrypt(new byte[]{}, 234), "" + progress));

            }

            @Override
            public void onAdClose() {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 84));
                EventBus.getDefault().post(new EventMessage(25, HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 174)));
            }

            @Override
            public void onAdShow() {
                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 131));
                EventBus.getDefault().post(new EventMessage(25, HexDecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 236)));
            }
        });
        if (LauncherSdk.getInstance().getConfig() != null) {
            mHandler.sendEmptyMessageDelayed(2, 3000L);
        }
    }
}
