package sdk.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import app.ad.util.ConfigHelper;
import ads.lib.core.internal.common.sdk.Logger2;
import app.ad.util.SdkGlobals;
import app.ad.util.UuidGenerator;
import ads.lib.core.internal.common.sdk.info.DeviceInfo;
import app.net.util.NetworkUtils;

import java.util.Locale;

import org.json.JSONObject;

public final class DeviceInfoJson {

    public static JSONObject getDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 225), DeviceInfo.getLocaleString());
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 108), DeviceInfo.getLanguageCode());
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 57), DeviceInfo.getCountryCode());
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 127), DeviceInfo.getOsProperty());
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 10), NetworkUtils.getNetworkType2(context));
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 16), NetworkUtils.getNetStateName(context));
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 70), NetworkUtils.getSimOperator(context));
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 119), UuidGenerator.randomId());
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 71), SdkGlobals.getSdkInfo());
            if (ConfigHelper.isFeatureD()) {
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 216), AdvertisingIdHelper.d().c());
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 76), ConfigHelper.invokeBooleanProvider(context));
            } else {
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 220), DeviceInfo.getEncodedImei(context));
                deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), DeviceInfo.getUniqueId(context));
                deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 251), ConfigHelper.invokeStringProvider(context));
                deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 198), DeviceInfo.getAndroidId(context));
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 147), NetworkUtils.getLocalIpBase64());
                deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 121), ConfigHelper.getVersionName(context));
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 148), ConfigHelper.getChannel(context));
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 69), ConfigHelper.getDeviceModel(context));
            }
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 104), DeviceInfo.getUserAgent());
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 242), e);
        }

        return deviceInfo;
    }

    public static JSONObject getBuildInfo(Context context) {
        JSONObject buildInfo = new JSONObject();
        try {
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 86), DeviceInfo.getMinScreenSide(context));
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 76), DeviceInfo.getMaxScreenSide(context));
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 103), (int) DeviceInfo.getDensity(context));
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 232), Build.MODEL);
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 57), Build.DEVICE);
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 73), DeviceInfo.getOsVersion(context));
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 169), DeviceInfo.getIncrementalVersion());
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 201), DeviceInfo.getSystemPropertyPair());
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 138), ConfigHelper.getMode());
            buildInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 170), Build.MANUFACTURER.toLowerCase(Locale.US));
            buildInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 202), ConfigHelper.isFeatureD());
            buildInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 90));
            if (ConfigHelper.isFeatureD()) {
                buildInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 245), DeviceInfo.getOsPropertyThird());
                buildInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 86), DeviceInfo.getOsPropertyAlt());
            }
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 185), e);
        }

        return buildInfo;
    }

    public static JSONObject buildAppInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 56), DeviceInfo.getDeviceFlavor());
            appInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 74), packageName);
            appInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 18), DeviceInfo.getVersionCode(context, packageName));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 59), e);
        }

        return appInfo;
    }

    public static JSONObject getAppInfo(Context context) {
        return context != null ? buildAppInfo(context, context.getPackageName()) : null;
    }
}
