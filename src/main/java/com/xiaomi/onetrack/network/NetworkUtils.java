/*
 * Reports the device's connectivity, using the application context from AppContext or a Context
 * passed in by the caller, by reading the active network from the system connectivity service.
 * isNetworkConnected gives a yes/no answer and counts a network that is still connecting.
 * getNetworkType needs a fully connected network and sorts it into Wi-Fi, Ethernet or a mobile
 * generation. Both methods catch exceptions from the lookup, log them and fall back to a negative
 * answer, false or UNKNOWN.
 */
package com.xiaomi.onetrack.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.Logger2;

public class NetworkUtils {
    private static final String ERROR_CODE_16 = null;
    private static final int ERROR_CODE_162 = 16;
    private static final int ERROR_CODE_17 = 17;
    private static final int ERROR_CODE_18 = 18;
    private static final int ERROR_CODE_19 = 19;
    private static final int ERROR_CODE_20 = 20;

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo;
        Context context = AppContext.getContext();
        if (context != null) {
            try {
                networkInfo = ((ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 79))).getActiveNetworkInfo();
                if (networkInfo != null) {
                    // A network that is still connecting counts as connected here, so this can
                    // return true while getNetworkType reports NOT_CONNECTED for the same network.
                    return networkInfo.isConnectedOrConnecting();
                }
            } catch (Exception e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 111));
            }
        }
        return false;
    }

    /**
     * A null context makes getSystemService throw a NullPointerException, which the catch turns
     * into a logged UNKNOWN.
     */
    public static OneTrack.NetType getNetworkType(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 182))).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return OneTrack.NetType.NOT_CONNECTED;
            }
            // Types follow the ConnectivityManager constants: 1 is Wi-Fi, 0 is mobile and 9 is
            // Ethernet. Any other type, such as Bluetooth, skips every branch and ends at the
            // final UNKNOWN.
            if (activeNetworkInfo.getType() == 1) {
                return OneTrack.NetType.WIFI;
            }
            if (activeNetworkInfo.getType() == 0) {
                // map the mobile network subtype to its generation
                OneTrack.NetType type;
                // Subtypes are TelephonyManager network types; for example subtype 13 returns
                // MOBILE_4G and 20 returns MOBILE_5G, while an unlisted value such as 0 reaches
                // default and yields UNKNOWN.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        type = OneTrack.NetType.MOBILE_2G;
                        break;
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
                        return OneTrack.NetType.MOBILE_3G;
                    case 13:
                    case 18:
                    case 19:
                        return OneTrack.NetType.MOBILE_4G;
                    case 20:
                        return OneTrack.NetType.MOBILE_5G;
                    default:
                        type = OneTrack.NetType.UNKNOWN;
                        break;
                }
                return type;
            }
            if (activeNetworkInfo.getType() == 9) {
                return OneTrack.NetType.ETHERNET;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 125), e);
        }
        return OneTrack.NetType.UNKNOWN;
    }
}
