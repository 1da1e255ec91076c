/*
 * Sends custom analytics events through Umeng's MobclickAgent, attaching common device attributes
 * and timing data. init configures UMConfigure once, guarded by a static flag, and records
 * startTime. It uses the app key and channel from manifest meta-data and DeviceKit's device id.
 * reportEvent, reportPageDuration and onPageChanged each build a map with buildDurationParams,
 * which starts from buildBaseParams. They hand it to sendEvent, which merges in buildCustomParams
 * entries and drops the event when LauncherSdk has no context.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.devicekit.DeviceKit;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import app.bootstrap.EventTracker;
import app.bootstrap.LauncherSdk;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class UmengReporter {
    private static long startTime = 0;
    private static boolean initialized = false;
    private static String lastPage = "";

    public static final String logTag = Base64DecryptUtils.decrypt(new byte[]{},3);


    ///会自动加上基础信息的上报接口
    public static void  reportEvent(String event, Map<String , Object>  data){
        // Passing 0 makes buildDurationParams derive the duration from EventTracker's start time.
        // Caller data is merged afterwards, so any key it shares with the base or duration entries
        // replaces them.
        HashMap<String , Object> map = buildDurationParams(event , 0);
        if(data != null){
            map.putAll(data);
        }
        sendEvent(event, map);
    }

    ///构造BaseMap
    public static HashMap<String , Object> buildBaseParams(Map<String , String> datas){
        // Sub-channel and campaign entries are added only when DeviceKit returns non-empty values.
        // Entries from datas are copied last and win on a key clash, and null datas leaves just
        // the device entries.
        HashMap<String , Object> map = new HashMap<>();
        map.put(HexDecryptUtils.decrypt(new byte[]{},242),DeviceKit.getCarrier());
        if(!TextUtils.isEmpty(DeviceKit.getSubChannel())) {
            map.put(HexDecryptUtils.decrypt(new byte[]{},136), DeviceKit.getSubChannel());
        }
        if(!TextUtils.isEmpty(DeviceKit.getCampaign())) {
            map.put(HexDecryptUtils.decrypt(new byte[]{},45), DeviceKit.getCampaign());
        }
        map.put(HexDecryptUtils.decrypt(new byte[]{},29),DeviceKit.getUserAgent());
        if(datas != null) {
            for (String key : datas.keySet()) {
                map.put(key, datas.get(key));
            }
        }

        return map;
    }

    ///自定义事件上报接口
    public static void  sendEvent(String event, Map<String, Object> map){

        // Logging happens before the context check, so events that are later dropped still appear
        // in the log.
        Log.i(Base64DecryptUtils.decrypt(new byte[]{},27), HexDecryptUtils.decrypt(new byte[]{},9) + event + Base64DecryptUtils.decrypt(new byte[]{},165) + map);
        Context context = LauncherSdk.getInstance().getContext();

        // With no LauncherSdk context the event is dropped without error.
        if (null == context) {
            return;
        }

        // A non-null map is rebuilt by buildCustomParams, which adds device entries again before
        // sending. A null map sends the bare event id.
        if (null != map) {
            MobclickAgent.onEventObject(context, event, buildCustomParams(map));
        } else
            MobclickAgent.onEvent(context, event);
    }

    public static void init(Context cxt){
        // Later calls return here, so Umeng is configured at most once per process. The flag is
        // set before the SDK calls, so a later call also returns if setup threw.
        if(initialized){
            return;
        }

        initialized = true;
        // Reference point for the elapsed-milliseconds entry written by buildDurationParams.
        startTime = System.currentTimeMillis();
        UMGameAgent.init(cxt);
        // App key and channel come from the manifest meta-data of cxt, read through NetworkUtils.
        String appkey = NetworkUtils.getMetaData(cxt, Base64DecryptUtils.decrypt(new byte[]{}, 17));
        String channel = NetworkUtils.getMetaData(cxt, Base64DecryptUtils.decrypt(new byte[]{}, 143));
        String deviceId = DeviceKit.getDeviceId();
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 13) + deviceId);
        UMConfigure.init(cxt, appkey, deviceId, UMConfigure.DEVICE_TYPE_PHONE, channel);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public static void reportPageDuration(String eventId , int duration){
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 58), HexDecryptUtils.decrypt(new byte[]{}, 94) + eventId);
        HashMap<String , Object> map = buildDurationParams(eventId , duration);
        sendEvent(eventId, map);
    }

    // 时长为0时按秒数自行计算，超过40按40记录
    private static HashMap<String , Object> buildDurationParams(String event , int duration){
        HashMap<String , Object> map = buildBaseParams(null);

        // Milliseconds since init, clamped to 0 if the clock has moved backwards.
        int end_time = (int) (System.currentTimeMillis() - startTime);
        if(end_time < 0){
            end_time = 0;
        }
        map.put(HexDecryptUtils.decrypt(new byte[]{},151),end_time);
        if(duration == 0) {
            // The cast applies to the difference before the division, so the result is whole
            // seconds. For example, a start 95,500 ms ago gives 95.
            duration = (int) (System.currentTimeMillis() - EventTracker.getStartTime()) / 1000;
        }

        // Values above 40 are capped, so 95 becomes 40 and is stored as an int and a string under
        // one pair of keys, plus a third marker entry. Values of 40 or less go under a different
        // pair of keys with no marker.
        if(duration > 40){
            duration = 40;
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 253), 40);
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 126), duration + "");
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 16));
        }else {
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 71), duration);
            map.put( Base64DecryptUtils.decrypt(new byte[]{}, 57), duration + "");
        }


        return map;
    }

    //添加默认参数
    public static HashMap<String , Object> buildCustomParams(Map<String , Object> mapParams){
        // Adds the same four DeviceKit values as buildBaseParams, keyed by separate
        // HexDecryptUtils and Base64DecryptUtils calls. Caller entries are copied last and
        // override them on a clash.
        HashMap<String , Object> map = new HashMap<>();
        map.put(HexDecryptUtils.decrypt(new byte[]{},144),DeviceKit.getCarrier());
        if(!TextUtils.isEmpty(DeviceKit.getSubChannel())) {
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 44), DeviceKit.getSubChannel());
        }
        if(!TextUtils.isEmpty(DeviceKit.getCampaign())) {
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 29), DeviceKit.getCampaign());
        }
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 239),DeviceKit.getUserAgent());

        if(mapParams != null) {
            for (String key : mapParams.keySet()) {
                map.put(key, mapParams.get(key));
            }
        }
        return map;
    }

    public static void onPageChanged(String page){
        // Calling equals on the fixed string means a null page simply skips this branch. Only a
        // page matching that string updates lastPage with DeviceKit's channel name.
        if(HexDecryptUtils.decrypt(new byte[]{}, 196).equals(page)){
            lastPage = DeviceKit.getChannelName();
        }
        // Duration 0 makes the time since EventTracker's start the reported duration.
        HashMap<String , Object> json = buildDurationParams(page, 0);
        sendEvent(page, json);
    }

}
