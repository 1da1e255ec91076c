/*
 * Fetches location data asynchronously and caches a city and an IP string on a lazily created
 * shared instance. requestCityInfo starts the request and its callback parses the JSON reply into
 * the fields. getCity and getIp return empty strings until a reply parses, and keep the earlier
 * values when a later one fails.
 */
package app.net.ipcity;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.message.request.HttpClientManager;
import app.message.request.HttpRequestHelper;
import app.message.request.RequestConfig;

import org.json.JSONObject;

public class NetIpCity {
    public static String TAG = "NetIpCityUtils";
    public static NetIpCity instance;
    public String city = "";
    public String ip = "";

    public static NetIpCity getInstance() {
        if (null == instance) {
            instance = new NetIpCity();
        }
        return instance;
    }


    public void requestCityInfo(){
        HttpClientManager.getInstance().getAsync(
                Base64DecryptUtils.decrypt(new byte[]{}, 93), null,
                new HttpRequestHelper.ResponseCallback() {
                    @Override
                    public void onResponse(RequestConfig resData) {
                        if(!TextUtils.isEmpty(resData.getUrl())) {
                            try {

                                // The reply text is read from getUrl() of the returned
                                // RequestConfig. The city comes from a nested object and the IP
                                // from the top level.
                                JSONObject jsonObject = new JSONObject(resData.getUrl());
                                // getJSONObject throws when the nested key is absent, which leaves
                                // both fields unchanged, whereas optString yields "" for a missing
                                // key.
                                JSONObject loc = jsonObject.getJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 103));
                                city  = loc.optString(Base64DecryptUtils.decrypt(new byte[]{}, 202));
                                ip  = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 53));
                            }catch (Exception e){
                                e.printStackTrace();
                                LogUtils.logDebugMessage(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 146) + e.getMessage());
                            }

                        }else {
                            // An empty reply is only logged, and the cached values stay as they
                            // were.
                            LogUtils.logDebugTagged(TAG, HexDecryptUtils.decrypt(new byte[]{}, 135));
                        }

                    }
                },Base64DecryptUtils.decrypt(new byte[]{}, 86));
    }

    public String getIp() {
        return ip;
    }

    public String getCity() {
        return city;
    }
}
