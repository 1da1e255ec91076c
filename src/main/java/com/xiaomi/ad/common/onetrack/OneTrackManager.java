/*
 * Holds one lazily created, process-wide OneTrack client and forwards events to it. getInstance
 * builds the singleton with double-checked locking over a volatile field. init must run with a
 * Context before track, because track calls the oneTrack field directly and only init assigns that
 * field. Each tracked event is also written to the info log.
 */
package com.xiaomi.ad.common.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import adsdk.core.config.debug.DebugConfig;

import java.util.Map;

public class OneTrackManager {

    /**
     * OneTrack管理者
     */
    public static volatile OneTrackManager instance;

    /**
     * OneTrack上报对象
     */
    public OneTrack oneTrack;

    /**
     * The outer null check skips locking once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from each building an instance. Because the field
     * is volatile, other threads see the fully built object.
     */
    public static OneTrackManager getInstance() {
        if (instance == null) {
            synchronized (OneTrackManager.class) {
                if (instance == null) {
                    instance = new OneTrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化OneTrack
     *
     * @param context 上下文
     */
    public void init(Context context) {

        //允许网络访问
        OneTrack.setAccessNetworkEnable(context.getApplicationContext(), true);//认为网络权限开关打开

        Configuration configuration = new Configuration.Builder()
                .setExceptionCatcherEnable(true)
                .setMode(OneTrack.Mode.SDK)
                .setChannel(Base64DecryptUtils.decrypt(new byte[]{}, 148))
                .setAutoTrackActivityAction(false)
                .setAppId(HexDecryptUtils.decrypt(new byte[]{}, 124))
                .build();

        // Passing the application context means the client holds no reference to a shorter-lived
        // Activity or Service context.
        oneTrack = OneTrack.createInstance(context.getApplicationContext(), configuration);
        oneTrack.setCustomPrivacyPolicyAccepted(true);//同意数据跨境政策

        // 判断是否是debug模式然后调试OneTrack
        OneTrack.setDebugMode(DebugConfig.get().debugMode);
        OneTrack.setDisable(false);
        OneTrack.setTestMode(false);
        MLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 47));
    }

    /**
     * OneTrack事件上报
     *
     * @param event  事件名
     * @param params 附加参数
     */
    public void track(String event, Map<String, Object> params) {
        // Throws NullPointerException if init has not run yet, since oneTrack is still null then.
        oneTrack.track(event, params);

        String log = HexDecryptUtils.decrypt(new byte[]{}, 245) + event;
        MLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 45), log);
    }
}
