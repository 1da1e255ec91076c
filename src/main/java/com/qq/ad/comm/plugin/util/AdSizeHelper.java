/*
 * Turns a requested ad size into a width and height pair that fits the device screen, with the
 * screen measured through ScreenUtil.toDp, warning about invalid dimensions without rejecting
 * them.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

public class AdSizeHelper {

    public static Pair<Integer, Integer> clampSize(ADSize size, Context context) {
        // A nonpositive width other than FULL_WIDTH only logs a warning, then still falls through
        // to the device width below.
        if (size.getWidth() <= 0 && size.getWidth() != ADSize.FULL_WIDTH) {
            GDTLogger.w(HexDecryptUtils.decrypt(new byte[]{}, 116), null);
        }
        if (size.getHeight() <= 0 && size.getHeight() != ADSize.AUTO_HEIGHT) {
            GDTLogger.w(HexDecryptUtils.decrypt(new byte[]{}, 165), null);
        }

        int deviceWidth = ScreenUtil.toDp(context, ScreenUtil.getScreenWidth(context));
        int deviceHeight = ScreenUtil.toDp(context, ScreenUtil.getScreenHeight(context));

        int width = size.getWidth() <= 0 ? deviceWidth : size.getWidth();
        // Any negative height becomes 0; a height of 500 on a 640-tall screen stays 500, while 800
        // is clamped to 640.
        int height = Math.max(size.getHeight(), 0);

        return new Pair<Integer, Integer>(width <= deviceWidth ? width : deviceWidth,
                height <= deviceHeight ? height : deviceHeight);
    }
}
