/*
 * Static Android helpers for the active connection type, resource and manifest metadata lookups,
 * screen-size class, system UI flags and rounded decimal division. getNetworkType maps the active
 * network's type name and mobile subtype code to decoded labels. getAppIconId builds on
 * getResourceId, and DeviceInfo uses isTablet. Lookup failures are logged and turned into "" or 0.
 */
package app.net.ipcity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigDecimal;

public final class NetworkUtils {
    public static String getNetworkType(Context context) {
        // Returns "" for a null context, and also when there is no active network or it is neither
        // connected nor connecting.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 31));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                // The type name is lowercased before comparison, so a match does not depend on
                // case. A matching name returns at once, and the subtype switch is skipped.
                if (networkInfo.getTypeName().toLowerCase().equals(HexDecryptUtils.decrypt(new byte[]{}, 22))) {
                    return Base64DecryptUtils.decrypt(new byte[]{}, 217);
                }
                String networkType;
                // Each listed subtype code maps to its own decoded label. Code 11 and any code not
                // listed, including 0, fall to default.
                switch (networkInfo.getSubtype()) {
                    case 3:
                        networkType = HexDecryptUtils.decrypt(new byte[]{}, 119);
                        break;
                    case 5:
                        networkType = HexDecryptUtils.decrypt(new byte[]{}, 248);
                        break;
                    case 6:
                        networkType = HexDecryptUtils.decrypt(new byte[]{}, 22);
                        break;
                    case 7:
                        networkType = HexDecryptUtils.decrypt(new byte[]{}, 238);
                        break;
                    case 8:
                        networkType = Base64DecryptUtils.decrypt(new byte[]{}, 43);
                        break;
                    case 9:
                        networkType = Base64DecryptUtils.decrypt(new byte[]{}, 221);
                        break;
                    case 10:
                        networkType = Base64DecryptUtils.decrypt(new byte[]{}, 183);
                        break;
                    // Placing default in the middle does not affect matching; codes 12 to 15 still
                    // reach their own cases.
                    default:
                        networkType = HexDecryptUtils.decrypt(new byte[]{}, 155);
                        break;
                    case 12:
                        networkType = HexDecryptUtils.decrypt(new byte[]{}, 32);
                        break;
                    case 13:
                        networkType = Base64DecryptUtils.decrypt(new byte[]{}, 255);
                        break;
                    case 14:
                        networkType = Base64DecryptUtils.decrypt(new byte[]{}, 240);
                        break;
                    case 15:
                        networkType = Base64DecryptUtils.decrypt(new byte[]{}, 207);
                        break;
                }
                return networkType;
            }
        }
        return "";
    }

    public static int getResourceId(Context context, String str, String str2) {
        int resourceId = 0;
        if (context == null) {
            return resourceId;
        }

        PackageManager pm = context.getPackageManager();
        try {
            // getIdentifier returns 0 when no resource matches the name and type. A missing
            // package is logged and also yields 0.
            resourceId = pm.getResourcesForApplication(context.getPackageName()).getIdentifier(str, str2, context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    public static String getMetaData(Context context, String str) {
        String data = "";

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the application has no metadata bundle, metaData is null. The resulting exception
            // is caught, and "" is returned.
            if (appInfo.metaData.get(str) != null) {
                // Concatenating with "" turns any stored value type into text, so an integer 5
                // becomes "5".
                data = data + appInfo.metaData.get(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static int getAppIconId(Context context) {
        int appIconId = 0;
        if (context != null) {
            // Looks up a resource by two decoded strings, a name and a type, and returns 0 if the
            // context is null or nothing is found.
            appIconId = getResourceId(context, Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 175));
        }
        return appIconId;
    }

    public static boolean isTablet(Context context) {
        final int LAYOUT = 15;
        // The low four bits of screenLayout hold the screen size class. Values of 3 and up are the
        // large and extra-large classes.
        int layout = context.getResources().getConfiguration().screenLayout & LAYOUT;
        return layout >= 3;
    }

    public static void setImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = activity.getWindow().getDecorView();
            // This call replaces the view's system UI flags rather than merging them, so any flags
            // set earlier are cleared. Below API 19, nothing is changed.
            decorView.setSystemUiVisibility(5894);
        }
    }

    public static double divide(double d, double d2, int i) {
        // Using Double.toString builds the BigDecimal from the shortest decimal form. For example,
        // 0.1 stays 0.1 instead of its exact binary expansion.
        BigDecimal bd1 = new BigDecimal(Double.toString(d));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        // The result is rounded half-up (mode 4) to i decimal places. For example, divide(2, 3, 2)
        // gives 0.67 and divide(1, 8, 2) gives 0.13. A zero divisor throws ArithmeticException.
        return bd1.divide(bd2, i, 4).doubleValue();
    }

}
