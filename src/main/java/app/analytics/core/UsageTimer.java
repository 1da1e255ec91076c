/*
 * Accumulates timed intervals in whole seconds into total, daily, today and last-day counters, and
 * saves all of them except the total to KvStore. startTiming sets a mark from TimeSource;
 * pauseTiming adds the time since that mark and moves the mark to now. The today and last-day
 * counters grow only when the stored date and timestamp qualify.
 */
package app.analytics.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.timing.TimeSource;

import app.net.ipcity.KvStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 使用时长计时器负责计时功能
 */
public class UsageTimer {
    /**
     * 最近一天时长
     */
    public long recentDuration;
    /**
     * 上次启动的系统时间，毫秒
     */
    public long lastStartTime;
    /**
     * 今天时长
     */
    public long todayDuration;
    /**
     * 每日时长
     */
    public long dailyDuration;
    /**
     * 总时长
     */
    public long totalDuration;

    public void onStop() {
    }

    public void onStart() {
    }

    /**
     * 判断Key对应的时间日期是否是今天
     *
     * @return boolean
     */
    public boolean isToday() {
        String savedDate = KvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 179), "");
        return savedDate.equals(formatToday());
    }

    /**
     * 将经过的时长累加到各项时长中
     */
    public void accumulateDuration() {
        // A zero mark means startTiming never ran, so nothing is counted.
        if (lastStartTime > 0) {
            // Truncating division: a mark of 10000 ms and a current time of 12500 ms give 2
            // seconds, and the 500 ms left over is dropped when the mark resets below.
            long elapsedSeconds =
                    (TimeSource.getElapsedRealtime() - lastStartTime) / 1000;
            if (elapsedSeconds > 0) {
                totalDuration += elapsedSeconds;
                dailyDuration += elapsedSeconds;
                KvStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 244),
                        dailyDuration);
                // 计算今天累计时长
                if (isToday()) {
                    todayDuration += elapsedSeconds;
                    KvStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 114),
                            todayDuration);
                }
                // 计算最近一天累计时长
                if (isWithinLastDay()) {
                    recentDuration += elapsedSeconds;
                    KvStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 124),
                            recentDuration);
                }
            }
            // The mark moves to now even when nothing was added, so counting continues after a
            // pause.
            lastStartTime = TimeSource.getElapsedRealtime();
        }
    }

    /**
     * 判断Key对应的日期是否在今天24小时以内
     *
     * @return boolean
     */
    public boolean isWithinLastDay() {
        long elapsed = System.currentTimeMillis()
                - KvStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 93), 0);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; a missing stored value of 0 gives the whole epoch
        // time, and a future timestamp gives a value of zero or less, so both return false.
        return elapsed > 0 && elapsed <= 24 * 60 * 60 * 1000;
    }

    /**
     * 开始计时
     */
    public void startTiming() {
        lastStartTime = TimeSource.getElapsedRealtime();
    }

    /**
     * 暂停计时
     */
    public void pauseTiming() {
        accumulateDuration();
    }

    public final String formatToday() {
        Locale chinaLocale = Locale.CHINA;
        String pattern = HexDecryptUtils.decrypt(new byte[]{}, 59);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, chinaLocale);
        Date now = new Date(System.currentTimeMillis());
        String today = sdf.format(now);
        return today;
    }
}
