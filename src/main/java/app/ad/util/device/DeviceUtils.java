/*
 * Gathers device, screen, locale, package and identity details for the ad code, and offers a few
 * actions (launching or installing an app) built on the same Android services. Lookups that are
 * costly or meant to persist are cached in static volatile fields. The device ID and unique ID are
 * also saved in the lazily created PreferenceStore from getKeyValueStore, so a value found once is
 * read back on later runs. Nearly every string key, service name and property name is produced at
 * runtime by the decrypt helpers rather than written inline. Most methods catch exceptions and
 * return a fallback (empty string, null, -1 or false) instead of throwing.
 */
package app.ad.util.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import app.ad.util.AppContextHolder;
import app.ad.util.DigestUtils;
import app.ad.util.Logger2;
import app.ad.util.PreferenceStore;
import app.ad.util.StringUtils2;
import app.device.info.ReflectStringCaller;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceUtils {
    // Created on first use by getKeyValueStore under double-checked locking; volatile makes the
    // fully built store visible to other threads.
    public static volatile PreferenceStore store;
    // Empty or null means not yet resolved; getDeviceId fills it from the store or from
    // TelephonyManager.
    public static volatile String cachedDeviceId;
    public static volatile String cachedUniqueId;
    // An empty value means the user agent has not been fetched yet, so getUserAgent tries again on
    // the next call.
    public static String userAgent = "";
    // Zero marks the side lengths as not yet measured; once set they are never refreshed.
    public static volatile int cachedMinSide;
    public static volatile int cachedMaxSide;

    // Reads a secure setting whose key is decrypted at runtime and returns its digest; any
    // exception, including one from the digest step, yields an empty string.
    public static String getAndroidId(Context context) {
        try {
            String string = Settings.Secure.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 140));
            return DigestUtils.digestString(string);
        } catch (Exception e) {
            return "";
        }
    }

    // Prefers the application context so callers can keep it without holding on to an activity; a
    // null input is returned unchanged.
    public static Context getAppContext(Context context) {
        if (context == null) {
            return context;
        }
        if (context.getApplicationContext() != null) {
            return context.getApplicationContext();
        }
        return context;
    }

    public static String getApplicationId(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    // The shorter side does not depend on orientation, so caching it once is unaffected by
    // rotation; e.g. a 1080x2400 display gives 1080 in both portrait and landscape.
    public static int getMinScreenSide(Context context) {
        if (cachedMinSide == 0) {
            // On API 19 and later getRealMetrics gives the full display size including system
            // bars; older releases fall back to the resource metrics, which can exclude them.
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 41))).getDefaultDisplay().getRealMetrics(displayMetrics);
                cachedMinSide = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                cachedMinSide = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }
        return cachedMinSide;
    }

    // Any failure, including a package that is not installed, is turned into null instead of an
    // exception.
    public static PackageInfo getPackageInfo(Context context, String packageName, int packageINfoParam) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, packageINfoParam);
        } catch (Exception e) {
            return null;
        }
    }

    // Counts a package as installed only when both its PackageInfo and its applicationInfo are
    // present.
    public static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = getPackageInfo(context, pkgName, 0);
        return (packageInfo == null || packageInfo.applicationInfo == null) ? false : true;
    }

    // Adding 0.5 before the int cast rounds to nearest for positive input; e.g. 16dp at density
    // 2.75 gives 44.0 + 0.5, truncated to 44.
    public static int dpToPx(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    // Same rounding in the other direction; e.g. 100px at density 2.75 gives 36.36 + 0.5,
    // truncated to 36.
    public static int pxToDp(Context context, float f) {
        return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getSystemPropertyPair() {
        return ReflectStringCaller.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 72));
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    // Returns null when the package cannot be found.
    public static String getVersionName(Context context, String pkgName) {
        PackageInfo packageInfo = getPackageInfo(context, pkgName, 0);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static boolean isScreenDarkMode(Context context) {
        if (context == null) {
            return false;
        }
        // Masks uiMode with 48 (UI_MODE_NIGHT_MASK) and compares with 32 (UI_MODE_NIGHT_YES); a
        // context whose night bits are unset or set to "no" reports false.
        return (context.getApplicationContext().getResources().getConfiguration().uiMode & 48) == 32;
    }

    // Returns -1.0f when the metrics cannot be read, so callers must check for a negative density
    // before dividing by it.
    public static float getScreenDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 208), e);
            return -1.0f;
        }
    }

    // Returns true only when the package has a launch intent and startActivity did not throw; a
    // package with no launcher entry returns false without logging.
    public static boolean launchApp(Context context, String pkgName) {
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (launchIntentForPackage != null) {
                context.startActivity(launchIntentForPackage);
                return true;
            }
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 134), e);
        }
        return false;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Uses -1 for a package that cannot be found and -2 for one that is installed but disabled, so
    // every real version code is kept apart from these failure codes.
    public static int getVersionCode(Context context, String str) {
        PackageInfo packageInfo = getPackageInfo(context, str, 0);
        if (packageInfo == null) {
            return -1;
        }
        if (!packageInfo.applicationInfo.enabled) {
            return -2;
        }
        return packageInfo.versionCode;
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    // Mirrors getMinScreenSide with Math.max, keeping the longer side in its own cache.
    public static int getMaxScreenSide(Context context) {
        if (cachedMaxSide == 0) {
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 52))).getDefaultDisplay().getRealMetrics(displayMetrics);
                cachedMaxSide = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                cachedMaxSide = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }
        return cachedMaxSide;
    }

    // Substitutes a decrypted default when the build reports no incremental version.
    public static String getIncrementalVersion() {
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? Base64DecryptUtils.decrypt(new byte[]{}, 254) : Build.VERSION.INCREMENTAL;
    }

    // Always false above API 28; on API 28 a system property equal to a decrypted value selects
    // one permission to check, and every other case checks a second permission; a result of 0
    // means PERMISSION_GRANTED for this process.
    public static boolean hasPhoneStatePermission(Context context) {
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        }
        if (Build.VERSION.SDK_INT == 28 && HexDecryptUtils.decrypt(new byte[]{}, 163).equals(ReflectStringCaller.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 140)))) {
            int myPid = android.os.Process.myPid();
            int myUid = android.os.Process.myUid();
            return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 141), myPid, myUid) == 0;
        }
        int myPid2 = android.os.Process.myPid();
        int myUid2 = android.os.Process.myUid();
        if (context.checkPermission(Base64DecryptUtils.decrypt(new byte[]{}, 122), myPid2, myUid2) == 0) {
            return true;
        }
        return false;
    }

    // Below API 23 the MAC comes from the Wi-Fi connection info; from 23 on, the network
    // interfaces are read instead through getMacAddress, and any exception leaves the result null.
    public static String getMacAddressCompat(Context context) {
        String str = null;
        try {
            if (Build.VERSION.SDK_INT < 23) {
                WifiInfo connectionInfo = ((WifiManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 245))).getConnectionInfo();
                if (connectionInfo != null) {
                    str = connectionInfo.getMacAddress();
                }
            } else {
                return getMacAddress();
            }
        } catch (Exception e) {
        }
        return str;
    }

    // Walks the interfaces for the one whose name matches a decrypted value and formats its
    // hardware address byte by byte with a decrypted pattern; null is returned when enumeration
    // fails, no interface matches or the match has no address.
    public static String getMacAddress() {
        Enumeration<NetworkInterface> networkInterfaces;
        try {
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (Exception e) {
            return null;
        }
        if (networkInterfaces == null) {
            return null;
        }
        String interfaceName = Base64DecryptUtils.decrypt(new byte[]{}, 189);
        try {
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface nextElement = networkInterfaces.nextElement();
                if (nextElement != null && TextUtils.equals(interfaceName, nextElement.getName())) {
                    byte[] hardwareAddress = nextElement.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            sb.append(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 121), Byte.valueOf(b)));
                        }
                        // Drop the trailing separator
                        int length = sb.length();
                        if (length > 0) {
                            sb.deleteCharAt(length - 1);
                        }
                        return sb.toString();
                    }
                }
            }
        } catch (Exception e2) {
            return null;
        }
        return null;
    }

    // Reports true only when a running process is named exactly like the package, which excludes
    // the app's secondary processes, and has importance 100 (IMPORTANCE_FOREGROUND).
    public static boolean isAppForeground(Application application) {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 86));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null || runningAppProcesses.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo != null) {
                String str = runningAppProcessInfo.processName;
                if (!TextUtils.isEmpty(str) && TextUtils.equals(str, application.getPackageName()) && runningAppProcessInfo.importance == 100) {
                    return true;
                }
            }
        }
        return false;
    }

    // Checks the in-memory cache first, then the store, then TelephonyManager, and writes a newly
    // found ID back to the store so later runs skip the telephony lookup.
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            PreferenceStore keyValueStore = getKeyValueStore();
            cachedDeviceId = keyValueStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 3), null);
            if (TextUtils.isEmpty(cachedDeviceId)) {
                try {
                    // Returns null without caching when the context is missing or the permission
                    // check fails, so a later call with permission granted can still succeed.
                    if (context == null || !hasPhoneStatePermission(context)) {
                        return null;
                    }
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 94));
                    if (telephonyManager != null) {
                        cachedDeviceId = telephonyManager.getDeviceId();
                    }
                    if (!TextUtils.isEmpty(cachedDeviceId)) {
                        keyValueStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 159), cachedDeviceId);
                    }
                } catch (Exception e) {
                }
            }
        }
        return cachedDeviceId;
    }

    // Tries a system property first, then on API 24 and later reaches a locale-like object by
    // reflection: a static accessor on a class loaded by name, a count, element 0, and a string
    // accessor on that element.
    public static String getCountryCode() {
        String country = ReflectStringCaller.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 185), "");
        try {
            if (!TextUtils.isEmpty(country)) {
                return country;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                Class<?> cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 92));
                Object instance = cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 14)).invoke(null);
                Object count = instance.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 215)).invoke(instance);
                if (count instanceof Integer && ((Integer) count).intValue() > 0) {
                    Object element = instance.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 89), Integer.TYPE).invoke(instance, 0);
                    Object value = element.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 42)).invoke(element);
                    if (value instanceof String) {
                        country = (String) value;
                    }
                }
            }
        } catch (Exception e) {
            // An exception here returns whatever the property lookup gave, skipping the
            // default-locale fallback below, so the result can be empty.
            return country;
        }
        // Falls back to the default locale when nothing was found
        try {
            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry();
            }
        } catch (Exception e2) {
        }
        return country;
    }

    // toString joins language and country, e.g. "en_US"; an empty string is returned if there is
    // no default locale.
    public static String getLocale() {
        if (Locale.getDefault() != null) {
            return Locale.getDefault().toString();
        }
        return "";
    }

    // A non-empty system property takes precedence over the default locale's language.
    public static String getLanguageCode() {
        String property = ReflectStringCaller.getPropertyOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 61), "");
        return TextUtils.isEmpty(property) ? Locale.getDefault().getLanguage() : property;
    }

    // Returns one of two values depending on whether either property is set
    public static String getPropertyState() {
        Object[] args = {};
        Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 201), args);
        Object[] args2 = {};
        Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 122), args2);
        // Only a null from both lookups selects the first value; any non-null result, even an
        // empty string, selects the second.
        if (ReflectStringCaller.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 221)) == null
                && ReflectStringCaller.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 181)) == null) {
            return HexDecryptUtils.decrypt(new byte[]{}, 163);
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 158);
    }

    public static String getOsProperty() {
        return ReflectStringCaller.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 25), "");
    }

    public static String getOsPropertyAlt() {
        return ReflectStringCaller.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 8), "");
    }

    public static String getOsPropertyThird() {
        return ReflectStringCaller.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 98), "");
    }

    // Fetched once and then served from the static field; a failed fetch leaves it empty so the
    // next call tries again.
    public static String getUserAgent() {
        if (StringUtils2.isNotEmpty(userAgent)) {
            return userAgent;
        }
        // Gives a thread with no Looper one before WebView code runs; the check is needed because
        // calling Looper.prepare twice on the same thread throws.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            // API 17 and later can read the default user agent without creating a WebView; older
            // releases build a throwaway WebView to read it.
            if (Build.VERSION.SDK_INT >= 17) {
                userAgent = WebSettings.getDefaultUserAgent(AppContextHolder.getContext());
            } else {
                userAgent = new WebView(AppContextHolder.getContext()).getSettings().getUserAgentString();
            }
        } catch (Exception e) {
        }
        return userAgent;
    }

    // Starts an install activity for the file at the given path; on API 24 and later the file is
    // exposed through a content URI instead of a file URI.
    public static void installApk(Context context, String str) {
        try {
            Logger2.infoChunked(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 14));
            Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 45));
            if (Build.VERSION.SDK_INT >= 24) {
                // 268435457 is FLAG_ACTIVITY_NEW_TASK combined with
                // FLAG_GRANT_READ_URI_PERMISSION, letting a non-activity context start the
                // installer and letting the installer read the content URI.
                intent.setFlags(268435457);
                try {
                    // The provider authority is the package name plus a decrypted suffix; if the
                    // URI cannot be built the error is logged and no activity is started.
                    intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 124), new File(str)), HexDecryptUtils.decrypt(new byte[]{}, 150));
                } catch (Exception e) {
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 251), Base64DecryptUtils.decrypt(new byte[]{}, 130), e);
                    return;
                }
            } else {
                intent.setDataAndType(Uri.fromFile(new File(str)), Base64DecryptUtils.decrypt(new byte[]{}, 58));
                // FLAG_ACTIVITY_NEW_TASK alone, since a file URI needs no grant.
                intent.setFlags(268435456);
            }
            context.startActivity(intent);
        } catch (Exception e2) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 244), e2);
        }
    }

    public static PreferenceStore getKeyValueStore() {
        if (store == null) {
            synchronized (DeviceUtils.class) {
                if (store == null) {
                    store = new PreferenceStore(HexDecryptUtils.decrypt(new byte[]{}, 61));
                }
            }
        }
        return store;
    }

    // Looks in the cache, then the store, then derives the value as a digest of the MAC address
    // and saves it; when no MAC is available nothing is stored and the next call repeats the
    // lookup.
    public static String getUniqueId(Context context) {
        if (TextUtils.isEmpty(cachedUniqueId)) {
            cachedUniqueId = getKeyValueStore().getString(HexDecryptUtils.decrypt(new byte[]{}, 192), null);
            if (TextUtils.isEmpty(cachedUniqueId)) {
                String macAddress = getMacAddressCompat(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    cachedUniqueId = DigestUtils.digestString(macAddress);
                    getKeyValueStore().putString(HexDecryptUtils.decrypt(new byte[]{}, 242), cachedUniqueId);
                }
            }
        }
        // Logs the current value on every call, including when it is still null.
        Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 22) + cachedUniqueId);
        return cachedUniqueId;
    }

    // Returns the digest of the device ID, or null when getDeviceId found nothing, so no digest is
    // ever taken of an empty input.
    public static String getEncodedImei(Context context) {
        String deviceId = getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return DigestUtils.digestString(deviceId);
    }
}
