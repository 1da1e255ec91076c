/*
 * Lists nearby Wi-Fi access points as BSSID, separator and signal level, strongest first and
 * capped at scanResultNum. The list is cached process-wide through double-checked locking on a
 * volatile field. It is built only when PermissionUtil.hasCallingPermission passes; otherwise null
 * is returned. The time taken by getScanResults is reported in coarse buckets. getWifiString
 * forwards to gdtadv.getobjresult with selector 250.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ReportManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import yaq.gdtadv;

/**
 * Wi-Fi 扫描结果工具类。
 */
public class WifiScanUtil {
    /**
     * volatile makes a list published inside the lock visible to the unlocked check. It is never
     * cleared, so the first successful build wins.
     */
    public static volatile List<String> cachedWifiList;

    public static String getWifiString(Context context) {
        return (String) gdtadv.getobjresult(250, 1, context);
    }

    /**
     * 获取按信号强度排序的 wifi 设备列表，最终能拿到几个由 scanResults 决定
     * 进程内缓存
     * @param context
     * @param scanResultNum 最多取的个数
     * @return null 或者列表
     */
    public static List<String> getWifiScanList(Context context, int scanResultNum) {
        if (PermissionUtil.hasCallingPermission(context)) {
            if (cachedWifiList == null) {
                // Once the cache is filled, later calls return it regardless of their
                // scanResultNum.
                synchronized (WifiScanUtil.class) {
                    if (cachedWifiList != null) {
                        return cachedWifiList;
                    }
                    List<String> list = new ArrayList<>();
                    try {
                        long b = System.currentTimeMillis();
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 184));
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        int d = (int) (System.currentTimeMillis() - b);
                        reportScanTime(d);
                        // Null or empty results return null without caching, so the next call
                        // scans again.
                        if (scanResults == null || scanResults.size() == 0) {
                            return null;
                        }
                        Collections.sort(scanResults, new ScanResultComparator());
                        int i = 0;
                        for (ScanResult result : scanResults) {
                            Logger2.log(result.SSID + HexDecryptUtils.decrypt(new byte[]{}, 230) + result.BSSID + HexDecryptUtils.decrypt(new byte[]{}, 252) + result.level, new Object[0]);
                            // Each entry is the BSSID with a decrypted substring removed and
                            // upper-cased, then a separator and the level.
                            list.add(result.BSSID.replace(Base64DecryptUtils.decrypt(new byte[]{}, 23), "").toUpperCase() + Base64DecryptUtils.decrypt(new byte[]{}, 146) + result.level);
                            i++;
                            // i is at least 1 here, so a scanResultNum of zero or less never
                            // matches and every result is kept.
                            if (i == scanResultNum) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 67) + e.getMessage(), new Object[0]);
                    }
                    cachedWifiList = new ArrayList<>(list);
                }
            }
            return cachedWifiList;
        }
        return null;

    }

    /**
     * 按信号强度从强到弱排序
     */
    public static class ScanResultComparator implements Comparator {
        @Override
        public int compare(Object obj, Object obj2) {
            // Sorts by descending level. For obj=-70 and obj2=-40 it returns 30, so the -70
            // network sorts after the -40 one.
            return ((ScanResult) obj2).level - ((ScanResult) obj).level;
        }
    }

    /**
     * wifi 扫描耗时上报监控
     * @param durationMillis
     */
    public static void reportScanTime(int durationMillis) {
        // Durations up to 100 ms are not reported. From 101 to 1000 ms the value is hundreds of ms
        // (250 gives 2, 1000 gives 10). Above that it is whole seconds plus 10 (2500 gives 12), so
        // the two ranges do not overlap.
        if (durationMillis > 100) {
            int value;
            if (durationMillis > 100 && durationMillis <= 1000) {
                value = durationMillis / 100;
            } else {
                value = durationMillis / 1000 + 10;
            }
            ReportManager.report(9120001, null, value);
        }
    }
}
