/*
 * Network helpers: the mobile network type as a string, manual HTTP redirect following, and a
 * connectivity check. getNetworkTypeName returns null unless the active network is mobile, and for
 * LTE on API 29+ with a config flag equal to 1 (the default) it asks checkServiceState, which
 * swaps the code for 10013 when the ServiceState text contains either of two markers.
 * followRedirects loops up to a configured limit (default 3), carrying timeouts and headers to
 * each new connection, and reports the redirect count or throws once the limit is reached.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.report.Reporter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetUtil {
    /**
     * Returns i unchanged when the phone-state setting disallows access, when anything throws, or
     * when no marker matches; otherwise returns 10013.
     */
    public static int checkServiceState(Context context, int i) {
        if (PluginContext.getInstance().getSettings().isPhoneStateAllowed()) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 74));
                ServiceState serviceState = null;
                int subscriptionId = getDefaultDataSubscriptionId();
                // -1 is the pre-API-24 result and means the reflective per-subscription lookup is
                // skipped.
                if (subscriptionId != -1) {
                    // Query the service state of the default data subscription via reflection
                    String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 20);
                    try {
                        Method declaredMethod = TelephonyManager.class.getDeclaredMethod(decrypt, Integer.TYPE);
                        declaredMethod.setAccessible(true);
                        // Any reflection failure is printed and swallowed, leaving serviceState
                        // null so the plain getServiceState() fallback below is used.
                        serviceState = (ServiceState) declaredMethod.invoke(telephonyManager, Integer.valueOf(subscriptionId));
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                if (serviceState == null) {
                    serviceState = telephonyManager.getServiceState();
                }
                // Matching is done on ServiceState.toString(), not on typed fields.
                if (serviceState != null && isServiceStateError(serviceState.toString())) {
                    i = 10013;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return i;
    }

    public static int getDefaultDataSubscriptionId() {
        if (Build.VERSION.SDK_INT >= 24) {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return -1;
    }

    public static boolean isServiceStateError(String str) {
        // Null or empty text is never an error.
        return !TextUtils.isEmpty(str) && (str.contains(HexDecryptUtils.decrypt(new byte[]{}, 121)) || str.contains(HexDecryptUtils.decrypt(new byte[]{}, 130)));
    }

    public static String getNetworkTypeName() {
        Context context = PluginContext.getInstance().getAppContext();
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 111))).getActiveNetworkInfo();
            // Type 0 is ConnectivityManager.TYPE_MOBILE; Wi-Fi, other types or no active network
            // give null.
            if (activeNetworkInfo == null || activeNetworkInfo.getType() != 0) {
                return null;
            }
            int networkType = ((TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 121))).getNetworkType();
            // 0 is NETWORK_TYPE_UNKNOWN, so the subtype from NetworkInfo is used instead.
            if (networkType == 0) {
                networkType = activeNetworkInfo.getSubtype();
            }
            // 13 is NETWORK_TYPE_LTE. Example: LTE on API 30 with the flag at 1 yields "13" or
            // "10013"; the same network on API 28 yields "13" directly.
            if (networkType != 13 || Build.VERSION.SDK_INT < 29 || PluginContext.getInstance().getConfig().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 110), 1) != 1) {
                return networkType + "";
            }
            return checkServiceState(context, networkType) + "";
        } catch (Exception unused) {
            return null;
        }
    }

    public static HttpURLConnection followRedirects(HttpURLConnection httpURLConnection) throws IOException {
        HttpURLConnection httpURLConnection2;
        String str;
        HttpURLConnection httpURLConnection3 = httpURLConnection;
        // A null connection is returned as null without reading config.
        if (httpURLConnection3 == null) {
            return httpURLConnection3;
        }
        int maxRedirects = PluginContext.getInstance().getConfig().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 134), 3);
        int connectTimeout = httpURLConnection.getConnectTimeout();
        int readTimeout = httpURLConnection.getReadTimeout();
        // Headers must be read before connect(), since URLConnection rejects getRequestProperties
        // on a connected instance.
        Map<String, List<String>> requestProperties = httpURLConnection.getRequestProperties();
        int i = 0;
        HttpURLConnection httpURLConnection4 = httpURLConnection3;
        // Follow redirects manually, carrying over timeouts and request headers
        while (i < maxRedirects) {
            httpURLConnection4.connect();
            int responseCode;
            try {
                responseCode = httpURLConnection4.getResponseCode();
            } catch (IndexOutOfBoundsException e) {
                // Rethrown as IOException so callers need handle only the declared exception type.
                throw new IOException(e.getMessage());
            }
            // Only 301, 302 and 303 are followed; any other code, including 307 and 308, ends the
            // loop with that connection as the result.
            if (!isRedirectCode(responseCode)) {
                break;
            }
            String headerField = httpURLConnection4.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 251));
            httpURLConnection4.disconnect();
            httpURLConnection4 = (HttpURLConnection) new URL(headerField).openConnection();
            httpURLConnection4.setConnectTimeout(connectTimeout);
            httpURLConnection4.setReadTimeout(readTimeout);
            if (requestProperties != null) {
                for (Map.Entry<String, List<String>> next : requestProperties.entrySet()) {
                    String str2 = next.getKey();
                    List<String> list = next.getValue();
                    if (list != null && !list.isEmpty()) {
                        for (String str3 : list) {
                            // addRequestProperty keeps every value of a multi-valued header
                            // instead of overwriting.
                            httpURLConnection4.addRequestProperty(str2, str3);
                        }
                    }
                }
            }
            i++;
        }
        // With the default 3, a third redirect leaves i at 3, so this throws and the connection
        // opened for the third target is never connected or checked. A limit of 0 skips the loop
        // and throws at once.
        if (i == maxRedirects) {
            Reporter.report(100322, null, Integer.valueOf(maxRedirects));
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 231) + maxRedirects + Base64DecryptUtils.decrypt(new byte[]{}, 89) + httpURLConnection4.getURL());
        }
        // After one or more redirects, the starting and final URLs are reported with the count.
        if (i > 0) {
            ReportParams reportParams = new ReportParams();
            String url = httpURLConnection.getURL().toString();
            reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 103), url);
            httpURLConnection2 = httpURLConnection4;
            str = httpURLConnection2.getURL().toString();
            reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 185), str);
            Reporter.reportWithParams(100342, null, Integer.valueOf(i), reportParams);
        } else {
            httpURLConnection2 = httpURLConnection4;
        }
        // The connection returned has already been connected and its response code read.
        return httpURLConnection2;
    }

    public static boolean isRedirectCode(int i) {
        return i == 302 || i == 301 || i == 303;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 102));
            if (connectivityManager != null) {
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // Both isConnected() and a CONNECTED state are required; a null context or
                    // manager, or any Throwable, gives false.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                    return false;
                } catch (Throwable unused) {
                }
            }
        }
        return false;
    }
}
