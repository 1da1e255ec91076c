/*
 * Collects device and app facts into public static fields and offers lookups for package versions,
 * channel id and network type. init does the collection: it starts an OaidLoader on the shared
 * executor when cachedValue is empty, reads the SDK version and network type, derives several
 * hashes from a per-install UUID kept in SharedPreferences, and then records the system-app flag
 * and this app's version code. Most methods first call PatchProxy.a and, when the returned
 * result's a flag is set, return its b value instead of running their own body. The fields are
 * public, so any caller sees whatever init last wrote.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.SocketTouch;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.DeviceUtil2;
import com.xiaomi.gamecenter.sdk.utils.MD5;
import com.xiaomi.gamecenter.sdk.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by init from DeviceUtil2; null until init has run.
     */
    public static String sdkVersion;

    /**
     * Empty until init runs, and also empty when init found no connected Wi-Fi or mobile network.
     */
    public static String networkType = "";

    public static String fallbackName = HexDecryptUtils.decrypt(new byte[]{}, 245);

    /**
     * Package name that getGameVersionCode passes to getPackageVersionCode.
     */
    public static String gameCenterPackage = HexDecryptUtils.decrypt(new byte[]{}, 238);

    /**
     * Stays 0 before init and when the lookup of this app's own package fails.
     */
    public static int appVersionCode = 0;

    /**
     * Nothing in this class assigns it; init schedules an OaidLoader whenever it is still empty.
     */
    public static String cachedValue;
    /**
     * Cache for getChannelId; once it is non-empty, later calls return it without calling
     * ChannelPreference or ChannelUtil.
     */
    private static String channelId;
    /**
     * All derived in init; they keep their initial values when uuid is empty, and a Throwable in
     * one step leaves every later step in that block unset.
     */
    public static String uuid = "", uuidMd5 = "", deviceHash, secureUuid = "", secureUuidCopy = "",
            shortUuid = "", installId = "";
    public static boolean isSystemApp = false;

    public static void init(Context con) {
        // Hot-patch hook: when a patch handles this call, skip the original body
        if (PatchProxy.a(new Object[]{con}, null, changeQuickRedirect, true, 17, new Class[]{Context.class}, Void.TYPE).a) {
            return;
        }
        // The loader runs on a background executor, so init does not wait for it.
        if (TextUtils.isEmpty(cachedValue)) {
            AppExecutors.getInstance().getExecutor().execute(new OaidLoader(con));
        }
        sdkVersion = DeviceUtil2.getSdkVersion();
        networkType = getNetworkType(con);
        // Any Throwable is swallowed, so init still goes on to the system-app check and the
        // version code even when UUID handling fails.
        try {
            uuid = getDeviceUuid(con);
            if (!TextUtils.isEmpty(uuid)) {
                deviceHash = computeSignature(uuid);
                // Both fields receive the same SocketTouch hash of uuid.
                secureUuidCopy = secureUuid = secureHash(uuid);
                uuidMd5 = md5(uuid);
                shortUuid = shortHash(uuid);
                // installId is a separate stored UUID, not derived from uuid, but it is only read
                // when uuid is non-empty.
                installId = getInstallId(con);
            }
        } catch (Throwable th) {
        }
        isSystemApp = isSystemApp(con);
        appVersionCode = getPackageVersionCode(con, con.getPackageName());
    }

    public static String getAppVersionName(Context context) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 26, new Class[]{Context.class}, String.class);
        if (a2.a) {
            return (String) a2.b;
        }
        return getPackageVersionName(context, context.getPackageName());
    }

    /**
     * Any exception, including a package that is not installed, gives null instead of being
     * thrown.
     */
    public static PackageInfo getPackageInfo2(Context con, String pkgName, int flags) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{con, pkgName, new Integer(flags)}, null, changeQuickRedirect, true, 28, new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (a2.a) {
            return (PackageInfo) a2.b;
        }
        try {
            return con.getPackageManager().getPackageInfo(pkgName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the package is not installed, because getPackageInfo2 returns null in that
     * case.
     */
    public static String getPackageVersionName(Context con, String pkgName) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{con, pkgName}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class}, String.class);
        if (a2.a) {
            return (String) a2.b;
        }
        PackageInfo pi = getPackageInfo2(con, pkgName, 0);
        if (pi != null) {
            return pi.versionName;
        }
        return null;
    }

    /**
     * Returns 0 for an unknown package. On API 28 and later the long version code is cast to int,
     * which keeps only its low 32 bits; for example, a long code of 2^32 + 5 becomes 5.
     */
    public static int getPackageVersionCode(Context context, String pkgName) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{context, pkgName}, null, changeQuickRedirect, true, 20, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (a2.a) {
            return ((Integer) a2.b).intValue();
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // 64 = PackageManager.GET_SIGNATURES
            pi = pm.getPackageInfo(pkgName, 64);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pi == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return (int) pi.getLongVersionCode();
        }
        return pi.versionCode;
    }

    /**
     * Version code of the package named by gameCenterPackage, or 0 when that package is not
     * installed.
     */
    public static int getGameVersionCode(Context con) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{con}, null, changeQuickRedirect, true, 19, new Class[]{Context.class}, Integer.TYPE);
        if (a2.a) {
            return ((Integer) a2.b).intValue();
        }
        return getPackageVersionCode(con, gameCenterPackage);
    }

    /**
     * Unlike getAppVersionName, this returns an empty string rather than null when the lookup
     * fails.
     */
    private static String getOwnVersionName(Context con) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{con}, null, changeQuickRedirect, true, 24, new Class[]{Context.class}, String.class);
        if (a2.a) {
            return (String) a2.b;
        }
        PackageManager pm = con.getPackageManager();
        try {
            return pm.getPackageInfo(con.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Reads the int versionCode field directly, with no API-level branch, unlike
     * getPackageVersionCode.
     */
    private static int getOwnVersionCode(Context con) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{con}, null, changeQuickRedirect, true, 25, new Class[]{Context.class}, Integer.TYPE);
        if (a2.a) {
            return ((Integer) a2.b).intValue();
        }
        PackageManager pm = con.getPackageManager();
        try {
            return pm.getPackageInfo(con.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Once a value is stored under its preference key, every later call returns that same UUID.
     */
    private static String getDeviceUuid(Context decrypt) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{decrypt}, null, changeQuickRedirect, true, 31, new Class[]{Context.class}, String.class);
        return a2.a ? (String) a2.b : getOrCreateUuid(decrypt, HexDecryptUtils.decrypt(new byte[]{}, 215));
    }

    /**
     * Uses the same mechanism as getDeviceUuid, but with its own key constant decoded through
     * Base64DecryptUtils.
     */
    private static String getInstallId(Context con) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{con}, null, changeQuickRedirect, true, 30, new Class[]{Context.class}, String.class);
        return a2.a ? (String) a2.b : getOrCreateUuid(con, Base64DecryptUtils.decrypt(new byte[]{}, 219));
    }

    private static String secureHash(String str) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 21, new Class[]{String.class}, String.class);
        return a2.a ? (String) a2.b : SocketTouch.hash(str);
    }

    public static String shortHash(String str) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 23, new Class[]{String.class}, String.class);
        return a2.a ? (String) a2.b : StringUtil.digest(str);
    }

    public static String md5(String str) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 22, new Class[]{String.class}, String.class);
        return a2.a ? (String) a2.b : MD5.hash(str);
    }

    /**
     * Builds the hash of the input followed by a decoded separator and the hash of an empty
     * string, then returns the MD5 of that text's bytes in a decoded charset. If hashing the input
     * throws, the raw input is used. An empty input leaves only the second part. The second part
     * is added only when that hash is non-empty. The result is null only when the charset name is
     * unsupported.
     */
    public static String computeSignature(String con) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{con}, null, changeQuickRedirect, true, 18, new Class[]{String.class}, String.class);
        if (a2.a) {
            return (String) a2.b;
        }
        try {
            if (!TextUtils.isEmpty(con)) {
                con = SocketTouch.hash(con);
            }
        } catch (Exception e) {
        }
        String sAndroidId = SocketTouch.hash("");
        StringBuffer sign = new StringBuffer();
        if (!TextUtils.isEmpty(con)) {
            sign.append(con);
        }
        if (!TextUtils.isEmpty(sAndroidId)) {
            sign.append(Base64DecryptUtils.decrypt(new byte[]{}, 208)).append(sAndroidId);
        }
        try {
            return MD5.hashBytes(sign.toString().getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 129)));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Checks the system flag of a package named by a decoded constant, not of the calling app; a
     * package that is not installed counts as not a system app.
     */
    public static boolean isSystemApp(Context context) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 29, new Class[]{Context.class}, Boolean.TYPE);
        if (a2.a) {
            return ((Boolean) a2.b).booleanValue();
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 107), 0);
            // 1 = ApplicationInfo.FLAG_SYSTEM
            if ((packageInfo.applicationInfo.flags & 1) == 0) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the key from a private preferences file (mode 0). When the value is missing or empty,
     * it creates a random UUID, stores it and returns it. apply updates the in-memory preferences
     * at once and writes to disk in the background, so a second call in the same process already
     * sees the new value.
     */
    private static String getOrCreateUuid(Context context, String str) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{context, str}, null, changeQuickRedirect, true, 32, new Class[]{Context.class, String.class}, String.class);
        if (a2.a) {
            return (String) a2.b;
        }
        SharedPreferences sp = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 89), 0);
        String str2 = sp.getString(str, null);
        if (TextUtils.isEmpty(str2)) {
            str2 = String.valueOf(UUID.randomUUID());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(str, str2);
            editor.apply();
        }
        return str2;
    }

    /**
     * Resolves the id once and caches it in channelId. It first tries the stored preference, then
     * ChannelUtil.readChannelId. An empty result falls back to a decoded default, which is cached
     * but not written to preferences.
     */
    public static String getChannelId(Context padded) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{padded}, null, changeQuickRedirect, true, 33, new Class[]{Context.class}, String.class);
        if (a2.a) {
            return (String) a2.b;
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelPreference.get(padded, Base64DecryptUtils.decrypt(new byte[]{}, 181));
            if (TextUtils.isEmpty(channelId)) {
                String channel = ChannelUtil.readChannelId(padded);
                // The read result is saved before the empty check, so an empty channel is stored
                // as well.
                ChannelPreference.put(padded, Base64DecryptUtils.decrypt(new byte[]{}, 133), channel);
                channelId = channel;
                if (TextUtils.isEmpty(channel)) {
                    channelId = Base64DecryptUtils.decrypt(new byte[]{}, 198);
                }
            }
        }
        return channelId;
    }

    /**
     * Maps the active connection to a label. It returns empty when the connection is absent or not
     * connected, and also when it is neither Wi-Fi nor mobile. Wi-Fi gives a fixed label. Mobile
     * gives a label chosen by the TelephonyManager subtype.
     */
    public static String getNetworkType(Context padded) {
        PatchProxyResult a2 = PatchProxy.a(new Object[]{padded}, null, changeQuickRedirect, true, 34, new Class[]{Context.class}, String.class);
        if (a2.a) {
            return (String) a2.b;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) padded.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 229));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return "";
        }
        int type = activeNetworkInfo.getType();
        // 1 = ConnectivityManager.TYPE_WIFI
        if (type == 1) {
            return HexDecryptUtils.decrypt(new byte[]{}, 155);
        }
        // 0 = ConnectivityManager.TYPE_MOBILE
        if (type != 0) {
            return "";
        }
        String subname = activeNetworkInfo.getSubtypeName();
        Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 99) + subname);
        // The first group holds older subtypes such as GPRS (1) and EDGE (2). The second holds
        // UMTS (3), EVDO and HSPA variants such as HSPA (10). Subtype 13 is LTE.
        switch (activeNetworkInfo.getSubtype()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return HexDecryptUtils.decrypt(new byte[]{}, 119);
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return HexDecryptUtils.decrypt(new byte[]{}, 162);
            case 13:
                return Base64DecryptUtils.decrypt(new byte[]{}, 182);
            default:
                // Unlisted subtypes are matched case-insensitively against three decoded names and
                // share one label when any of them matches.
                if (subname.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 240)) ||
                        subname.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 65)) ||
                        subname.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
                    return HexDecryptUtils.decrypt(new byte[]{}, 110);
                }
                // Any other subtype name is returned unchanged as the label.
                return subname;
        }
    }

    /**
     * Ignores its context and returns a fixed decoded string.
     */
    private static String getFallbackValue(Context context) {
        return HexDecryptUtils.decrypt(new byte[]{}, 165);
    }

    /**
     * Private constructor, since the class holds only static members.
     */
    private AppInfo() {
    }
}
