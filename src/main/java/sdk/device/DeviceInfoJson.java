/*
 * Builds JSON objects that describe the device, its screen and OS build, and an app package, each
 * from a Context the caller passes in. Each method fills a new JSONObject with values from
 * DeviceUtils, NetworkUtils, ConfigHelper and Build, under keys decoded at call time. An exception
 * while filling is logged through Logger2, and the partly filled object is still returned, so
 * callers can get fewer fields than usual. ConfigHelper.containsMarker() decides which set of
 * identifiers getDeviceInfo adds and whether getBuildInfo adds two more OS properties. getAppInfo
 * passes the context's own package to buildAppInfo.
 */
package sdk.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import app.ad.util.ConfigHelper;
import app.ad.util.Logger2;
import app.ad.util.AppContextHolder;
import app.ad.util.UuidGenerator;
import app.ad.util.device.DeviceUtils;
import app.net.util.NetworkUtils;

import java.util.Locale;

import org.json.JSONObject;

public final class DeviceInfoJson {

    /**
     * The fields before the branch are attempted on every call: locale, language, country, an OS
     * property, network type and state, SIM operator, a generated id and the session id.
     */
    public static JSONObject getDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 225), DeviceUtils.getLocale());
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 108), DeviceUtils.getLanguageCode());
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 57), DeviceUtils.getCountryCode());
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 127), DeviceUtils.getOsProperty());
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 10), NetworkUtils.getNetworkType2(context));
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 16), NetworkUtils.getNetStateName(context));
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 70), NetworkUtils.getSimOperator(context));
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 119), UuidGenerator.randomId());
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 71), AppContextHolder.getSessionId());
            // When the marker is present, only the advertising id and the boolean provider result
            // are added, in place of the IMEI, unique id, string provider result, Android id,
            // local IP, version name, channel and model.
            if (ConfigHelper.containsMarker()) {
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 216), AdvertisingIdHelper.d().c());
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 76), ConfigHelper.invokeBooleanProvider(context));
            } else {
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 220), DeviceUtils.getEncodedImei(context));
                deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), DeviceUtils.getUniqueId(context));
                deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 251), ConfigHelper.invokeStringProvider(context));
                deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 198), DeviceUtils.getAndroidId(context));
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 147), NetworkUtils.getLocalIpBase64());
                deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 121), ConfigHelper.getVersionName(context));
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 148), ConfigHelper.getChannel(context));
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 69), ConfigHelper.getDeviceModel(context));
            }
            // This put comes after both branches, so the user agent is present in either case
            // unless an earlier put threw.
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 104), DeviceUtils.getUserAgent());
        } catch (Exception e) {
            // Catching Exception covers a JSONException from put and failures inside the helpers.
            // Keys added before the failing one are kept, and later ones are skipped.
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 242), e);
        }

        // Never null: at worst an empty object is returned.
        return deviceInfo;
    }

    /**
     * Describes the screen, the hardware and the OS build, using the same catch-log-return pattern
     * as getDeviceInfo.
     */
    public static JSONObject getBuildInfo(Context context) {
        JSONObject buildInfo = new JSONObject();
        try {
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 86), DeviceUtils.getMinScreenSide(context));
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 76), DeviceUtils.getMaxScreenSide(context));
            // If the density is fractional, the cast drops the fraction. For example, 2.75 is
            // stored as 2.
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 103), (int) DeviceUtils.getScreenDensity(context));
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 232), Build.MODEL);
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 57), Build.DEVICE);
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 73), DeviceUtils.getOsVersion(context));
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 169), DeviceUtils.getIncrementalVersion());
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 201), DeviceUtils.getSystemPropertyPair());
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 138), ConfigHelper.getMode());
            // Lower-casing with Locale.US keeps the result the same whatever the device's locale,
            // for example under Turkish dotted and dotless i rules.
            buildInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 170), Build.MANUFACTURER.toLowerCase(Locale.US));
            // The marker flag is stored as a boolean. The same test picks the branch in
            // getDeviceInfo and the optional pair below.
            buildInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 202), ConfigHelper.containsMarker());
            // This value is a decoded constant, not something read from the device.
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 90));
            if (ConfigHelper.containsMarker()) {
                buildInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 245), DeviceUtils.getOsPropertyThird());
                buildInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 86), DeviceUtils.getOsPropertyAlt());
            }
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 185), e);
        }

        return buildInfo;
    }

    /**
     * Returns null at once for a null context or a null or empty package name. Otherwise it
     * returns a non-null object, which may be only partly filled.
     */
    public static JSONObject buildAppInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 56), DeviceUtils.getPropertyState());
            appInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 74), packageName);
            // The version code is looked up for the given package, which need not be the caller's
            // own.
            appInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 18), DeviceUtils.getVersionCode(context, packageName));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 59), e);
        }

        return appInfo;
    }

    public static JSONObject getAppInfo(Context context) {
        // A null context gives null. Otherwise buildAppInfo still returns null if the context's
        // package name is empty.
        return context != null ? buildAppInfo(context, context.getPackageName()) : null;
    }
}
