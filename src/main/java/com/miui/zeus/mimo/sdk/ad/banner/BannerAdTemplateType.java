/*
 * Picks a banner layout for an ad from its template-type string and supplies, per template, the
 * layout resource id, the five-elements text colour and whether that text gets a shadow layer.
 * typeOf walks each constant's list of supported type names in declaration order and returns the
 * first owner of a matching name, defaulting to TEMPLATE_1.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.util.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public enum BannerAdTemplateType {
    TEMPLATE_1 {
        @Override
        public int getLayoutId(boolean sdk) {
            // The name gains a _default suffix when sdk is false, giving
            // mimo_banner_template_1_default; ResourceIds resolves the name to an id at call time.
            String resName = "mimo_banner_template_1";
            if (!sdk) {
                resName += "_default";
            }
            return ResourceIds.getLayoutId(resName);
        }

        @Override
        public int getFiveElementsTextColor() {
            return Color.parseColor("");
        }

        @Override
        public List<String> getSupportTemplateTypes() {
            // Each base name gets a 1 appended, so this list is just bannerB1; a fresh list is
            // built on every call.
            String[] types = {"bannerB"};
            List<String> list = new ArrayList<>();
            for (String type : types) {
                list.add(type + "1");
            }
            return list;
        }

        @Override
        public boolean isFiveElementsHasShadowLayer() {
            return true;
        }

    },
    TEMPLATE_2 {
        @Override
        public int getLayoutId(boolean sdk) {
            String resName = "mimo_banner_template_2";
            if (!sdk) {
                resName += "_default";
            }
            return ResourceIds.getLayoutId(resName);
        }

        @Override
        public int getFiveElementsTextColor() {
            return Color.parseColor("");
        }

        @Override
        public List<String> getSupportTemplateTypes() {
            // Yields bannerA1, bannerC1, bannerD1 and bannerE1, so an ad whose template type is
            // bannerC1 maps to TEMPLATE_2.
            String[] types = {"bannerA", "bannerC", "bannerD", "bannerE"};
            List<String> list = new ArrayList<>();
            for (String type : types) {
                list.add(type + "1");
            }
            return list;
        }
    };

    /**
     * 根据广告的模板，取已适配的模板类型
     *
     * @param baseAdInfo 广告数据源
     * @return 模板类型
     */
    public static BannerAdTemplateType typeOf(BaseAdInfo baseAdInfo) {
        // baseAdInfo must not be null; a null or empty template type returns TEMPLATE_1 without
        // scanning.
        String templateType = baseAdInfo.getTemplateType();
        if (TextUtils.isEmpty(templateType)) {
            return TEMPLATE_1;
        }
        for (BannerAdTemplateType type : values()) {
            for (String t : type.getSupportTemplateTypes()) {
                if (TextUtils.equals(t, templateType)) {
                    return type;
                }
            }
        }
        return TEMPLATE_1;
    }

    public abstract int getLayoutId(boolean sdk);

    public abstract int getFiveElementsTextColor();

    public abstract List<String> getSupportTemplateTypes();

    /**
     * Only TEMPLATE_1 overrides this to return true.
     */
    public boolean isFiveElementsHasShadowLayer() {
        return false;
    }
}
