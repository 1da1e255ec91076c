/*
 * Collects device and display details as static helpers: screen size, telephony identifiers, the
 * secure-settings ID, the hardware address of a local network interface, and a tablet or handset
 * label taken from NetworkUtils.isTablet. Service, permission and setting names are decoded at
 * call time through HexDecryptUtils and Base64DecryptUtils. getMacAddress relies on
 * getLocalInetAddress to choose the interface. The class holds no state, and most failures are
 * swallowed so that callers get an empty or default string instead of an exception.
 */
package app.net.ipcity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class DeviceInfo {

    /**
     * On an Activity, the size is the window's visible display frame, which leaves out any area
     * the system decorations cover. Any other context falls back to the default display's full
     * metrics. If the system service lookup returns null, the result stays (0, 0).
     */
    public static IntPair getScreenSize(Context context) {
        IntPair intPair = new IntPair(0, 0);
        if (context instanceof Activity) {
            Rect rect = new Rect();
            Window window = ((Activity) context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            int width = rect.width();
            int height = rect.height();
            intPair = new IntPair(width, height);
        } else {
            Object object = context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 220));
            if (object != null) {
                // The decoded service name must resolve to a WindowManager, or this cast throws
                // ClassCastException.
                WindowManager windowManager = (WindowManager) object;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                intPair = new IntPair(width, height);
            }

        }
        return intPair;
    }

    @SuppressLint({"HardwareIds"})
    public static String getImei(Context context) {
        String str = "";
        // Identifiers are read only on API 28 and below, and only when the runtime permission is
        // granted (0 is PERMISSION_GRANTED). In every other case the result is the empty string.
        if (Build.VERSION.SDK_INT <= 28) {
            if (ContextCompat.checkSelfPermission(context, HexDecryptUtils.decrypt(new byte[]{}, 146)) == 0) {
                try {
                    Object systemService = context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 119));
                    TelephonyManager telephonyManager = (TelephonyManager) systemService;
                    if (telephonyManager.getDeviceId() != null) {
                        str = telephonyManager.getDeviceId();
                    }
                    if (Build.VERSION.SDK_INT < 26) {
                        if (telephonyManager.getDeviceId() != null) {
                            str = telephonyManager.getDeviceId();
                        }
                    } else {
                        // From API 26 this branch overwrites the earlier getDeviceId value. It
                        // takes the IMEI, or the MEID when the IMEI is null. If both are null, the
                        // method returns null rather than "".
                        str = telephonyManager.getImei() != null ? telephonyManager.getImei() : telephonyManager.getMeid();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return str;
    }

    public static String getFormFactor(Context context) {
        // Returns one of two decoded labels, chosen by the screen-size class test in
        // NetworkUtils.isTablet.
        return NetworkUtils.isTablet(context) ? Base64DecryptUtils.decrypt(new byte[]{}, 191) : HexDecryptUtils.decrypt(new byte[]{}, 132);
    }

    @SuppressLint({"HardwareIds"})
    public static String getAndroidId(Context context) {
        // Settings.Secure.getString returns null when the setting is absent, and that null is
        // passed straight through.
        Object string = Settings.Secure.getString(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 76));
        return (String) string;
    }

    public static String getMacAddress() {
        // This decoded value is returned whenever the lookup below throws, for example when
        // getLocalInetAddress finds no address and returns null.
        String macAddress = HexDecryptUtils.decrypt(new byte[]{}, 100);
        try {
            byte[] hardwareAddress = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            for (int addressLength = hardwareAddress.length; i < addressLength; i++) {
                if (i != 0) {
                    stringBuilder.append(':');
                }
                int byteValue = hardwareAddress[i];
                // Masking with 0xFF stops sign extension, so the byte -1 gives "ff" and not
                // "ffffffff". Single digits are zero-padded, so bytes {0x0A, 0xFF} end up as
                // "0A:FF".
                String hexString = Integer.toHexString(byteValue & 0xFF);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                stringBuilder.append(hexString);
            }
            macAddress = stringBuilder.toString().toUpperCase();
        } catch (Exception ignored) {
        }
        return macAddress;
    }

    @SuppressLint({"HardwareIds"})
    public static String getSubscriberId(Context context) {
        Object object;
        TelephonyManager telephonyManager;
        // Uses the same API 28 and permission gate as getImei. A null ID, a failed check or an
        // exception all return "", and exceptions are printed to standard output.
        if (Build.VERSION.SDK_INT <= 28) {
            if (ContextCompat.checkSelfPermission(context, Base64DecryptUtils.decrypt(new byte[]{}, 23)) == 0) {
                try {
                    object = context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 234));
                    telephonyManager = (TelephonyManager) object;
                    if (telephonyManager.getSubscriberId() != null) {
                        object = telephonyManager.getSubscriberId();
                        String result = (String) object;
                        return result;
                    }
                } catch (Exception exception) {
                    object = exception;
                    System.out.println(((Exception) object).toString());
                }
            }
        }
        return "";
    }

    public static InetAddress getLocalInetAddress() {
        InetAddress inetAddress = null;
        try {
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceEnumeration.hasMoreElements()) {
                Enumeration<InetAddress> inetAddressEnumeration = networkInterfaceEnumeration.nextElement().getInetAddresses();
                while (inetAddressEnumeration.hasMoreElements()) {
                    inetAddress = inetAddressEnumeration.nextElement();
                    // Keeps the first address that is not loopback and whose host text does not
                    // contain the decoded substring. The break leaves inetAddress set to that
                    // address.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.getHostAddress().contains(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                        break;
                    }
                    // Clears each rejected address. Otherwise a rejected last address would
                    // survive the loop and be returned.
                    inetAddress = null;
                }
                if (inetAddress != null) {
                    return inetAddress;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached with null when no interface has an acceptable address or enumeration throws
        // SocketException.
        return inetAddress;
    }

}
