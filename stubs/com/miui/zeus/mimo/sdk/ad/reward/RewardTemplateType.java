// Stand-in for the Mimo ad SDK's ad.reward.RewardTemplateType (SDK not on Maven Central): the reward-video
// templates. The SDK maps the server's template names to them; here a type is found by its own name.
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplateType {
    TEMPLATE_DEFAULT(false), TEMPLATE_6(true), TEMPLATE_6_HORIZONTAL(true);

    private final boolean needAppIcon;

    RewardTemplateType(boolean needAppIcon) {
        this.needAppIcon = needAppIcon;
    }

    public static RewardTemplateType typeOf(BaseAdInfo adInfo) {
        String templateType = adInfo == null ? null : adInfo.getTemplateType();
        for (RewardTemplateType type : values()) {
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
