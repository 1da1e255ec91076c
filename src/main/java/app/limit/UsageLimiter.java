/*
 * Keeps a monthly usage total in SharedPreferences and, before new usage, decides whether to show
 * a quota dialog based on a user level. init must run first, because every other method reads
 * pref. recordUsage resets the count on a month change, adds the depth of a MediaConfig whose
 * state is 0, stores a timestamp, and lets ModuleRegistry.tracker override the count when present.
 * checkAndWarn refreshes the count from the same tracker, loads the level once from KvStore, and
 * picks a message tier, posting the dialog through showMessage.
 */
package app.limit;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;
import com.settings.SettingsHelper;

import app.bootstrap.LauncherSdk;
import app.config.xml.SplashConfig;
import app.net.ipcity.DeviceInfo;
import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThread;
import app.sdk.core.common.module.ModuleRegistry;

import java.util.Calendar;

public class UsageLimiter {

    /**
     * 保存当前的使用状态
     */
    public SharedPreferences pref = null;
    /**
     * count is the in-memory monthly total; level -1 means not yet loaded, and once loaded it is
     * cached for the object's lifetime.
     */
    public int count = 0;
    public int level = -1;

    /**
     * 读当前的总使用量
     *
     * @return 当前总的使用量
     */
    public int getCount() {
        return count;
    }

    /**
     * 读使用状态
     *
     * @param name 保存使用状态的xml的名字
     */
    public void init(String name) {
        pref = SdkManager.getSdk().getApplication().getApplicationContext().getSharedPreferences(name, 0);
        count = pref.getInt(HexDecryptUtils.decrypt(new byte[]{}, 228), 0);
        // Runs after the stored count is loaded, so a count left over from an earlier month is
        // zeroed before use.
        resetIfNewMonth();
    }

