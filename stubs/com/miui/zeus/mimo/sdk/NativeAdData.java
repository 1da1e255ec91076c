// Stand-in for the Mimo ad SDK's NativeAdData (SDK not on Maven Central): the read-only view of a loaded
// native ad that the tree's NativeAdDataWrapper implements.
package com.miui.zeus.mimo.sdk;

import java.util.List;

public interface NativeAdData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImageList();

    String getVideoUrl();

    String getAdMark();

    int getAdType();

    int getAdStyle();

    String getButtonText();

    String getAppDeveloper();

    String getAppVersion();

    String getAppName();

    String getAppPermission();

    String getAppPrivacy();
}
