/*
 * Builds an AdInfo from an ad's JSON and picks a display color for an ad from a JSON array kept in
 * the config settings. All JSON keys and fallback strings come from HexDecryptUtils or
 * Base64DecryptUtils decrypt calls. hasValidAdInfo uses the same name-and-id test that makes
 * parseAdInfo reject input.
 */
package com.qq.ad.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.config.ConfigManager;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfoUtil {
     public static AdInfo parseAdInfo(JSONObject json) {
           int i = 0;
           AdInfo adInfo = new AdInfo();
           adInfo.name=json.optString(HexDecryptUtils.decrypt(new byte[]{}, 10));
           adInfo.id=json.optString(HexDecryptUtils.decrypt(new byte[]{}, 153));
           // optString gives an empty string for a missing key, so a missing name or id returns
           // null and no partial AdInfo.
           if (TextUtils.isEmpty(adInfo.name) || TextUtils.isEmpty(adInfo.id)) {
                return null;
           }
           JSONArray array = json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 64));
           // When the array is absent or empty, values keeps whatever AdInfo set it to; each
           // element is read with optString, so non-string elements become their string form.
           if (!(array == null || array.length() <= 0)) {
                adInfo.values=new String[array.length()];
                int length = array.length();
                while (i < length) {
                     adInfo.values[i]=array.optString(i);
                     i++;
                }
           }
           adInfo.description=json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 215));
           adInfo.details=json.optString(HexDecryptUtils.decrypt(new byte[]{}, 109));
           adInfo.label=json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 31));
           // An empty label falls back to one of two fixed strings, chosen by
           // AdResponseParser.isCompatibleType.
           if (TextUtils.isEmpty(adInfo.label)) {
                adInfo.label=AdResponseParser.isCompatibleType(json) ? Base64DecryptUtils.decrypt(new byte[]{}, 4) : HexDecryptUtils.decrypt(new byte[]{}, 176);
           }
           Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 195) + adInfo.toString());
           return adInfo;
      
}

public static int getColorFromConfig(AdData adData) {
           // This default is returned when adData is null, when the config cannot be parsed, or
           // when no entry defines the key.
           int colorInt = Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 211));
           if (adData != null) {
                String config = ConfigManager.getInstance().getSettings().getString(HexDecryptUtils.decrypt(new byte[]{}, 18));
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 158) + config);
                // An empty setting is replaced by a built-in JSON string.
                if (TextUtils.isEmpty(config)) {
                     config=Base64DecryptUtils.decrypt(new byte[]{}, 108);
                }
                // Type 25 uses a fixed key in place of the ad's own color key.
                String colorKey = adData.getType() != 25 ? adData.getColorKey() : HexDecryptUtils.decrypt(new byte[]{}, 19);
                try {
                     JSONArray colorArray = new JSONArray(config);
                     int length = colorArray.length();
                     // the last entry that defines the key wins
                     for (int i = 0; i < length; i++) {
                           JSONObject item = colorArray.getJSONObject(i);
                           String color = item.optString(colorKey);
                           if (!TextUtils.isEmpty(color)) {
                                colorInt=Color.parseColor(color);
                           }
                     }
                } catch (Exception e) {
                     e.printStackTrace();
                }
           }
           return colorInt;
      }

     public static boolean hasValidAdInfo(AdData adData) {
           return adData != null && adData.getAdInfo() != null && !TextUtils.isEmpty(adData.getAdInfo().name) && !TextUtils.isEmpty(adData.getAdInfo().id);
      }
}
