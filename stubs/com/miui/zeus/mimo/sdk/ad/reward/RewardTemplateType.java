// Stand-in for the Mimo ad SDK's ad.reward.RewardTemplateType (SDK not on Maven Central): the reward-video
// templates its callers name. The SDK maps the server's template names to them; here a type is found by its own name
// (else none, null), and no type asks for the app icon to be downloaded.
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplateType {
    TEMPLATE_6, TEMPLATE_6_HORIZONTAL;

    public static RewardTemplateType typeOf(BaseAdInfo adInfo) {
        String templateType = adInfo == null ? null : adInfo.getTemplateType();
        for (RewardTemplateType type : values()) {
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