    /**
     * 读总的使用量
     *
     * @return 总的使用量
     */
    public int readCount() {
        // Reads a stored total under its own decoded key, separate from the in-memory count.
        return pref.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 140), 0);
    }

    /**
     * 累加使用量到本地存储
     *
     * @param r 本次累加的使用量
     */
    public void addUsage(int r) {
        // Both stored values grow by r. The second write adds r to what readCount returns, so it
        // accumulates on top of storage, not on top of count.
        count += r;
        pref.edit().putInt(HexDecryptUtils.decrypt(new byte[]{}, 239), getCount()).apply();
        pref.edit().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 135), readCount() + r).apply();
    }

    /**
     * 弹出提示
     *
     * @param message 显示信息
     */
    public final void showMessage(final String message) {
        // The dialog is built inside a Runnable handed to MainThread.runOnMainThread, using the
        // activity held by LauncherSdk.
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(LauncherSdk.getInstance().getPActivity(), R.style.dialog_style);
                dialog.setCancelable(true);
                // Back can close the dialog but touching outside cannot; the OK button cancels it
                // too.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    if (lp != null) {
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                    }
                    window.setAttributes(lp);
                }
                LinearLayout layout = (LinearLayout) LayoutInflater.from(LauncherSdk.getInstance().getPActivity()).inflate(R.layout.dialog_message, null);
                TextView content = (TextView) layout.findViewById(R.id.tv_content);
                TextView ok = (TextView) layout.findViewById(R.id.tv_OK);
                int aWord = DeviceInfo.getScreenSize(LauncherSdk.getInstance().getPActivity()).getFirst();
                // Width is four fifths of the first value from getScreenSize, integer division:
                // 1080 gives 864.
                dialog.setContentView(layout, new LinearLayout.LayoutParams(aWord * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                content.setText(message);
                dialog.show();
            }
        });
    }

    /**
     * 记录当前的使用量，并保存记录时间
     *
     * @param r 当前的Media状态
     */
    public void recordUsage(MediaConfig r) {
        // Resetting first means the first record in a new month starts from zero. Only records
        // with state 0 are added, which is the state toRecord sets.
        resetIfNewMonth();
        if (r.getState() == 0) {
            addUsage(r.getDepth());
            pref.edit().putLong(Base64DecryptUtils.decrypt(new byte[]{}, 145), System.currentTimeMillis()).apply();

            try {
                // The tracker is optional; when present its total replaces the local count, and
                // any Throwable it raises is ignored so the local count stands.
                if (ModuleRegistry.tracker != null) {
                    ModuleRegistry.tracker.record(r.getDepth());
                    count = ModuleRegistry.tracker.getTotal();
                }
            } catch (Throwable tt) {
            }

        }
    }

    /**
     * 检查当前是否超出配额
     *
     * @param r 此次用量
     * @return true 弹出了提示， false 未弹出提示
     */
    public boolean checkAndWarn(int r) {
        String config = SettingsHelper.readConfig(Base64DecryptUtils.decrypt(new byte[]{}, 93));
        int remain = 0;

        /**
         * 判断当前是否满足开启配额提醒的条件：
         *
         * 1，打开了配额提醒的开关
         * 2，开启了测试模式
         */
        if ((config != null && !config.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 13))) || SplashConfig.getInstance().isDebugMode()) {

            try {
                if (ModuleRegistry.tracker != null) {
                    count = ModuleRegistry.tracker.getTotal();
                }
            } catch (Throwable tt) {
            }

            if (level == -1) {
                String nodeZero;
                String defaultLevel;
                // Which KvStore key and default are used depends on whether another stored string
                // is empty; a non-numeric stored level makes parseInt throw.
                if (TextUtils.isEmpty(KvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 63), ""))) {
                    nodeZero = Base64DecryptUtils.decrypt(new byte[]{}, 146);
                    defaultLevel = HexDecryptUtils.decrypt(new byte[]{}, 225);
                } else {
                    nodeZero = Base64DecryptUtils.decrypt(new byte[]{}, 111);
                    defaultLevel = HexDecryptUtils.decrypt(new byte[]{}, 249);
                }

                level = Integer.parseInt(KvStore.getString(nodeZero, defaultLevel));
            }

            String words = HexDecryptUtils.decrypt(new byte[]{}, 93) + count
                    + Base64DecryptUtils.decrypt(new byte[]{}, 165) + level;
            LogUtils.logDebugStr(Base64DecryptUtils.decrypt(new byte[]{}, 170), words);

            // Tiers: below 8 always warns. From 8 to 15, a single amount up to 5000 and a monthly
            // total up to 20000 pass; from 16 to 17, 10000 and 40000. At 18 and above it never
            // warns. Example: level 10, count 18000, r 3000 gives 21000 > 20000, so a warning
            // shows remaining 2000 as 20.0.
            if (level < 0) {
                words = Base64DecryptUtils.decrypt(new byte[]{}, 189);
            } else if (level < 8) {
                words = Base64DecryptUtils.decrypt(new byte[]{}, 248);
            } else if (level < 16) {
                if (r <= 5000 && count + r <= 20000) {
                    return false;
                } else {
                    // remain stays 0 once count is past the limit, so it is never negative;
                    // dividing by 100.0f shows 1550 as 15.5.
                    if (20000 - count >= 0) remain = 20000 - count;
                    words = HexDecryptUtils.decrypt(new byte[]{}, 163) + remain / 100.0f
                            + HexDecryptUtils.decrypt(new byte[]{}, 63);
                }
            } else if (level < 18) {
                if (r <= 10000 && count + r <= 40000) {
                    return false;
                } else {
                    if (40000 - count >= 0) remain = 40000 - count;
                    words = HexDecryptUtils.decrypt(new byte[]{}, 192) + remain / 100.0f
                            + Base64DecryptUtils.decrypt(new byte[]{}, 171);
                }
            } else {
                return false;
            }

            // true means a dialog was posted, not that the user has seen it.
            showMessage(words);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 如果不是同一个月，那么，可以清除用量记录了
     */
    public void resetIfNewMonth() {
        Calendar calendar = Calendar.getInstance();
        long start = System.currentTimeMillis();
        calendar.setTimeInMillis(start);
        int startMonth = calendar.get(Calendar.MONTH);
        String aUser = HexDecryptUtils.decrypt(new byte[]{}, 207);
        // A missing stored time defaults to now, so the first run never resets. Only the MONTH
        // field is compared: a stored time in March read in April zeroes the stored count and
        // count.
        calendar.setTimeInMillis(pref.getLong(aUser, start));
        int endMonth = calendar.get(Calendar.MONTH);
        if (startMonth != endMonth) {
            String Milk = Base64DecryptUtils.decrypt(new byte[]{}, 196);
            pref.edit().putInt(Milk, 0).apply();
            count = 0;
        }
    }
}
