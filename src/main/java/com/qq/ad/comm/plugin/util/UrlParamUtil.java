/*
 * Rewrites ad URLs with placement and position parameters, appends an id parameter through
 * StringFormatter, and checks whether an id appears in a list held in config.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.model.AdData;

import java.util.HashSet;
import java.util.Set;

public class UrlParamUtil {

    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 150);

    public static String appendAdParams(String url, AdData adData) {
        // Only ad types whose value is 1 or 4 are rewritten; empty URLs, null data and all other
        // types come back unchanged.
        if (TextUtils.isEmpty(url) || adData == null || !(adData.getAdType().getValue() == 1 || adData.getAdType().getValue() == 4)) {
            return url;
        }

        String placementId = Base64DecryptUtils.decrypt(new byte[]{}, 255);
        // Download ads take one of two values depending on whether the bid strictly exceeds the
        // floor, so a bid equal to the floor gets the second; other ads keep the default.
        if (adData.isDownloadAd()) {
            placementId = adData.getBidPrice() > adData.getFloorPrice() ? 
                    Base64DecryptUtils.decrypt(new byte[]{}, 201) : HexDecryptUtils.decrypt(new byte[]{}, 99);
        }

        String urlWithPlacementId = StringFormatter.replaceParam(url, HexDecryptUtils.decrypt(new byte[]{}, 218), placementId);
        // The second replacement inserts the ad's AdInfo position as text.
        urlWithPlacementId = StringFormatter.replaceParam(urlWithPlacementId, HexDecryptUtils.decrypt(new byte[]{}, 6), String.valueOf(adData.getAdInfo().position));
        return urlWithPlacementId;
    }

    public static String appendParam(String url, String id) {
        return StringFormatter.appendParam(url, Base64DecryptUtils.decrypt(new byte[]{}, 38), id);
    }

    public static boolean isIdListed(String key, int id) {
        String idList = PluginContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 232), key, Base64DecryptUtils.decrypt(new byte[]{}, 76));
        String[] ids = idList.split(Base64DecryptUtils.decrypt(new byte[]{}, 144));
        Set<Integer> idSet = new HashSet<Integer>();
        try {
            for (String strId : ids) {
                // A non-numeric entry stops parsing there: ids before it stay in the set, ids
                // after it are dropped, and the error is only logged.
                idSet.add(Integer.parseInt(strId));
            }
        } catch (Exception e) {
            Logger2.log(TAG, e.getMessage());
        }

        // The int argument is autoboxed, so contains compares integer values.
        return idSet.contains(id);
    }
}
