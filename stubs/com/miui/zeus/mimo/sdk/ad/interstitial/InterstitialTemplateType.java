// Stand-in for the Mimo ad SDK's ad.interstitial.InterstitialTemplateType (SDK not on Maven Central): the
// interstitial templates its callers name. The SDK maps the server's template names to them; here a type is found by
// its own name (else none, null), and no type asks for the app icon to be downloaded.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_GH, TEMPLATE_DEFAULT_GH, TEMPLATE_CD, TEMPLATE_CD_HORIZONTAL, TEMPLATE_DEFAULT_CD,
    TEMPLATE_DEFAULT_CD_HORIZONTAL;

    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        String templateType = adInfo == null ? null : adInfo.getTemplateType();
        for (InterstitialTemplateType type : values()) {
            if (type.name().equalsIgnoreCase(templateType)) {
                return type;
            }
        }
        return null;
    }

    public boolean isNeedDownloadAppIconResource() {
        return false;
    }
}
