/*
 * Answers two yes/no questions about an ad's template: whether its raw template-type string is one
 * of eight accepted values, and whether its interstitial template type is one of four CD-style
 * enum constants. Both methods are stateless and return false for a null ad instead of throwing.
 */
package app.ad.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * 广告模板工具类
 * 统一管理模板类型判定
 */
public class AdTemplates {

    // 判断广告模板类型是否属于已知模板
    public static boolean isKnownTemplate(BaseAdInfo ad) {
        if (ad == null) {
            return false;
        }
        String type = ad.getTemplateType();
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // Switches on the string hash first and then confirms with equals, because different
        // strings can share a hash. A type whose hash matches no case returns false, and so does a
        // type that matches a case's hash but not its string.
        switch (type.hashCode()) {
            case -791633789:
                return type.equals(HexDecryptUtils.decrypt(new byte[]{}, 92));
            case -791633788:
                return type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 240));
            case -791633787:
                return type.equals(HexDecryptUtils.decrypt(new byte[]{}, 218));
            case -791633786:
                return type.equals(HexDecryptUtils.decrypt(new byte[]{}, 103));
            case 1733928085:
                return type.equals(HexDecryptUtils.decrypt(new byte[]{}, 128));
            case 1733928086:
                return type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 66));
            case 1733928087:
                return type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 203));
            case 1733928088:
                return type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181));
            default:
                return false;
        }
    }

    // 判断插屏模板是否为 CD 类模板
    public static boolean isCdTemplate(BaseAdInfo ad) {
        if (ad == null) {
            return false;
        }
        // typeOf can yield null for a template it does not map, so that case is treated as not CD.
        InterstitialTemplateType type = InterstitialTemplateType.typeOf(ad);
        if (type == null) {
            return false;
        }
        switch (type) {
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
            case TEMPLATE_CD:
            case TEMPLATE_CD_HORIZONTAL:
                return true;
            default:
                return false;
        }
    }
}
