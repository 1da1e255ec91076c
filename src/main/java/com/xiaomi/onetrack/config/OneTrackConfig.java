/*
 * Static switches and checks for uploading: an on/off flag that shares the class lock, a validity
 * check that needs the first two hosts from ConfigManager to be non-empty and the tag not blocked,
 * a network-connected check, and the delay before an upload chosen by the upload count.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.Logger2;

public class OneTrackConfig {
    private static String TAG = HexDecryptUtils.decrypt(new byte[]{}, 241);
    // 默认关闭
    private static volatile boolean enabled = false;
    private static volatile boolean allowed = true;

    /**
     * 校验配置是否合法
     *
     * @return true 配置合法；false 配置不合法
     */
    public static boolean isConfigValid() {
        try {
            String[] allHosts = ConfigManager.getInstance().getHosts();
            // A null or shorter host array throws here, and the catch below turns that into false.
            boolean isUrlValid = !TextUtils.isEmpty(allHosts[0]) && !TextUtils.isEmpty(allHosts[1]);
            boolean isBlocked = CommonUtil.isBlocked(TAG);
            if (isUrlValid && !isBlocked) {
                return true;
            }
        } catch (Exception e) {
            Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 203), e);
        }
        return false;
    }

    /**
     * 获取总的开关，默认关闭
     *
     * @return true 可以执行“追踪”；false 已设置不允许执行“追踪”
     */
    public static synchronized boolean getEnabled() {
        return enabled;
    }

    /**
     * 判断当前网络是否可以进行日志的上传
     *
     * @return true 满足上传网络要求
     */
    public static boolean canUpload() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * 获取数据上传的间隔时间
     */
    public static int getInterval(int uploadCount) {
        // In debug mode the delay is zero, so an upload is not held back.
        if (Logger2.debug) {
            Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 237));
            return 0;
        }
        int interval = 60000;
        try {
            // Reads the entry at uploadCount + 1, so count 0 reads entry 1; any failure, such as a
            // missing entry, keeps the 60000 default.
            interval = (Integer) ConfigManager2.getIntervals().get(uploadCount + 1);
        } catch (Exception ignore) {

        }
        Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 77) + interval);
        return interval;
    }

    /**
     * 控制开关的设置
     */
    public static synchronized void setEnabled(boolean enable) {
        // Synchronized like getEnabled, so both use the class lock on top of the volatile field.
        enabled = enable;
    }
}
