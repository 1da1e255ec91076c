/*
 * Gathers device, OS and app attributes for analytics, keeping some in public fields and reading
 * the rest on demand. A lazily created shared instance holds the fields. loadDeviceInfo fills most
 * of them from DeviceKit, android.os.Build and the default Locale. The getters pass each call to
 * DeviceKit, ConfigStore, DeviceIdentity, SettingsHelper or KvStore and do not cache the result.
 * Fields keep their initial values until loadDeviceInfo runs, and it never sets appKey, deviceTag
 * or launchCount.
 */
package app.analytics.device;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.devicekit.DeviceKit;
import com.settings.SettingsHelper;

import app.analytics.core2.StatAgent;
import app.config.store.ConfigStore;
import app.device.identity.DeviceIdentity;
import app.net.ipcity.KvStore;

import java.util.Locale;

public class DeviceInfo {
    /**
     * Created on the first getInstance call; the public constructor can still make separate
     * instances that this field does not hold.
     */
    public static DeviceInfo instance    = null;
    public String appKey         = "";
    public String sdkVersion     = "";
    public String installTime = "";
    public String userAgent      = "";
    public String buildId        = "";
    public String platform       = "";
    public String carrier        = "";
    public String manufacturer = "";
    public String deviceTag      = Base64DecryptUtils.decrypt(new byte[]{},195);
    public String osVersion      = "";
    public String brand          = "";
    public String model          = "";
    public String country = "";
    public String channel = Base64DecryptUtils.decrypt(new byte[]{},71);
    public String region = "";
    public int launchCount = 0;

    static public DeviceInfo getInstance() {
        if(null == instance) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public DeviceInfo(){
    }

    public String getDeviceToken() {
        return SettingsHelper.fetchConfig(HexDecryptUtils.decrypt(new byte[]{},245));
    }

    public String getSourceHash() {
        return DeviceIdentity.getInstance().getSourceHash();
    }

    public String getSignature() {
        return DeviceKit.getSignature();
    }

    public String getRegionCode() {
        return DeviceKit.getRegionCode();
    }

    public String getStoreName() {
        return DeviceKit.getStoreName();
    }

    public String getDeviceIdentifier() {
        // Returns ConfigStore's endpoint field, not a value from DeviceKit.
        return ConfigStore.getInstance().endpoint;
    }

    public String getOsBuild() {
        return DeviceKit.getOsBuild();
    }

    public String getCpuCoreCount() {
        // String.valueOf turns the int count into text, so a four-core device yields "4".
        return String.valueOf(DeviceKit.getCpuCoreCount());
    }

    public String getChannelName() {
        return DeviceKit.getChannelName();
    }

    public String getPlatformName() {
        return DeviceKit.getPlatformName();
    }

    public String getEncodedAppKey() {
        // Reads StatAgent's shared context on each call, so the result depends on that context
        // being set.
        return DeviceKit.encodeAppKey(StatAgent.getInstance().context);
    }

    /**
     * Overwrites the cached fields with current values on every call. installTime is taken from
     * StatAgent's report type and buildId from DeviceKit's device id.
     */
    public void loadDeviceInfo() {
        this.sdkVersion = DeviceKit.getSdkVersion();
        this.installTime = StatAgent.getInstance().getReportType();
        this.userAgent = DeviceKit.getUserAgent();
        this.buildId = DeviceKit.getDeviceId();
        this.platform = DeviceKit.getPlatform();
        this.carrier = DeviceKit.getCarrier();
        this.manufacturer = DeviceKit.getManufacturer();
        this.osVersion = Build.VERSION.RELEASE;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        this.country = Locale.getDefault().getCountry();
        this.region = DeviceKit.getRegion();
        // The channel string depends on DeviceKit's channel type: 2 selects one HexDecryptUtils
        // string, and any other value selects the other.
        int kind = DeviceKit.getChannelType();
        if(kind == 2) {
            this.channel = HexDecryptUtils.decrypt(new byte[]{},211);
        }else {
            this.channel = HexDecryptUtils.decrypt(new byte[]{},73);
        }
    }

    public String getProcessName() {
        return DeviceKit.getProcessName();
    }

    public String getCarrierInfo() {
        return DeviceKit.getCarrierInfo();
    }

    public int getScreenWidth() {
        return DeviceKit.getScreenWidth();
    }

    public String getAndroidId() {
        return DeviceKit.getAndroidId();
    }

    public String getAppKey() {
        // Returns ConfigStore's region field.
        return ConfigStore.getInstance().region;
    }

    public String getHashedAppKey() {
        return ConfigStore.getInstance().getZid(StatAgent.getInstance().context);
    }

    public int getLaunchCount() {
        // Read from KvStore on every call, with 0 as the default. The launchCount field is not
        // updated by it.
        return KvStore.getInt(HexDecryptUtils.decrypt(new byte[]{},195), 0);
    }

    public String getDeviceFingerprint() {
        return ConfigStore.getInstance().getSid();
    }
}
