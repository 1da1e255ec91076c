/*
 * Attaches ad monitoring URLs to an analytics action and sends that action from a background pool.
 * reportAsync builds the action from the inherited prefix, the event and the ad's pass-back. It
 * then lets reportMonitorUrls choose the URL list that matches the event and hands the action to
 * track2. Only click URLs go through processUrls and appendEventParams, which rewrite a JSON query
 * value with measurements from AdStatsInfo; the other events send the ad's lists unchanged.
 */
package ad.tracking;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.ad.util.Logger2;
import app.ad.util.ThreadPools;
import app.ad.util.device.DeviceUtils;
import app.net.util.UrlParamUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * T is the ad info type whose monitor URL lists and pass-back are read; the context and prefix are
 * passed straight to AdTracker.
 */
public class AdMonitorTracker<T extends BaseAdInfo> extends AdTracker {
    public AdMonitorTracker(Context appContext, String prefix) {
        super(appContext, prefix);
    }

    // Rewrites the JSON-valued query parameter of the url: each recognised placeholder
    // value is replaced by a converted measurement, unrecognised ones by -999.
    public final String appendEventParams(String url, AdStatsInfo adStatsInfo) {
        String paramStr = null;
        try {
            // A malformed url or a missing parameter leaves paramStr null or empty, and the url is
            // then returned untouched.
            paramStr = Uri.parse(url).getQueryParameter(HexDecryptUtils.decrypt(new byte[]{}, 41));
        } catch(Exception exception) {
        }
        if (TextUtils.isEmpty(paramStr)) {
            return url;
        }
        LinkedHashMap<String, String> jsonObject = null;
        try {
            // LinkedHashMap keeps the parameter's key order, so the rebuilt JSON lists keys in the
            // order they arrived; invalid JSON leaves the map null.
            jsonObject = new Gson().fromJson(paramStr, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
        } catch (Exception e) {
        }
        if (jsonObject == null) {
            return url;
        }
        LinkedHashMap<String, String> swapseQueryParameterValue = new LinkedHashMap<String, String>();
        Set<Map.Entry<String, String>> stringStringSet = jsonObject.entrySet();
        for (Map.Entry<String, String> entry : stringStringSet) {
            if (entry == null) {
                continue;
            }
            String name = entry.getKey();
            String value = entry.getValue();
            // Entries with an empty key or value are dropped from the rebuilt map rather than
            // copied over.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                continue;
            }
            // The checks run in order and the first placeholder the value contains wins, so a
            // value holding two placeholders takes the earlier branch; a value with none keeps
            // -999.
            int result = -999;
            if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 98))) {
                // Width and height are converted from pixels to dp through DeviceUtils before
                // being written.
                result = DeviceUtils.pxToDp(appContext, adStatsInfo.adWidth);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 228))) {
                result = adStatsInfo.adRetry;
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 223))) {
                result = adStatsInfo.adCode;
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 213))) {
                result = adStatsInfo.adFlags;
            } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 0))) {
                result = adStatsInfo.adIndex;
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 4))) {
                result = adStatsInfo.adStatus;
            } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 232))) {
                result = DeviceUtils.pxToDp(appContext, adStatsInfo.adHeight);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 245))) {
                result = adStatsInfo.adType;
            }
            swapseQueryParameterValue.put(name, String.valueOf(result));
        }
        String param = "";
        try {
            // If encoding throws, param stays empty and an empty value is written into the url.
            param = URLEncoder.encode(GsonHolder.b().toJson(swapseQueryParameterValue), HexDecryptUtils.decrypt(new byte[]{}, 231));
        } catch (Exception e) {
        }
        return UrlParamUtils.replaceParam(url, HexDecryptUtils.decrypt(new byte[]{}, 197), param);
    }

    public final List<String> processUrls(AdStatsInfo adStatsInfo, List<String> urlList) {
        // With a null input the same list reference is returned, with no rewriting.
        if (adStatsInfo == null || urlList == null) {
            return urlList;
        }
        List<String> resultList = new ArrayList<String>();
        for (int i=0; i<urlList.size(); i++) {
            String url = urlList.get(i);
            // Empty urls are skipped, so the result can be shorter than urlList: three inputs with
            // one empty give two.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            url = appendEventParams(url, adStatsInfo);
            resultList.add(url);
        }
        return resultList;
    }

    public void reportMonitorUrls(AdAction adAction, AdEvent adEvent, AdStatsInfo adStatsInfo, T t) {
        if(t == null) {
            return ;
        }
        List<String> monitorUrls = null;
        String eventType = "";
        // Only click URLs are rewritten with stats. The view, video start, pause and finish lists
        // go out exactly as the ad supplies them. Any other event leaves monitorUrls null, so
        // nothing is added.
        if(adEvent == AdEvent.CLICK) {
            eventType = Base64DecryptUtils.decrypt(new byte[]{}, 54);
            monitorUrls = processUrls(adStatsInfo, t.getClickMonitorUrls());
        } else if(adEvent == AdEvent.VIEW) {
            eventType = HexDecryptUtils.decrypt(new byte[]{}, 109);
            monitorUrls = t.getViewMonitorUrls();
        } else if(adEvent == AdEvent.VIDEO_START) {
            eventType = Base64DecryptUtils.decrypt(new byte[]{}, 10);
            monitorUrls = t.getPlayMonitorUrls();
        } else if(adEvent == AdEvent.VIDEO_PAUSE) {
            eventType = HexDecryptUtils.decrypt(new byte[]{}, 133);
            monitorUrls = t.getStopMonitorUrls();
        } else if(adEvent == AdEvent.VIDEO_FINISH) {
            eventType = HexDecryptUtils.decrypt(new byte[]{}, 97);
            monitorUrls = t.getFinishMonitorUrls();
        }

        // The action receives URLs only when the chosen list has at least one entry, and the log
        // line is written before they are added.
        if(monitorUrls != null && monitorUrls.size() > 0) {
            String logString = HexDecryptUtils.decrypt(new byte[]{}, 249) + eventType + Base64DecryptUtils.decrypt(new byte[]{}, 48) + GsonHolder.b().toJson(monitorUrls);
            Logger2.infoChunked(HexDecryptUtils.decrypt(new byte[]{}, 230), logString);
            adAction.addAdMonitor(monitorUrls);
        }
    }

    public void reportAsync(final AdEvent adEvent, final T t, final AdStatsInfo adStatsInfo) {
        ThreadPools.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                // buildAction gets a null pass-back when t is null; reportMonitorUrls then returns
                // early, but track2 still runs.
                AdAction adAction = buildAction(actionPrefix, adEvent, adStatsInfo, t == null ? null : t.getAdPassBack());
                reportMonitorUrls(adAction, adEvent, adStatsInfo, t);
                // track2 comes last so that the action already holds its monitor URLs when it is
                // tracked.
                track2(adAction);
            }
        });
    }

    public void report(AdEvent adEvent, final T t) {
        // Passing null stats makes processUrls return the click URLs without rewriting them.
        reportAsync(adEvent, t, null);
    }
}
