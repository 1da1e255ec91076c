/*
 * Collects device and process state for the plugin: free external storage, RAM size, battery
 * charge and plug state, screen size, lock and off state, carrier code, a local IPv4 address and
 * whether this app's process is in the foreground. Methods are static and take a Context or fetch
 * one from the PluginContext singleton. The only shared state is cachedResult, which
 * isFeatureEnabled fills once. getBatteryStatusIntent produces the intent that isBatteryCharging
 * and isPluggedIn read. isForegroundProcess tries isAppInForeground first, falls back to a per-pid
 * file read through readFile by checkIndexStatus or isEnabledByIndex, and ends with isDisabled.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.common.CharsetHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;

public class DeviceUtil2 {

    // Cached result of isFeatureEnabled(); null until first computed
    public static Boolean cachedResult;

    /**
     * Free bytes are block size times available blocks, with both cast to long before multiplying
     * so large volumes do not overflow int; for example, 4096-byte blocks with 1,000 free give
     * 4,096,000. The result is 0 when the state does not match, the directory is null or missing,
     * or any Throwable is thrown.
     */
    public static long getExternalStorageAvailableBytes() {
        String mountedState = Base64DecryptUtils.decrypt(new byte[]{},127);
        try {
            if (mountedState.equals(Environment.getExternalStorageState())) {
                File storageDir = Environment.getExternalStorageDirectory();
                if (storageDir != null && storageDir.exists()) {
                    StatFs statFs = new StatFs(storageDir.getPath());
                    long blockSize = (long) statFs.getBlockSize();
                    return blockSize * ((long) statFs.getAvailableBlocks());
                }
            }
        } catch (Throwable th) {
        }
        return 0;
    }

    /**
     * The separator is empty before the first line and a decrypted value after it, so it goes
     * between lines and never in front. An empty file gives "". The reader is closed in finally,
     * and open or read errors still propagate as IOException.
     */
    public static String readFile(String fileName) throws IOException {
        String globalList = "";
        BufferedReader reader = null;

        String content;
        try {
            StringBuilder sb = new StringBuilder();

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), CharsetHolder.CHARSET));
            String line = reader.readLine();

            while (line != null) {
                sb.append(globalList).append(line);
                globalList = Base64DecryptUtils.decrypt(new byte[]{},226);
                line = reader.readLine();
            }

            content = sb.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }

        }

        return content;
    }

    /**
     * The path is formatted from the index (isForegroundProcess passes its pid). The result is
     * true only when neither decrypted marker appears in the content. Empty content is thrown as
     * IOException so the caller can log it and fall through.
     */
    public static boolean checkIndexStatus(int index) throws IOException {
        String log = readFile(String.format(Base64DecryptUtils.decrypt(new byte[]{},123), new Object[]{Integer.valueOf(index)}));
        Logger2.logTagged(Base64DecryptUtils.decrypt(new byte[]{},86), Base64DecryptUtils.decrypt(new byte[]{},112), new Object[]{log});
        if (TextUtils.isEmpty(log)) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{},17));
        } else {
            if (!log.contains(Base64DecryptUtils.decrypt(new byte[]{},96)) && !log.contains(Base64DecryptUtils.decrypt(new byte[]{},45))) {
                return true;
            }
            return false;
        }
    }

    /**
     * This is the final answer of isForegroundProcess when both earlier checks fail. It ignores
     * the context and returns false.
     */
    public static boolean isDisabled(Context context) {

        return false;
    }

    /**
     * A null intent, or a missing extra that defaults to -1, counts as not charging. Both the
     * charging and the full status count as charging.
     */
    public static boolean isBatteryCharging(Intent batteryStatusIntent) {
        if (batteryStatusIntent != null) {
            int status = batteryStatusIntent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{},44)
                    , -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }

        return false;
    }

    /**
     * The Pair holds height first and width second. On API 17 and above, getRealMetrics reports
     * the full display size. Older releases use getMetrics. The context comes from the
     * PluginContext singleton, so that must already hold one.
     */
    public static Pair<Integer, Integer> getScreenSize() {
        Display display = ((WindowManager) PluginContext.getInstance().getContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{},208))).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }

        return new Pair<>(dm.heightPixels, dm.widthPixels);
    }

    /**
     * The content is split on a decrypted separator and field 40, the 41st, is read; the result is
     * true when it parses to 0. Empty content or fewer than 41 fields throws IOException. A
     * non-numeric field throws NumberFormatException, which is not an IOException and so passes
     * through isForegroundProcess.
     */
    public static boolean isEnabledByIndex(int index) throws IOException {
        String log = readFile(String.format(Base64DecryptUtils.decrypt(new byte[]{},28), new Object[]{Integer.valueOf(index)}));
        Logger2.logTagged(Base64DecryptUtils.decrypt(new byte[]{},129), HexDecryptUtils.decrypt(new byte[]{},60), new Object[]{log});
        if (TextUtils.isEmpty(log)) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{},51));
        } else {
            String[] result = log.split(HexDecryptUtils.decrypt(new byte[]{},74));
            if (result != null && result.length > 40) {
                return Integer.parseInt(result[40]) == 0;
            } else {
                throw new IOException(Base64DecryptUtils.decrypt(new byte[]{},125));
            }
        }
    }

    /**
     * This compares this app's package with the package of the top activity in the most recent
     * running task. A null context or an empty task list throws IllegalStateException, which
     * isForegroundProcess catches so it can fall back.
     */
    public static boolean isAppInForeground(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{},192));
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{},26));
            String packageName = context.getPackageName();
            List taskList = am.getRunningTasks(1);
            if (taskList != null && !taskList.isEmpty()) {
                ComponentName topActivity = ((ActivityManager.RunningTaskInfo) taskList.get(0)).topActivity;
                return topActivity != null && packageName.equals(topActivity.getPackageName());
            } else {
                throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{},21));
            }
        }
    }

    /**
     * Only the plug values 1 and 2 count as plugged in. A null intent or the default of -1 gives
     * false.
     */
    public static boolean isPluggedIn(Intent batteryStatusIntent) {
        if (batteryStatusIntent != null) {
            int pluggedInfo = batteryStatusIntent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{},121), -1);
            return pluggedInfo == 2 || pluggedInfo == 1;
        }

        return false;
    }

    /**
     * Registering a null receiver returns the current sticky broadcast for the filter and leaves
     * no receiver registered. The result is null for a null context or when registration throws,
     * and both battery readers accept null.
     */
    public static Intent getBatteryStatusIntent(Context context) {
        Intent batteryStatus = null;

        if (context != null) {
            try {
                batteryStatus = context.registerReceiver(null, new IntentFilter(HexDecryptUtils.decrypt(new byte[]{},245)));
            } catch (Exception e) {
            }
        }

        return batteryStatus;
    }

    /**
     * The value from gdtadv.getobjresult with fixed arguments is cast to String. A result of
     * another type would throw ClassCastException here.
     */
    @SuppressLint({"MissingPermission"})
    public static String getDeviceIdentifier() {
        return (String)gdtadv.getobjresult(0x109,1);
    }

    /**
     * The four octets come out lowest byte first, with decrypted separators between them. For
     * example, 0x0100A8C0 gives 192, 168, 0, 1 in that order. The & 255 mask stops the sign
     * extension of >> 24 from making the last octet negative.
     */
    public static String intToIpString(int i) {
        return (i & 255) + Base64DecryptUtils.decrypt(new byte[]{},29)
                + (i >> 8 & 255) + Base64DecryptUtils.decrypt(new byte[]{},122)
                + (i >> 16 & 255) + HexDecryptUtils.decrypt(new byte[]{},214)
                + (i >> 24 & 255);
    }

    /**
     * The operator string from getNetworkOperator maps to a code: an empty string gives 0, the
     * first four listed values give 1, the next two give 2, the last two give 3, and anything else
     * falls to 0.
     */
    public static int getCarrierType(Context context) {
        String networkOperator = getNetworkOperator(context);
        if (!TextUtils.isEmpty(networkOperator)) {
            if (!networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 53))
                    && !networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{},111))
                    && !networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{},42))) {
                // The fourth value returns 1 here, the same code as the first three.
                if (!networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{},19))) {
                    if (!networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{},62))
                            && !networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{},98))) {
                        if (networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{},138))
                                || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{},57))) {
                            return 3;
                        }
                    } else {
                        return 2;
                    }
                    return 0;
                }

                return 1;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Interfaces and their addresses are walked in enumeration order, and the first address that
     * is neither loopback nor IPv6 is returned. A SocketException is logged, and when nothing
     * matches a decrypted fallback string is returned.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();

            while (en != null && en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();

                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},127) + e.toString(), new Object[0]);
        }

        return HexDecryptUtils.decrypt(new byte[]{},218);
    }

    /**
     * On API 16 and above this is total RAM; below that it is currently available memory, so older
     * devices report a smaller, changing figure. For example, totalMem 3,221,225,472 bytes divides
     * by 1024 twice to 3072 MiB. The context must not be null.
     */
    public static int getMemorySizeMb(Context context) {
        int memorySizeMb = 0;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 209));
        if (activityManager != null) {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            long byteSize = Build.VERSION.SDK_INT >= 16 ? memInfo.totalMem : memInfo.availMem;
            memorySizeMb = (int) (byteSize / 1024L / 1024L);
        }

        return memorySizeMb;
    }

    /**
     * The result is computed once per process. It is set to FALSE before parsing, so a
     * JSONException leaves false cached with no retry.
     */
    public static boolean isFeatureEnabled() {
        if (cachedResult == null) {
            cachedResult = Boolean.FALSE;
            // The config value, or a decrypted default when it is absent, is parsed as a JSON
            // object holding the thresholds.
            String config = PluginContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{},98), Base64DecryptUtils.decrypt(new byte[]{},236));

            try {
                JSONObject json = new JSONObject(config);
                byte[] bs = new byte[]{-64,-80,-39,-113,-22,-104,-21,-126,-19,-125};
                int apiLevel = json.optInt(HexDecryptUtils.decrypt(bs, 161));
                // The result is true when the device SDK is at or below the configured level.
                // Otherwise it is true when RAM in MiB is below the configured limit. Missing keys
                // read as 0 through optInt, so both tests fail and the result is false.
                if (Build.VERSION.SDK_INT <= apiLevel) {
                    cachedResult = Boolean.TRUE;
                } else {
                    int memorySizeLimit = json.optInt(Base64DecryptUtils.decrypt(new byte[]{},139));
                    cachedResult = getMemorySizeMb(PluginContext.getInstance().getContext()) < memorySizeLimit;
                }
            } catch (JSONException e) {
            }
        }

        return cachedResult;
    }

    /**
     * The result is "" when the telephony service is null. Any exception is logged and also gives
     * "".
     */
    public static String getNetworkOperator(Context context) {
        String result = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{},203));
            if (telephonyManager != null) {
                result = telephonyManager.getNetworkOperator();
            }
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},101), e);
        }

        return result;
    }

    /**
     * This inspects the main thread's stack, not the caller's, and is false when that stack is
     * empty.
     */
    public static boolean isCalledFromMainThreadClass() {
        boolean callFromMainThreadClass = false;
        StackTraceElement[] stackTraces = Looper.getMainLooper().getThread().getStackTrace();
        if (stackTraces != null && stackTraces.length > 0) {
            // The bottom frame of the main thread's stack
            StackTraceElement last = stackTraces[stackTraces.length - 1];
            if (last != null) {
                callFromMainThreadClass = Base64DecryptUtils.decrypt(new byte[]{},250).equals(last.getClassName());
            }
        }

        return callFromMainThreadClass;
    }

    /**
     * The order of checks matters. The task-based check runs first; a SecurityException is logged
     * apart from other exceptions, including the IllegalStateException from an empty task list.
     * Then the per-pid file is read, and isDisabled gives the last answer.
     */
    public static boolean isForegroundProcess(Context context) {
        try {
            return isAppInForeground(context);
        } catch (SecurityException e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{},122), new Object[0]);
        } catch (Exception e) {
            Logger2.logError(e.getMessage(), e);
        }

        // Fall back to reading process state from files
        int pid = android.os.Process.myPid();
        // Whether this decrypted path exists picks the content check or the field-40 check. Each
        // throws IOException on empty or malformed content, which is logged so control reaches
        // isDisabled.
        File f = new File(HexDecryptUtils.decrypt(new byte[]{},84));
        if (f.exists()) {
            try {
                return checkIndexStatus(pid);
            } catch (IOException e) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{},73), new Object[0]);
            }
        } else {
            try {
                return isEnabledByIndex(pid);
            } catch (IOException e) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},48), new Object[0]);
            }
        }

        return isDisabled(context);
    }

    /**
     * The result is true while the keyguard restricts input. It is false for a null context or a
     * missing service.
     */
    public static boolean isScreenLocked(Context context) {

        if (context != null) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(
                    Base64DecryptUtils.decrypt(new byte[]{}, 222));
            if (km != null) {
                return km.inKeyguardRestrictedInputMode();
            }
        }

        return false;
    }

    public static boolean isScreenOff(Context context) {
        boolean isScreenOff = false;
        if (context != null) {
            // On API 20 and above the state of each display is checked. Older releases negate
            // PowerManager.isScreenOn.
            if (Build.VERSION.SDK_INT >= 20) {
                DisplayManager dm = (DisplayManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{},236));
                if (dm != null) {
                    Display[] displays = null;

                    try {
                        displays = dm.getDisplays();
                    } catch (Exception e) {
                    }

                    // A null or empty display list, including one lost to a swallowed exception,
                    // leaves the result false. A null display entry counts as not off.
                    if (displays != null && displays.length > 0) {
                        int count = 0;
                        int length = displays.length;

                        // Screen counts as off only when every display is in state 1
                        for (int index = 0; index < length; ++index) {
                            Display display = displays[index];
                            if (display != null && display.getState() == 1) {
                                ++count;
                            }
                        }

                        isScreenOff = count == displays.length;
                    }
                }
            } else {
                PowerManager pm = (PowerManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 138));
                if (pm != null) {
                    isScreenOff = !pm.isScreenOn();
                }
            }
        }

        return isScreenOff;
    }

}
