// Stand-in for the Mimo ad SDK's ad.interstitial.InterstitialTemplateType (SDK not on Maven Central): the
// interstitial templates. The SDK maps the server's template names to them; here a type is found by its own name.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT(false), TEMPLATE_GH(true), TEMPLATE_DEFAULT_GH(true), TEMPLATE_CD(true),
    TEMPLATE_CD_HORIZONTAL(true), TEMPLATE_DEFAULT_CD(true), TEMPLATE_DEFAULT_CD_HORIZONTAL(true);

    private final boolean needAppIcon;

    InterstitialTemplateType(boolean needAppIcon) {
        this.needAppIcon = needAppIcon;
    }

    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        String templateType = adInfo == null ? null : adInfo.getTemplateType();
        for (InterstitialTemplateType type : values()) {
            if (type.name().equalsIgnoreCase(templateType)) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needAppIcon;
    }
}
