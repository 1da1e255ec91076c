/*
 * Holds millisecond constants and checks whether a timestamp lies further than a threshold from
 * the current time.
 */
package app.ad.util;

/**
 * 简易时间工具类
 * 集中处理阈值判断，便于上层快速评估上次执行时间是否超出限制
 */
public final class TimeUtils {
    // 一秒的毫秒数
    public static int SECOND_MILLIS = 1000;
    // 一分钟的毫秒数
    public static int MINUTE_MILLIS = 60000;
    // 一小时的毫秒数
    public static int HOUR_MILLIS = 3600000;
    // 一天的毫秒数
    public static int DAY_MILLIS = 86400000;
    // 网络请求的基础超时毫秒数
    public static int BASE_TIMEOUT = 10 * SECOND_MILLIS;
    // 安装后弹窗的有效时间窗口
    public static long POPUP_WINDOW_MILLIS = 30L * MINUTE_MILLIS;
    // 安装缓存的默认有效期
    public static long DEFAULT_INSTALL_CACHE_TIME = DAY_MILLIS;

    /**
     * Because of the absolute value, a start 5000 ms in the future with a threshold of 1000 also
     * counts as older.
     */
    public static boolean isOlderThan(long start, long threshold) {
        // 通过当前时间减去起始时间得到差值，并与阈值判断
        return Math.abs(System.currentTimeMillis() - start) > threshold;
    }
}
