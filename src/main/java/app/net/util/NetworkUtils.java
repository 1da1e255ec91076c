/*
 * Sorts the active connection into Wi-Fi, 2G, 3G, 4G or none, and uses that class to decide
 * whether an ad type may load. getNetworkType2 yields a raw code, toNetState maps it to a
 * NetState, and getNetState, isAdAllowed, getNetStateName and isWifi all build on that pair. Every
 * call queries the system again, and failures fall back to 0, null or NONE instead of throwing.
 */
package app.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtils {
    // Returns -1 for an unmetered (Wi-Fi) connection, 0 when offline, else the telephony network type
    public static int getNetworkType2(Context ctx) {
        int type = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 34));
            NetworkInfo net = cm.getActiveNetworkInfo();
            // No active network, or one that is neither connected nor connecting, reports 0, which
            // toNetState maps to NONE.
            if (net == null || !net.isConnectedOrConnecting()) {
                return type;
            }
            // isActiveNetworkMetered exists only from API 16, so older systems treat network type
            // 1 (ConnectivityManager.TYPE_WIFI) as the unmetered case; any other type, or a
            // metered network, falls through to the telephony type.
            if (Build.VERSION.SDK_INT < 16) {
                if (net.getType() == 1) {
                    return -1;
                }
            } else if (!cm.isActiveNetworkMetered()) {
                return -1;
            }
            return ((TelephonyManager) ctx.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 42))).getNetworkType();
        } catch (Exception e) {
        }
        return type;
    }

    public static NetState toNetState(int networkType) {
        // Groups TelephonyManager network-type codes by generation; e.g. 13 (LTE) gives MN4G and 1
        // (GPRS) gives MN2G, while 0 from an offline or failed lookup, and any unlisted code, give
        // NONE.
        switch (networkType) {
            case -1:
                return NetState.WIFI;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return NetState.MN2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return NetState.MN3G;
            case 13:
            case 18:
            case 19:
            case 20:
                return NetState.MN4G;
            default:
                return NetState.NONE;
        }
    }

    public static NetState getNetState(Context ctx) {
        return toNetState(getNetworkType2(ctx));
    }

    /**
     * Each connection class defers to the matching AdNetType check for adType; NONE always
     * refuses.
     */
    public static boolean isAdAllowed(Context ctx, int adType) {
        NetState netState = getNetState(ctx);
        if (netState == NetState.NONE) {
            return false;
        }
        if (netState == NetState.WIFI) {
            return AdNetType.isWifiAllowed(adType);
        }
        if (netState == NetState.MN2G) {
            return AdNetType.is2GAllowed(adType);
        }
        if (netState == NetState.MN3G) {
            return AdNetType.is3GAllowed(adType);
        }
        if (netState == NetState.MN4G) {
            return AdNetType.is4GAllowed(adType);
        }
        return false;
    }

    public static String getSimOperator(Context context) {
        String operator = null;
        try {
            String imsi = ((TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 140))).getSubscriberId();
            // Keeps the first five characters of the subscriber ID; a shorter or empty ID, or any
            // exception such as a missing permission, yields null.
            if (!TextUtils.isEmpty(imsi) && imsi.length() >= 5) {
                operator = imsi.substring(0, 5);
            }
        } catch (Exception e) {
        }
        return operator;
    }

    public static String getNetStateName(Context ctx) {
        return getNetState(ctx).name();
    }

    public static boolean checkNetState(Context ctx) {
        getNetState(ctx);
        return true;
    }

    public static boolean isWifi(Context ctx) {
        return NetState.WIFI.equals(getNetState(ctx));
    }

    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order; IPv6 addresses are
            // skipped, and no match or any exception gives null.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address)) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getLocalIpBase64() {
        String ip = getLocalIpAddress();
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        try {
            // Flag 2 is Base64.NO_WRAP, so the result has no line breaks; a missing address gives
            // null, but an encoding failure gives an empty string.
            return Base64.encodeToString(ip.getBytes(), 2);
        } catch (Exception e) {
            return "";
        }
    }
}
