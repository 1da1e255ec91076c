/*
 * Computes boolean build flags once, when the class loads, from android.os.Build fields and from
 * properties read through ReflectStringCaller.getProperty, comparing each against strings produced
 * by the decrypt helpers.
 */
package app.ad.util;

import android.os.Build;
import android.text.TextUtils;

import app.device.info.ReflectStringCaller;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BuildInfo extends Build {
    public static final boolean isIncrementalBuild;
    public static final boolean isUserBuild;
    public static final boolean isSpecialDevice;
    public static final boolean containsMarker;

    /**
     * True when the property value contains the decrypted marker; the static block calls it and
     * drops the result.
     */
    public static boolean checkBuildMarker() {
        String value = ReflectStringCaller.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 8));
        return value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 226));
    }

    static {
        // False when INCREMENTAL is null or empty, without running the match.
        isIncrementalBuild = !TextUtils.isEmpty(Build.VERSION.INCREMENTAL) && Build.VERSION.INCREMENTAL.matches(Base64DecryptUtils.decrypt(new byte[]{}, 69));

        String buildType = Build.TYPE;
        // Depends on isIncrementalBuild, so that flag must be assigned first; a build whose
        // INCREMENTAL matches the pattern is never counted here.
        isUserBuild = (Base64DecryptUtils.decrypt(new byte[]{}, 158)).equals(buildType) && !isIncrementalBuild;

        isSpecialDevice = ReflectStringCaller.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 155), "").endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 96))
                || ReflectStringCaller.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 248), "").endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 125));

        String value = ReflectStringCaller.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 228));
        Base64DecryptUtils.decrypt(new byte[]{}, 64).equals(value);

        containsMarker = ReflectStringCaller.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 15), "").contains(HexDecryptUtils.decrypt(new byte[]{}, 155));
        checkBuildMarker();
    }
}
