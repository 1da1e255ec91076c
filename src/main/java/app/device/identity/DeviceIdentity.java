/*
 * Keeps one device identifier for the app and stores it in MMKV, along with a tag saying which
 * source it came from. getDeviceUuid and initDeviceId both lead to resolveDeviceId. That method
 * keeps a stored id if it passes isValidId. Otherwise it hashes a supplied id, or calls
 * generateFallbackId, which tries hardware, serial, carrier, brand, build and boot-time values in
 * turn. The fields deviceUuid, sourceType, retryCount and firstAttemptTime live on the one shared
 * instance and carry state between these calls.
 */
package app.device.identity;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.deviceinfo.DeviceInfo;
import com.tencent.mmkv.MMKV;

import app.bootstrap.LauncherSdk;
import app.net.ipcity.LogUtils;
import app.net.ipcity.KvStore;
import app.net.ipcity.Base64Codec;

import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceIdentity {
    public static DeviceIdentity instance;
    public String deviceUuid;
    public String sourceType;
    public int retryCount;
    public long firstAttemptTime;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DeviceIdentity getInstance() {
        if (instance == null) {
            instance = new DeviceIdentity();
        }
        return instance;
    }

    /**
     * Re-reads the stored id on every call, so a value written elsewhere is picked up. While it is
     * empty and the launcher is ready, the first call only records the time. A later call retries
     * only once more than 1500 ms have passed. For example, a first call at 10000 is followed by a
     * call at 11000 that does nothing and a call at 11600 that retries. firstAttemptTime is never
     * reset, so every call after that point retries.
     */
    public String getDeviceUuid() {
        deviceUuid = KvStore.getString(Base64DecryptUtils.decrypt(new byte[0], 142), "");
        if (TextUtils.isEmpty(deviceUuid) && LauncherSdk.getInstance().isReady()) {
            long j = firstAttemptTime;
            long currentTimeMillis = System.currentTimeMillis();
            if (j == 0) {
                firstAttemptTime = currentTimeMillis;
            } else if (currentTimeMillis - j > 1500) {
                retryCount++;
                // Passes true, so the fallback chain can run even when the launcher has no
                // context.
                resolveDeviceId(DeviceInfo.getPreferredId(), true);
            }
        }

        return deviceUuid;
    }

    public String getSourceHash() {
        // sourceType is cached in the field; storage is read only while it is empty, and a
        // constant is used when storage is empty too.
        if (TextUtils.isEmpty(this.sourceType)) {
            this.sourceType = KvStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[0], 206), "");
            if (TextUtils.isEmpty(this.sourceType)) {
                this.sourceType = Base64DecryptUtils.decrypt(new byte[0], 19);
            }
        }


        // Returns the Base64 of the tag's bytes, not the tag itself.
        String encoded = Base64Codec.encode(this.sourceType.getBytes());

        String logMsg = new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 8)).append(encoded).toString();
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 91), logMsg);

        return encoded;
    }

    public boolean isValidId(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // matches() must match the whole value, so an id is rejected only when all of it fits the
        // pattern.
        return !Pattern.compile(Base64DecryptUtils.decrypt(new byte[0], 64)).matcher(value).matches();
    }

    public void resolveDeviceId(String str, boolean isAccessibilityMode) {
        this.deviceUuid = KvStore.getString(HexDecryptUtils.decrypt(new byte[0], 74), "");
        // A valid stored id wins, and nothing is recomputed or rewritten.
        if (isValidId(this.deviceUuid)) {
            return;
        }
        if (this.retryCount > 0 || !TextUtils.isEmpty(str)) {
            String message = new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 156)).append(str).toString();
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[0], 49), message);
            if (isValidId(str)) {
                this.sourceType = Base64DecryptUtils.decrypt(new byte[0], 80);
                // nameUUIDFromBytes is an MD5-based UUID, so the same input always gives the same
                // id across runs.
                this.deviceUuid = UUID.nameUUIDFromBytes(str.getBytes()).toString();
                KvStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[0], 192), this.deviceUuid);
                KvStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[0], 125), this.sourceType);
            } else if (LauncherSdk.getInstance().getContext() != null || isAccessibilityMode) {
                generateFallbackId();
            }
        } else {
            this.retryCount++;
        }
    }


    public void initDeviceId(String id) {
        resolveDeviceId(id, false);
    }

    // Tries several device identifiers in turn until one passes isValidId.
    public final void generateFallbackId() {
        String deviceId;
        // Each step below runs only while deviceUuid is still invalid, and each successful step
        // sets sourceType and deviceUuid together. The log lines run even when the value is empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // A concatenation is empty only when both parts render as empty text.
            deviceId = DeviceInfo.getLegacySerial() + DeviceInfo.getHardware();

            if (!TextUtils.isEmpty(deviceId)) {
                this.sourceType = DeviceInfo.getHardware() + Base64DecryptUtils.decrypt(new byte[0], 189);
                this.deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
            }

            String message = new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 158)).append(deviceId).toString();
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 227), message);
        }

        if (!isValidId(this.deviceUuid)) {
            deviceId = DeviceInfo.getCachedSerial();

            if (!TextUtils.isEmpty(deviceId)) {
                this.sourceType = new StringBuilder(deviceId).append(HexDecryptUtils.decrypt(new byte[0], 74)).toString();
                this.deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
            }

            String message = new StringBuilder(HexDecryptUtils.decrypt(new byte[0], 173)).append(deviceId).toString();
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 207), message);
        }

        if (!isValidId(this.deviceUuid)) {
            deviceId = DeviceInfo.getCarrierInfo();

            if (!TextUtils.isEmpty(deviceId)) {
                this.sourceType = new StringBuilder(deviceId).append(Base64DecryptUtils.decrypt(new byte[0], 200)).toString();
                this.deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
            }

            String message = new StringBuilder(HexDecryptUtils.decrypt(new byte[0], 136)).append(deviceId).toString();
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 54), message);
        }

        if (!isValidId(this.deviceUuid)) {
            deviceId = DeviceInfo.getBrand();

            // This step applies only to two particular brands; every other brand falls through
            // unchanged.
            if (!TextUtils.isEmpty(deviceId) && (deviceId.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[0], 57)) || deviceId.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[0], 127)))) {

                deviceId = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardware();

                if (!TextUtils.isEmpty(deviceId)) {
                    this.sourceType = DeviceInfo.getHardware() + HexDecryptUtils.decrypt(new byte[0], 8);
                    this.deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
                }

                String message = new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 60)).append(deviceId).toString();
                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[0], 144), message);
            }
        }

        if (!isValidId(this.deviceUuid) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = DeviceInfo.getSerialNumber();

            // One particular serial value is treated as unusable and skipped.
            if (!TextUtils.isEmpty(deviceId) && !deviceId.equals(Base64DecryptUtils.decrypt(new byte[0], 199))) {
                // The serial is paired with the build id, and the tag is built from the build id.
                deviceId = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();

                if (!TextUtils.isEmpty(deviceId)) {
                    this.sourceType = DeviceInfo.getBuildId() + Base64DecryptUtils.decrypt(new byte[0], 160);
                    this.deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
                }

                String message = new StringBuilder(HexDecryptUtils.decrypt(new byte[0], 30)).append(deviceId).toString();
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[0], 117), message);
            }
        }

        if (!isValidId(this.deviceUuid)) {
            // Boot time plus hardware is the last computed source before the constant.
            deviceId = DeviceInfo.getBootTimeMillis() + DeviceInfo.getHardware();

            if (!TextUtils.isEmpty(deviceId)) {
                this.sourceType = DeviceInfo.getHardware() + HexDecryptUtils.decrypt(new byte[0], 125);
                this.deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
            }

            String message = new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 21)).append(deviceId).toString();
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[0], 173), message);
        }

        if (!isValidId(this.deviceUuid)) {
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[0], 208), HexDecryptUtils.decrypt(new byte[0], 10));
            // This constant replaces the id without touching sourceType, so the tag kept is the
            // one from the last step that had non-empty input.
            this.deviceUuid = Base64DecryptUtils.decrypt(new byte[0], 224);
        }

        // Storage is written only when the id differs from the constant compared here, so that
        // value is never persisted.
        if (!this.deviceUuid.equals(Base64DecryptUtils.decrypt(new byte[0], 186))) {
            KvStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[0], 180), this.deviceUuid);
            KvStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[0], 0), this.sourceType);
        }
    }
}
