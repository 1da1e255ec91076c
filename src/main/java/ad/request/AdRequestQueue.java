/*
 * Throttles ad requests so that at most ten run at once on a background pool, queuing the rest
 * first-in first-out. enqueue and onRequestFinished share the two deques under the object's lock.
 * Each task started by executeRequest calls onRequestFinished in its finally block, which frees
 * the slot and starts the oldest waiting request. A task fetches an AdConfig, turns its ad array
 * into BaseAdInfo objects with the server's refresh settings copied in, and reports either that
 * list or an AdErrorInfo to the request's listener.
 */
package ad.request;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import model.AdConfig;
import model.ReportEvent;
import net.jalvovia.sync.Result;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import app.ad.util.AppContextHolder;
import sdk.error.AdErrorInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestQueue {

    /**
     * Requests waiting for a free slot, drained oldest first by onRequestFinished.
     */
    public final Deque<ReportEvent> pendingRequests = new ArrayDeque<>();
    /**
     * Requests whose tasks have been submitted; its size is the concurrency limit checked in
     * enqueue.
     */
    public final Deque<ReportEvent> runningRequests = new ArrayDeque<>();

    /**
     * Runs the request at once while fewer than 10 are running, otherwise queues it.
     *
     * @param info 广告请求参数
     */
    public synchronized void enqueue(ReportEvent info) {
        // Ten is the cap: an eleventh concurrent call waits in pendingRequests until a running one
        // finishes.
        if (runningRequests.size() < 10) {
            runningRequests.add(info);
            executeRequest(info);
        } else {
            pendingRequests.add(info);
        }
    }

    public final synchronized void onRequestFinished(ReportEvent info) {
        // remove drops the first element equal to info; then at most one pending request is
        // started, keeping the running count at or below ten.
        runningRequests.remove(info);
        if (pendingRequests.size() > 0) {
            ReportEvent next = pendingRequests.poll();
            runningRequests.add(next);
            executeRequest(next);
        }
    }

    public final List<BaseAdInfo> parseAdInfos(AdConfig adConfig) {
        List<BaseAdInfo> ads = new ArrayList<>();
        // A null config or one without ads yields an empty list, never null.
        if (adConfig != null && adConfig.hasAds()) {
            JSONArray jsonArray = adConfig.getAds();
            JSONObject settings = adConfig.getSettings();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    BaseAdInfo baseAdInfo = GsonHolder.b().fromJson(jsonObject.toString(), BaseAdInfo.class);
                    // The same settings object is applied to every ad in the array.
                    applyRefreshSettings(settings, baseAdInfo);
                    ads.add(baseAdInfo);
                } catch (JSONException e) {
                    // A malformed element is logged and skipped, so the returned list can be
                    // shorter than the array.
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 158), e);
                }
            }
        }
        return ads;
    }


    public final void executeRequest(ReportEvent info) {
        // The request runs off the caller's thread, and both listener callbacks are invoked from
        // the pool thread running this task.
        MainThreadExecutor.cachedPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // requestAds returns synchronously inside this task, so the slot stays
                    // occupied for the whole network call.
                    Result<AdConfig> result = AdCloseListener.getInstance().requestAds(AppContextHolder.getAppContext(), info);
                    // Success needs a non-null, successful result whose data holds ads; anything
                    // else is reported as a failure.
                    if (result != null && result.isSuccess() && result.getData().hasAds()) {
                        List<BaseAdInfo> ads = parseAdInfos(result.getData());
                        info.info.onSuccess(ads);
                    } else {
                        AdErrorInfo errorInfo = new AdErrorInfo();
                        String tag;
                        // With no result the error code is never set, so it stays whatever a new
                        // AdErrorInfo starts with.
                        if (result == null) {
                            tag = HexDecryptUtils.decrypt(new byte[]{}, 116);
                            Logger2.errorChunked(tag, Base64DecryptUtils.decrypt(new byte[]{}, 202) + errorInfo.getErrorCode());
                        } else if (result.getData() == null || result.getData().getType() == 0) {
                            // Missing data or a type of 0 means the code comes from the result's
                            // own error value rather than the server payload.
                            tag = Base64DecryptUtils.decrypt(new byte[]{}, 54);
                            errorInfo.setErrorCode(result.getError().value());
                            Logger2.errorChunked(tag, HexDecryptUtils.decrypt(new byte[]{}, 219) + errorInfo.getErrorCode());
                        } else {
                            tag = HexDecryptUtils.decrypt(new byte[]{}, 240);
                            int error = result.getData().getType();
                            String errorMessage = result.getData().getMessage();
                            // Server type 300255 is reported as 2002, with a message built from
                            // the request's name and sessionId; any other type is passed through
                            // as the error code with the server's message.
                            if (error == 300255) {
                                errorInfo.setErrorCode(2002);
                                errorMessage = buildUrl(info.name, info.sessionId);
                            } else {
                                errorInfo.setErrorCode(error);
                            }
                            errorInfo.setErrorMessage(errorMessage);
                            // logs the server's own code, also where it was mapped above
                            Logger2.errorChunked(tag, HexDecryptUtils.decrypt(new byte[]{}, 132) + error);
                        }

                        info.info.onFailure(errorInfo);
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown by a listener callback, ends here with a
                    // message but no error code set, so a listener whose onSuccess throws then
                    // also receives onFailure.
                    AdErrorInfo errorInfo = new AdErrorInfo();
                    errorInfo.setErrorMessage(HexDecryptUtils.decrypt(new byte[]{}, 235));
                    info.info.onFailure(errorInfo);
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 161), e);
                } finally {
                    // Runs on every path, so the slot is freed and the next pending request
                    // started even after an exception.
                    onRequestFinished(info);
                }
            }
        });
    }

    public final String buildUrl(String adType, String adId) {
        String url;
        // Only adId values "0" and "1" put adType between a prefix and a suffix; any other value,
        // including null, gives a fixed string.
        if (TextUtils.equals(adId, String.valueOf(0))) {
            url = HexDecryptUtils.decrypt(new byte[]{}, 239) + adType;
            url += Base64DecryptUtils.decrypt(new byte[]{}, 74);
        } else if (TextUtils.equals(adId, String.valueOf(1))) {
            url = Base64DecryptUtils.decrypt(new byte[]{}, 181) + adType;
            url += Base64DecryptUtils.decrypt(new byte[]{}, 249);
        } else {
            url = Base64DecryptUtils.decrypt(new byte[]{}, 129);
        }
        return url;
    }

    public final void applyRefreshSettings(JSONObject settings, BaseAdInfo baseAdInfo) {
        // Does nothing when either argument is null.
        if (settings != null && baseAdInfo != null) {
            try {
                // optLong and optInt yield 0 for a missing or non-numeric key, so absent settings
                // set both fields to 0.
                long refreshInterval = settings.optLong(HexDecryptUtils.decrypt(new byte[]{}, 227));
                int circulationMaxTime = settings.optInt(HexDecryptUtils.decrypt(new byte[]{}, 159));
                baseAdInfo.setRefreshInterval(refreshInterval);
                baseAdInfo.setCirculationMaxTime(circulationMaxTime);
            } catch (Exception e) {
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 193), e);
            }
        }
    }

}
