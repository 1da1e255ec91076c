/*
 * Holds one cached ad as a flat record that Gson can turn to and from JSON, built from a
 * BaseAdInfo and its Parameters by fromAdInfo. The pop and install timing values stay as the raw
 * strings taken from Parameters. Their getters parse them on every call as counts multiplied by
 * TimeUtils.MINUTE_MILLIS and fall back to a fixed default when the string is empty, not numeric
 * or not positive. getId and getCacheTime are what AdCacheStore uses to match and order entries.
 */
package app.ad.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.util.Logger2;
import app.ad.util.TimeUtils;

public class CacheDatabaseHelper {
    /**
     * Identity of the entry: AdCacheStore.indexOf compares this value, not object equality.
     */
    public long id;
    public String packageName;
    /**
     * Supplied by the caller of fromAdInfo, not taken from the ad; saveItems sorts entries on it
     * in ascending order.
     */
    public long cacheTime;
    public String brand;
    public String iconUrl;
    public String deeplink;
    public String validationInfo;
    public String upId;
    public String downloadStartActivityClassName;
    public String popStyle;
    public String popExposedTime;
    public String popExposedIntervalTime;
    public String installCacheTime;
    public String popScene;

    /**
     * Returns null when baseAdInfo is null or has no Parameters, so every built entry has its
     * Parameters fields set; those values are stored unparsed.
     */
    public static CacheDatabaseHelper fromAdInfo(BaseAdInfo baseAdInfo, long cacheTime) {
        if (baseAdInfo != null) {
            BaseAdInfo.Parameters parameters = baseAdInfo.getParameters();
            if (parameters == null)
                return null;
            CacheDatabaseHelper database = new CacheDatabaseHelper();
            database.setId(baseAdInfo.getId());
            database.setPackageName(baseAdInfo.getPackageName());
            database.setCacheTime(cacheTime);
            database.setBrand(baseAdInfo.getBrand());
            database.setIconUrl(baseAdInfo.getIconUrl());
            database.setDeeplink(baseAdInfo.getDeeplink());
            database.setValidationInfo(baseAdInfo.getValidationInfo());
            database.setUpId(baseAdInfo.getUpId());
            database.setDownloadStartActivityClassName(baseAdInfo.getDownloadStartActivityClassName());

            database.setPopStyle(parameters.popStyle);
            database.setPopExposedTime(parameters.popExposedTime);
            database.setPopExposedIntervalTime(parameters.popExposedIntervalTime);
            database.setInstallCacheTime(parameters.installCacheTime);
            database.setPopScene(parameters.popScene);

            return database;
        }
        return null;
    }

    public void setPopExposedTime(String popExposedTime) {
        this.popExposedTime = popExposedTime;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }


    /**
     * "30" yields 30 * MINUTE_MILLIS; "0", a negative number or text that fails to parse leaves a
     * value that is not positive, so TimeUtils.DEFAULT_INSTALL_CACHE_TIME is returned instead.
     */
    public long getInstallCacheTime() {
        if (!TextUtils.isEmpty(installCacheTime)) {
            // -1 is the failure marker: it survives a parse exception and then fails the > 0
            // check.
            long parseLong = -1;
            try {
                parseLong = Long.parseLong(installCacheTime);
                parseLong = TimeUtils.MINUTE_MILLIS * parseLong;
            } catch (Exception e) {
                Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 196), e.getMessage());
            }
            if (parseLong > 0) {
                return parseLong;
            }
        }
        return TimeUtils.DEFAULT_INSTALL_CACHE_TIME;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPopExposedIntervalTime(String popExposedIntervalTime) {
        this.popExposedIntervalTime = popExposedIntervalTime;
    }

    public void setDownloadStartActivityClassName(String downloadStartActivityClassName) {
        this.downloadStartActivityClassName = downloadStartActivityClassName;
    }

    public String getUpId() {
        return upId;
    }

    public void setInstallCacheTime(String installCacheTime) {
        this.installCacheTime = installCacheTime;
    }


    /**
     * Only 0 and 1 pass through; empty input gives 0, "1" gives 1, and "2" or unparsable text
     * (left at -1) is mapped to 0.
     */
    public int getPopScene() {
        if (TextUtils.isEmpty(popScene)) {
            return 0;
        }
        int parseInt = -1;
        try {
            parseInt = Integer.parseInt(popScene);
        } catch (Exception e) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 244), e.getMessage());
        }
        if (parseInt < 0 || parseInt > 1)
            return 0;
        return parseInt;
    }


    public String getDeeplink() {
        return deeplink;
    }

    /**
     * Same parsing as getInstallCacheTime but with a fallback of 15 times MINUTE_MILLIS; "10"
     * yields 10 * MINUTE_MILLIS, while "-3" yields the fallback.
     */
    public long getPopExposedIntervalTime() {
        if (!TextUtils.isEmpty(popExposedIntervalTime)) {
            long parseLong = -1;
            try {
                parseLong = Long.parseLong(popExposedIntervalTime);
                parseLong = TimeUtils.MINUTE_MILLIS * parseLong;
            } catch (Exception e) {
                Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 127), e.getMessage());
            }
            if (parseLong > 0) {
                return parseLong;
            }
        }
        return TimeUtils.MINUTE_MILLIS * 15;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public void setPopScene(String popScene) {
        this.popScene = popScene;
    }

    public String getBrand() {
        return brand;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setValidationInfo(String validationInfo) {
        this.validationInfo = validationInfo;
    }

    /**
     * Follows the same pattern with a fallback of 5 times MINUTE_MILLIS, so an empty
     * popExposedTime gives the same result as "5".
     */
    public long getPopExposedTime() {
        if (!TextUtils.isEmpty(popExposedTime)) {
            long parseLong = -1;
            try {
                parseLong = Long.parseLong(popExposedTime);
                parseLong = TimeUtils.MINUTE_MILLIS * parseLong;
            } catch (Exception e) {
                Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 233), e.getMessage());
            }
            if (parseLong > 0) {
                return parseLong;
            }
        }
        return TimeUtils.MINUTE_MILLIS * 5;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Returned exactly as stored; unlike the timing fields it is never parsed.
     */
    public String getPopStyle() {
        return popStyle;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getId() {
        return id;
    }
}
