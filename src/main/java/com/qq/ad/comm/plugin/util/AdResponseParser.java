/*
 * Reads an ad response JSON object, chooses one of two layouts from its type fields, and copies
 * values into the ad object and its nested app object. isSupportedType, isSpecialType, isFixedType
 * and isCompatibleType classify the response. parseAdInfo and parseDownloadUrl both test the fixed
 * layout first, so a type 38 response never takes the compatible path, even though 38 also passes
 * isCompatibleType.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class AdResponseParser {

    /**
     * Accepts exactly the codes 19, 12, 5 and 38; any other code is rejected, including the 0 that
     * optInt returns for a missing key.
     */
    public static boolean isSupportedType(int type) {
        return type == 19
                || type == 12
                || type == 5
                || type == 38;
    }

    public static boolean isSpecialType(int type) {
        return type == 19
                || type == 12;
    }

    public static boolean isFixedType(JSONObject response) {
        return response != null && response.optInt(HexDecryptUtils.decrypt(new byte[]{}, 200)) == 38;
    }

    public static boolean isCompatibleType(JSONObject response) {
        if (response != null) {
            // Worked cases: type 12 with flag 1 is rejected; type 12 with flag 0 or no flag is
            // accepted; type 5 with flag 1 is accepted; type 7 is rejected whatever the flag.
            boolean success = response.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 105)) == 1;
            int type = response.optInt(HexDecryptUtils.decrypt(new byte[]{}, 85));
            return (!success || !isSpecialType(type)) && isSupportedType(type);
        }
        return false;
    }

    /**
     * Never returns null. The response itself must be non-null, because optJSONObject is called on
     * it before any check. When neither layout matches, the result carries at most the app info.
     */
    public static com.qq.e.comm.plugin.d0.b parseAdInfo(JSONObject response) {
        com.qq.e.comm.plugin.d0.b adInfo = new com.qq.e.comm.plugin.d0.b();
        JSONObject body = response.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 118));
        if (body != null) {
            JSONObject appInfoJson = body.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 195));
            if (appInfoJson != null) {
                // App info is parsed whenever it is present, whichever layout is chosen below.
                adInfo.a(parseAppInfo(appInfoJson));
            }
        }
        if (isFixedType(response)) {
            if (body != null) {
                adInfo.c(body.optString(HexDecryptUtils.decrypt(new byte[]{}, 99)));
                // Missing keys fall back to 5 and 100000 here, while the other fields get the
                // org.json defaults of 0, NaN or an empty string.
                adInfo.b(body.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 107), 5));
                adInfo.a(body.optLong(HexDecryptUtils.decrypt(new byte[]{}, 185), 100000L));
                adInfo.a(body.optDouble(HexDecryptUtils.decrypt(new byte[]{}, 172)));
                adInfo.a(body.optString(HexDecryptUtils.decrypt(new byte[]{}, 8)));
                adInfo.b(body.optString(HexDecryptUtils.decrypt(new byte[]{}, 145)));
                adInfo.d(body.optString(Base64DecryptUtils.decrypt(new byte[]{}, 75)));
                adInfo.b(body.optLong(HexDecryptUtils.decrypt(new byte[]{}, 203)));
                // Must come after the setters above, because it reads adInfo.e() back from the
                // object and passes it through m.e().b.
                adInfo.c(com.qq.e.comm.plugin.apkmanager.m.e().b(adInfo.e()));
            }
        } else if (isCompatibleType(response)) {
            if (body != null) {
                JSONObject detail = body.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 5));
                // Without the detail object, nothing beyond the app info is set.
                if (detail != null) {
                    JSONObject detailInfo = detail.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 159));
                    // The nested detail-info object wins when present; otherwise the string is
                    // read directly from detail.
                    adInfo.c(detailInfo != null ? detailInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 127)) : detail.optString(Base64DecryptUtils.decrypt(new byte[]{}, 69)));
                    adInfo.b(body.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 18)));
                    adInfo.a(body.optDouble(HexDecryptUtils.decrypt(new byte[]{}, 16)));
                    adInfo.a(body.optString(Base64DecryptUtils.decrypt(new byte[]{}, 148)));
                    adInfo.d(body.optString(HexDecryptUtils.decrypt(new byte[]{}, 141)));
                    adInfo.b(body.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 27)));
                    adInfo.c(com.qq.e.comm.plugin.apkmanager.m.e().b(adInfo.e()));
                    JSONObject extra = detail.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 1));
                    // Fallback order for the last pair is extra's inner object, then body. When
                    // extra exists but lacks the inner object, only the long is taken from body
                    // and the string is left unset.
                    if (extra != null) {
                        JSONObject extraInfo = extra.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 70));
                        if (extraInfo != null) {
                            adInfo.a(extraInfo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 211)));
                            adInfo.b(extraInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 100)));
                        } else {
                            adInfo.a(body.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 115)));
                        }
                    } else {
                        adInfo.a(body.optLong(HexDecryptUtils.decrypt(new byte[]{}, 155)));
                        adInfo.b(body.optString(HexDecryptUtils.decrypt(new byte[]{}, 103)));
                    }
                }
            }
        }
        return adInfo;
    }

    /**
     * json must be non-null; each absent key gives an empty string or 0 instead of an error.
     */
    public static com.qq.e.comm.plugin.d0.a_2 parseAppInfo(JSONObject json) {
        com.qq.e.comm.plugin.d0.a_2 appInfo = new com.qq.e.comm.plugin.d0.a_2();
        appInfo.a(json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 252)));
        appInfo.b(json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 123)));
        appInfo.a(json.optLong(HexDecryptUtils.decrypt(new byte[]{}, 162)));
        appInfo.c(json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 185)));
        appInfo.d(json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 188)));
        appInfo.e(json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 164)));
        return appInfo;
    }

    /**
     * Returns null for a null response, a type that is neither fixed nor compatible, or a missing
     * nested object; a present object that lacks the key gives an empty string instead.
     */
    public static String parseDownloadUrl(JSONObject response) {
        if (response != null) {
            JSONObject jsonData = response.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 208));
            if (isFixedType(response)) {
                if (jsonData != null) {
                    return jsonData.optString(Base64DecryptUtils.decrypt(new byte[]{}, 46));
                }
            } else if (isCompatibleType(response) && jsonData != null) {
                // In the compatible layout the inner app object is preferred, and the string on
                // pll itself is the fallback.
                JSONObject pll = jsonData.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 91));
                if (pll != null) {
                    JSONObject appInfo = pll.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 110));
                    if (appInfo != null) {
                        return appInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 20));
                    }
                    return pll.optString(Base64DecryptUtils.decrypt(new byte[]{}, 45));
                }
            }
        }
        return null;
    }
}
