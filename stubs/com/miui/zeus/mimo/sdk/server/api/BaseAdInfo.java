// Stand-in for the Mimo ad SDK's server.api.BaseAdInfo (SDK not on Maven Central): the ad-info data object
// the SDK parses from its server's answer. No server answers here, so only the tree's own code fills it; the
// launch activity and click type it is handed are not kept, as nothing reads them.
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;
import android.text.SpannableString;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;
import java.util.Map;

public class BaseAdInfo {
    public long id;
    public String packageName;
    public String brand;
    public String iconUrl;
    public String deeplink;
    public String validationInfo;
    public String upId;
    public String downloadStartActivityClassName;
    public long downloadStartTime;
    public boolean popupActivate;
    public Parameters parameters;
    public String assetImageUrl;
    public String templateType;
    public String videoUrl;
    public String imgLocalPath;
    public String summary;
    public String videoLocalPath;
    public String landingPageUrl;
    public String appPrivacy;
    public String appPermission;
    public String adMark;
    public String iconLocalPath;
    public String buttonName;
    public String appVersion;
    public String appDeveloper;
    public String h5Template;
    public String floatCardData;
    public String bannerText;
    public String appName;
    public String actionUrl;
    public String title;
    public String templateAppName;
    public String jumpTargetType;
    public String adPassBack;
    public int targetType;
    public int adStyle;
    public long refreshInterval;
    public int circulationMaxTime;
    public List<String> imageList;
    public List<String> appScreenshotUrls;
    public List<String> viewMonitorUrls;
    public List<String> clickMonitorUrls;
    public List<String> playMonitorUrls;
    public List<String> stopMonitorUrls;
    public List<String> finishMonitorUrls;
    public Map<String, String> appScreenshotsLocalPath;
    public boolean videoAd;
    public boolean appDownloadAd;
    public boolean useAppElements;
    public boolean useMsaDiskLruCache;
    public boolean aa;
    public boolean autoSkip;
    public int skipMode;
    public String dspWeight;

    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBrand() {
        return brand;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public String getUpId() {
        return upId;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public boolean isPopupActivate() {
        return popupActivate;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public String getAssetImageUrl() {
        return assetImageUrl;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public String getSummary() {
        return summary;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getAppPrivacy() {
        return appPrivacy;
    }

    public String getAppPermission() {
        return appPermission;
    }

    public String getAdMark() {
        return adMark;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public void setIconLocalPath(String iconLocalPath) {
        this.iconLocalPath = iconLocalPath;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public String getH5Template() {
        return h5Template;
    }

    public String getFloatCardData() {
        return floatCardData;
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getAppName() {
        return appName;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTemplateAppName() {
        return templateAppName;
    }

    public String getJumpTargetType() {
        return jumpTargetType;
    }

    public String getAdPassBack() {
        return adPassBack;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getCirculationMaxTime() {
        return circulationMaxTime;
    }

    public void setCirculationMaxTime(int circulationMaxTime) {
        this.circulationMaxTime = circulationMaxTime;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public List<String> getAppScreenshotUrls() {
        return appScreenshotUrls;
    }

    public List<String> getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    public List<String> getPlayMonitorUrls() {
        return playMonitorUrls;
    }

    public List<String> getStopMonitorUrls() {
        return stopMonitorUrls;
    }

    public List<String> getFinishMonitorUrls() {
        return finishMonitorUrls;
    }

    public void setAppScreenshotsLocalPath(Map<String, String> appScreenshotsLocalPath) {
        this.appScreenshotsLocalPath = appScreenshotsLocalPath;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public void setLaunchActivity(Activity activity) {
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public boolean isAppDownloadAd() {
        return appDownloadAd;
    }

    public boolean isUseAppElements() {
        return useAppElements;
    }

    public boolean isUseMsaDiskLruCache() {
        return useMsaDiskLruCache;
    }

    public boolean isAA() {
        return aa;
    }

    public boolean rewardAutoSkip() {
        return autoSkip;
    }

    public JSONArray getDspWeight() {
        if (dspWeight == null) {
            return null;
        }
        try {
            return new JSONArray(dspWeight);
        } catch (JSONException e) {
            return null;
        }
    }

    public CharSequence getAdMarkSpannable() {
        return adMark == null ? "" : new SpannableString(adMark);
    }

    public String getFirstAssetUrl() {
        if (imageList != null && !imageList.isEmpty()) {
            return imageList.get(0);
        }
        return assetImageUrl;
    }

    public static int getSkipMode(BaseAdInfo info, int defaultMode) {
        return info == null || info.skipMode <= 0 ? defaultMode : info.skipMode;
    }

    public boolean isShowSkipButton(long position, long duration, long skipSeconds, boolean passed) {
        return passed || position >= skipSeconds * 1000L || position >= duration;
    }

    public boolean isShowSkipButton(long position, long duration, long skipSeconds, long maxSeconds, boolean passed) {
        return passed || position >= Math.min(skipSeconds, maxSeconds) * 1000L || position >= duration;
    }

    public BaseAdInfo cloneByJson() {
        Gson gson = GsonHolder.b();
        return gson.fromJson(gson.toJson(this), BaseAdInfo.class);
    }

    public void setClickEventType(ClickEventType clickEventType) {
    }
}
