/*
 * Maps short string codes from ad template data to screen dimensions, pixel sizes and resource
 * IDs. Every public method has the same two-stage shape: a switch on the input's hashCode picks a
 * candidate case, an equals check against a decoded constant confirms the match and sets a local
 * index or flag, and a second branch turns that index into the result. Results come from
 * DeviceUtils screen sides, from ImageUtils.dpToPx conversions, or from ResourceIds lookups by
 * resource name. The methods keep no state and can be called in any order, and each call invokes
 * the decoders again.
 */
package app.ad.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.device.DeviceUtils;
import app.net.util.ImageUtils;

/**
 * 广告模板工具类
 * 提供各种模板相关的工具方法
 */
public class AdTemplateUtils {

    /**
     * 解析显示模式
     *
     * @param context 上下文
     * @param mode    显示模式
     * @return       显示模式对应的像素值
     */
    public static int resolveDisplayMode(Context context, String mode) {
        // index stays -1 unless both the hash case and the following equals check succeed, so -1
        // marks an unrecognised mode for the branch at the end.
        int index = -1;
        // mode must be non-null: hashCode is called with no empty check first, so null throws
        // NullPointerException. A string whose hash lands on a case but whose text differs leaves
        // index at -1, because the equals check guards each case against hash collisions.
        switch (mode.hashCode()) {
            case -791633789:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 100))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 217))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 187))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 220))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 59))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 105))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 72))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 190))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Indices 0 to 3 select the shorter screen side. Indices 4 to 7 and an unrecognised mode
        // (-1) select the longer side. getPaddingForMode makes the opposite choice for its own
        // index values.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return DeviceUtils.getMaxScreenSide(context);
        }
        return DeviceUtils.getMinScreenSide(context);
    }

    /**
     * 根据资源名称获取资源ID
     *
     * @param resourceName 资源名称
     * @return             资源ID
     */
    public static int getResourceIdByName(String resourceName) {
        // TextUtils.isEmpty is true for both null and "", so either input skips matching and
        // resolves one fixed layout name directly.
        if (TextUtils.isEmpty(resourceName)) {
            return ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 145));
        }
        // The index numbers are not in hash order. They are chosen so that the second switch can
        // group matches into pairs by value.
        int index = -1;
        // Sixteen hash cases are listed, each confirmed by equals. Only a confirmed match changes
        // index from -1.
        switch (resourceName.hashCode()) {
            case -791633793:
                if (resourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 177))) {
                    index = 10;
                }
                break;
            case -791633792:
                if (resourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 255))) {
                    index = 11;
                }
                break;
            case -791633791:
                if (resourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 146))) {
                    index = 14;
                }
                break;
            case -791633790:
                if (resourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 62))) {
                    index = 15;
                }
                break;
            case -791633789:
                if (resourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 158))) {
                    index = 1;
                }
                break;
            case -791633788:
                if (resourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 84))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (resourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 254))) {
                    index = 5;
                }
                break;
            case -791633786:
                if (resourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 86))) {
                    index = 7;
                }
                break;
            case 1733928081:
                if (resourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 9))) {
                    index = 8;
                }
                break;
            case 1733928082:
                if (resourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) {
                    index = 9;
                }
                break;
            case 1733928083:
                if (resourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 9))) {
                    index = 12;
                }
                break;
            case 1733928084:
                if (resourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 227))) {
                    index = 13;
                }
                break;
            case 1733928085:
                if (resourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (resourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 236))) {
                    index = 2;
                }
                break;
            case 1733928087:
                if (resourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 134))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (resourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 155))) {
                    index = 6;
                }
                break;
            default:
                break;
        }
        // The name is chosen from the index rather than from the input string, so several inputs
        // can resolve to the same layout.
        String name;
        // Indices 0/1, 2/3, 4/5 and 6/7 each share one layout name. Indices 8 to 15 are matched
        // above but land in the default branch, together with unmatched input (-1). For example, a
        // match that sets index 12 resolves the same layout as an unknown string.
        switch (index) {
            case 0:
            case 1:
                name = Base64DecryptUtils.decrypt(new byte[]{}, 182);
                break;
            case 2:
            case 3:
                name = HexDecryptUtils.decrypt(new byte[]{}, 110);
                break;
            case 4:
            case 5:
                name = HexDecryptUtils.decrypt(new byte[]{}, 3);
                break;
            case 6:
            case 7:
                name = HexDecryptUtils.decrypt(new byte[]{}, 44);
                break;
            default:
                name = HexDecryptUtils.decrypt(new byte[]{}, 40);
                break;
        }
        // The layout ID comes from ResourceIds.getLayoutId on the chosen name, so every path
        // through the method ends in one layout lookup.
        return ResourceIds.getLayoutId(name);
    }

    /**
     * 判断是否为不支持的操作类型
     *
     * @param actionType 操作类型
     * @return           如果是不支持的类型则返回true，否则返回false
     */
    public static boolean isUnsupportedType(String actionType) {
        // Empty or null input is treated as supported, so the method returns false before any
        // matching.
        if (TextUtils.isEmpty(actionType)) {
            return false;
        }
        // The result starts as unsupported (true). Only a confirmed match on one of the six listed
        // cases clears it, so any other string, including a hash collision that fails equals, is
        // reported as unsupported.
        boolean result = true;
        switch (actionType.hashCode()) {
            case -158236773:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 113))) {
                    result = false;
                }
                break;
            case -158236772:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 99))) {
                    result = false;
                }
                break;
            case -158236771:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 85))) {
                    result = false;
                }
                break;
            case 543108269:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 85))) {
                    result = false;
                }
                break;
            case 543108270:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 121))) {
                    result = false;
                }
                break;
            case 543108271:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 168))) {
                    result = false;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取操作类型对应的资源ID
     *
     * @param actionType 操作类型
     * @return           资源ID
     */
    public static int getResourceIdForType(String actionType) {
        // Empty or null input bypasses matching and resolves its own fixed ID name through
        // ResourceIds.getId.
        if (TextUtils.isEmpty(actionType)) {
            return ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 4));
        }
        // Four cases can set index 0 to 3. Unmatched input keeps -1.
        int index = -1;
        switch (actionType.hashCode()) {
            case -791633791:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
                    index = 0;
                }
                break;
            case -791633790:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 87))) {
                    index = 1;
                }
                break;
            case 1733928083:
                if (actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 246))) {
                    index = 2;
                }
                break;
            case 1733928084:
                if (actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 81))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        String name;
        // Only indices 0 and 1 select the second name. Indices 2 and 3 take the same name as
        // unmatched input, so for this result they behave like an unrecognised type.
        if (index != 0 && index != 1) {
            name = HexDecryptUtils.decrypt(new byte[]{}, 205);
        } else {
            name = Base64DecryptUtils.decrypt(new byte[]{}, 117);
        }
        // Unlike getResourceIdByName, this method looks up a plain ID through ResourceIds.getId,
        // not a layout ID.
        return ResourceIds.getId(name);
    }

    /**
     * 根据显示模式计算最终尺寸
     *
     * @param mode   显示模式
     * @param width  宽度
     * @param height 高度
     * @return       调整后的尺寸数组
     */
    public static int[] computeSize(String mode, int width, int height) {
        // The index decides which side of the returned size is the base. Indices 0 to 3 keep the
        // width and derive the height; all other values keep the height and derive the width.
        int index = -1;
        // mode must be non-null, because hashCode is called directly. There is no empty-string
        // shortcut, so "" falls through to index -1 and the height-based branch.
        switch (mode.hashCode()) {
            case -791633789:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 189))) {
                    index = 2;
                }
                break;
            case -791633788:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 171))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 153))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 21))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 41))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 154))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 42))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // Unmatched modes (index -1) take this height-based branch with the 1000 minimum. An
        // unrecognised mode with height 400 therefore returns {562, 1000}, since 1000 * 9 / 16 is
        // 562.5, truncated to 562.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            // 以高度为基准，宽度按 9:16 计算
            if (index != 4 && index != 5) {
                // Example: height 1920 stays 1920, then width = 1920 * 9 / 16 = 1080, giving
                // {1080, 1920}.
                if (height < 1000) {
                    height = 1000;
                }
            } else if (height < 650) {
                height = 650;
            }
            // Integer arithmetic multiplies before dividing, so the 9/16 ratio is not lost to an
            // early truncation to 0. Only the final division truncates.
            width = height * 9 / 16;
        } else {
            // 以宽度为基准，高度按 9:16 计算
            if (width < 650) {
                width = 650;
            }
            // The incoming height is ignored in this branch and replaced by the derived value, so
            // callers always get a 16:9 landscape pair.
            height = width * 9 / 16;
        }
        // The array is always two elements long, width first and height second, and both sides are
        // at least the applied floor or derived from it.
        return new int[]{width, height};
    }

    /**
     * 获取操作类型对应的间距
     *
     * @param context 上下文
     * @param type    操作类型
     * @return        间距像素值
     */
    public static int getSpacingForType(Context context, String type) {
        // Empty or null type yields 0 spacing without touching context or the decoders.
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        // Eight hash cases can set index 0 to 7, each only after the equals check confirms the
        // text.
        int index = -1;
        switch (type.hashCode()) {
            case -791633789:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 204))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 74))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 102))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 207))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 57))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 122))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int dp;
        // Indices are grouped in pairs, 0/1 to 10 dp, 2/3 to 60 dp, 4/5 to 177 dp and 6/7 to 270
        // dp, so two distinct strings share each spacing value.
        switch (index) {
            case 0:
            case 1:
                dp = 10;
                break;
            case 2:
            case 3:
                dp = 60;
                break;
            case 4:
            case 5:
                dp = 177;
                break;
            case 6:
            case 7:
                dp = 270;
                break;
            default:
                // Unmatched input returns 0 directly from inside the switch and never reaches the
                // dpToPx conversion below.
                return 0;
        }
        // The result is twice the pixel count that ImageUtils.dpToPx gives for the chosen dp. For
        // example, if dpToPx gives 30 for 10 dp, the spacing returned is 60.
        return ImageUtils.dpToPx(context, dp) * 2;
    }

    /**
     * 获取文本大小ID
     *
     * @param textSize 文本大小描述
     * @return         文本大小资源ID
     */
    public static int getTextSizeId(String textSize) {
        // Empty or null input is resolved straight to an ID name through ResourceIds.getId, with
        // no matching step.
        if (TextUtils.isEmpty(textSize)) {
            return ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 170));
        }
        // Five hash cases assign indices in the order 4, 0, 1, 3, 2. The index values, not the
        // case order, decide the style below.
        int index = -1;
        switch (textSize.hashCode()) {
            case -336959851:
                if (textSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47))) {
                    index = 4;
                }
                break;
            case -336959850:
                if (textSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 57))) {
                    index = 0;
                }
                break;
            case -336959849:
                if (textSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 170))) {
                    index = 1;
                }
                break;
            case -336959848:
                if (textSize.equals(Base64DecryptUtils.decrypt(new byte[]{}, 231))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (textSize.equals(HexDecryptUtils.decrypt(new byte[]{}, 14))) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        String styleName;
        // Index 0 and index 3 each get their own style name, indices 1 and 2 share one, and index
        // 4 goes to the default with unmatched input. The default is therefore reached both by an
        // unknown string and by a recognised one.
        switch (index) {
            case 0:
                styleName = HexDecryptUtils.decrypt(new byte[]{}, 215);
                break;
            case 1:
            case 2:
                styleName = Base64DecryptUtils.decrypt(new byte[]{}, 228);
                break;
            case 3:
                styleName = HexDecryptUtils.decrypt(new byte[]{}, 80);
                break;
            default:
                styleName = HexDecryptUtils.decrypt(new byte[]{}, 127);
                break;
        }
        // The chosen style name is resolved through ResourceIds.getId, so the caller receives an
        // ID value rather than a pixel size.
        return ResourceIds.getId(styleName);
    }

    /**
     * 判断键是否不在已列出的键中
     *
     * @param key 键
     * @return    键为空或属于已列出的键时返回false，否则返回true
     */
    public static boolean isKnownKey(String key) {
        // Empty or null key returns false, which is the same value as a listed key. A caller
        // cannot tell these two cases apart from the result alone.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // The result starts true and becomes false only when one of the five hash cases is
        // confirmed by equals. Any string outside that list returns true.
        boolean result = true;
        switch (key.hashCode()) {
            case -336959851:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 181))) {
                    result = false;
                }
                break;
            case -336959850:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 93))) {
                    result = false;
                }
                break;
            case -336959849:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 82))) {
                    result = false;
                }
                break;
            case -336959848:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 237))) {
                    result = false;
                }
                break;
            case -336959847:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 140))) {
                    result = false;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 根据模式获取布局ID
     *
     * @param mode 模式
     * @return      布局ID
     */
    public static int getLayoutId(String mode) {
        // Empty or null mode skips matching and resolves a fixed layout name through
        // ResourceIds.getLayoutId.
        if (TextUtils.isEmpty(mode)) {
            return ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 22));
        }
        int index = -1;
        // Sixteen hash cases set index 0 to 15 after an equals check. An unmatched or colliding
        // string keeps -1.
        switch (mode.hashCode()) {
            case -791633793:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                    index = 1;
                }
                break;
            case -791633792:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162))) {
                    index = 2;
                }
                break;
            case -791633791:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 74))) {
                    index = 5;
                }
                break;
            case -791633790:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 175))) {
                    index = 6;
                }
                break;
            case -791633789:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 17))) {
                    index = 11;
                }
                break;
            case -791633788:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 196))) {
                    index = 12;
                }
                break;
            case -791633787:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 226))) {
                    index = 13;
                }
                break;
            case -791633786:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 244))) {
                    index = 14;
                }
                break;
            case 1733928081:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
                    index = 15;
                }
                break;
            case 1733928082:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 19))) {
                    index = 0;
                }
                break;
            case 1733928083:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 253))) {
                    index = 3;
                }
                break;
            case 1733928084:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 194))) {
                    index = 4;
                }
                break;
            case 1733928085:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 142))) {
                    index = 7;
                }
                break;
            case 1733928086:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 44))) {
                    index = 8;
                }
                break;
            case 1733928087:
                if (mode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 75))) {
                    index = 9;
                }
                break;
            case 1733928088:
                if (mode.equals(HexDecryptUtils.decrypt(new byte[]{}, 39))) {
                    index = 10;
                }
                break;
            default:
                break;
        }
        String layoutName;
        // Indices 0, 1 and 2 each have a dedicated layout, and 3 to 14 all share one layout. Index
        // 15 is matched above but resolves to the default layout, together with unmatched input.
        switch (index) {
            case 0:
                layoutName = HexDecryptUtils.decrypt(new byte[]{}, 246);
                break;
            case 1:
                layoutName = HexDecryptUtils.decrypt(new byte[]{}, 70);
                break;
            case 2:
                layoutName = Base64DecryptUtils.decrypt(new byte[]{}, 79);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                layoutName = Base64DecryptUtils.decrypt(new byte[]{}, 215);
                break;
            default:
                layoutName = Base64DecryptUtils.decrypt(new byte[]{}, 50);
                break;
        }
        // Every branch ends in one ResourceIds.getLayoutId call, so the method always returns a
        // layout ID, even for input it does not recognise.
        return ResourceIds.getLayoutId(layoutName);
    }

    /**
     * 根据类型获取图标ID
     *
     * @param type 类型
     * @return     图标ID
     */
    public static int getIconId(String type) {
        // Empty or null type resolves a fixed ID name directly, without matching.
        if (TextUtils.isEmpty(type)) {
            return ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 125));
        }
        // Six hash cases set index 0 to 5. Only the equals check after each hash match assigns the
        // index.
        int index = -1;
        switch (type.hashCode()) {
            case -158236773:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 71))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 176))) {
                    index = 2;
                }
                break;
            case 543108269:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 151))) {
                    index = 3;
                }
                break;
            case 543108270:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167))) {
                    index = 4;
                }
                break;
            case 543108271:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 64))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        String iconName;
        // Indices 0 and 1 share one icon name and index 2 has its own. Indices 3 to 5 fall to the
        // final else with unmatched input, so they yield the same icon as an unknown type.
        if (index == 0 || index == 1) {
            iconName = Base64DecryptUtils.decrypt(new byte[]{}, 94);
        } else if (index == 2) {
            iconName = Base64DecryptUtils.decrypt(new byte[]{}, 227);
        } else {
            iconName = Base64DecryptUtils.decrypt(new byte[]{}, 247);
        }
        // The icon is returned as an ID from ResourceIds.getId, not as a layout ID.
        return ResourceIds.getId(iconName);
    }

    /**
     * 获取模式对应的内边距
     *
     * @param context  上下文
     * @param paddingMode 内边距模式
     * @return         内边距像素值
     */
    public static int getPaddingForMode(Context context, String paddingMode) {
        // paddingMode must be non-null: like resolveDisplayMode, the method calls hashCode with no
        // empty check, so null throws NullPointerException.
        int index = -1;
        switch (paddingMode.hashCode()) {
            case -791633789:
                if (paddingMode.equals(HexDecryptUtils.decrypt(new byte[]{}, 89))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (paddingMode.equals(HexDecryptUtils.decrypt(new byte[]{}, 165))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (paddingMode.equals(HexDecryptUtils.decrypt(new byte[]{}, 159))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (paddingMode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 208))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (paddingMode.equals(HexDecryptUtils.decrypt(new byte[]{}, 198))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (paddingMode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 135))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (paddingMode.equals(HexDecryptUtils.decrypt(new byte[]{}, 119))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (paddingMode.equals(Base64DecryptUtils.decrypt(new byte[]{}, 107))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // The side selection is the reverse of resolveDisplayMode: indices 0 to 3 return the
        // longer screen side, and 4 to 7 and unmatched input return the shorter one. The two
        // methods therefore give opposite sides for inputs that set the same index.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return DeviceUtils.getMinScreenSide(context);
        }
        return DeviceUtils.getMaxScreenSide(context);
    }

    /**
     * 获取类型对应的高度
     *
     * @param context  上下文
     * @param type     类型
     * @return         高度像素值
     */
    public static int getHeightForType(Context context, String type) {
        // Empty or null type yields a height of 0 without any lookup.
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        // Eight hash cases set index 0 to 7. A string that collides on hash but fails equals keeps
        // -1.
        int index = -1;
        switch (type.hashCode()) {
            case -791633789:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 221))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 4))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 187))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 8))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 91))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 127))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 202))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int dp;
        // Pairs of indices share a height: 0/1 use 295 dp, 2/3 use 190 dp, 4/5 use 60 dp and 6/7
        // use 12 dp, so the heights shrink as the index grows.
        switch (index) {
            case 0:
            case 1:
                dp = 295;
                break;
            case 2:
            case 3:
                dp = 190;
                break;
            case 4:
            case 5:
                dp = 60;
                break;
            case 6:
            case 7:
                dp = 12;
                break;
            default:
                // Unmatched input returns 0 straight from the switch, so the dpToPx conversion
                // runs only for a recognised type.
                return 0;
        }
        // As in getSpacingForType, the pixel value is doubled after conversion. For example, if
        // dpToPx gives 885 for 295 dp, the height returned is 1770.
        return ImageUtils.dpToPx(context, dp) * 2;
    }

    /**
     * 判断是否为未知类型
     *
     * @param type 类型
     * @return     如果是未知类型则返回true，否则返回false
     */
    public static boolean isUnknownType(String type) {
        // Empty or null type is reported as not unknown (false), the same result a listed type
        // gets.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // The flag starts as unknown (true). Any of the sixteen hash cases clears it, but only
        // after equals confirms the exact text, so a hash collision still counts as unknown.
        boolean result = true;
        switch (type.hashCode()) {
            case -791633793:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 228))) {
                    result = false;
                }
                break;
            case -791633792:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 52))) {
                    result = false;
                }
                break;
            case -791633791:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 129))) {
                    result = false;
                }
                break;
            case -791633790:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 58))) {
                    result = false;
                }
                break;
            case -791633789:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 187))) {
                    result = false;
                }
                break;
            case -791633788:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76))) {
                    result = false;
                }
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 122))) {
                    result = false;
                }
                break;
            case -791633786:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 114))) {
                    result = false;
                }
                break;
            case 1733928081:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 201))) {
                    result = false;
                }
                break;
            case 1733928082:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 95))) {
                    result = false;
                }
                break;
            case 1733928083:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 14))) {
                    result = false;
                }
                break;
            case 1733928084:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 161))) {
                    result = false;
                }
                break;
            case 1733928085:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 243))) {
                    result = false;
                }
                break;
            case 1733928086:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 94))) {
                    result = false;
                }
                break;
            case 1733928087:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
                    result = false;
                }
                break;
            case 1733928088:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 29))) {
                    result = false;
                }
                break;
            default:
                break;
        }
        return result;
    }
}
