/*
 * Fetches an AdConfig from a server path through the ApiRequest base and records analytics events
 * for each outcome. loadAd stores the context, ReportEvent and start time on the instance, then
 * calls requestAd. buildRequest and parseResponse override base hooks and read those same fields,
 * so loadAd must set them before a request runs. The request body is one JSON object assembled
 * from device, app, config and params helpers.
 */
package ad.request;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import net.jalvovia.sync.ApiRequest;
import net.jalvovia.sync.BaseResponse;
import net.jalvovia.sync.Result;
import model.AdConfig;
import model.ReportEvent;
import app.ad.util.Logger2;
import app.ad.util.AppContextHolder;
import app.device.ParamsBuilder;
import app.broadcast.AnalyticsReporter;
import sdk.device.DeviceInfoJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdReportRequest extends ApiRequest<AdConfig> {
    /**
     * Shared state written by loadAd and read by requestAd, buildRequest, parseResponse and
     * onRequestTimed.
     */
    public Context context;
    public ReportEvent config;
    /**
     * Epoch milliseconds, passed to trackEvent as the event start.
     */
    public long startTime;

    public AdReportRequest(String path) {
        super(path);
    }

    @Override
    public String getLogPrefix() {
        return HexDecryptUtils.decrypt(new byte[]{}, 64);
    }

    public Result<AdConfig> requestAd() {
        // Uses the stored context, so it relies on loadAd having run first.
        return request(this.context, HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 47));
    }

    // Sends the request and reports its outcome (success, server error code or failure type).
    public Result<AdConfig> loadAd(Context context, ReportEvent config) {
        this.context = context;
        this.config = config;
        // Taken before the request so that tracked events span the whole round trip.
        this.startTime = System.currentTimeMillis();
        Result<AdConfig> result = requestAd();
        // A null result tracks no event and is returned as is.
        if (result != null) {
            if (result.isSuccess()) {
                AnalyticsReporter.trackEvent(this.config.name, Base64DecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 80), this.startTime, "");
            } else if (result.getData() != null && ((AdConfig) result.getData()).code != 0) {
                AnalyticsReporter.trackEvent(this.config.name, Base64DecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 142), this.startTime, "" + ((AdConfig) result.getData()).code);
            } else {
                AnalyticsReporter.trackEvent(this.config.name, Base64DecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 105), this.startTime, result.getError().name());
            }
        }
        return result;
    }

    @Override
    public AdConfig parseResponse(String response) {
        try {
            AdConfig adConfig = AdConfig.parse(response);
            // Analytics is switched only when parsing succeeds and settings are present. A missing
            // key defaults to true, which leaves reporting on.
            if (adConfig.isSuccess() && adConfig.getSettings() != null) {
                AnalyticsReporter.setEnabled(adConfig.getSettings().optBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 247), true));
            }
            return adConfig;
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 170), e);
            AnalyticsReporter.trackEvent(this.config.name, Base64DecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 203), this.startTime, e.getMessage());
            return null;
        }
    }

    public final JSONObject buildSystemInfo() {
        JSONObject object = new JSONObject();
        try {
            // An exception here is ignored, so callers still get an object, which may be empty.
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 143));
        } catch (Exception e) {
        }
        return object;
    }

    // Builds the POST request: JSON body with device, app and config data, plus extra params and a header.
    @Override
    public HttpRequest buildRequest() {
        HttpRequest request = HttpRequest.a(apiPath);
        request.a(HttpRequest.Method.POST);
        try {
            // The body holds six entries and is sent as its string form. An exception in any step
            // skips the steps after it.
            JSONObject req = new JSONObject();
            req.put(Base64DecryptUtils.decrypt(new byte[]{}, 97), buildDeviceInfo());
            req.put(HexDecryptUtils.decrypt(new byte[]{}, 83), DeviceInfoJson.getDeviceInfo(this.context));
            req.put(HexDecryptUtils.decrypt(new byte[]{}, 215), DeviceInfoJson.getAppInfo(this.context));
            req.put(HexDecryptUtils.decrypt(new byte[]{}, 154), buildConfigArray());
            req.put(Base64DecryptUtils.decrypt(new byte[]{}, 63), buildSystemInfo());
            req.put(Base64DecryptUtils.decrypt(new byte[]{}, 137), ParamsBuilder.buildParams(this.context, this.config.sessionId));
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 124), req.toString());
            request.b(HexDecryptUtils.decrypt(new byte[]{}, 192), this.config.name);
            // The double 2.1 becomes the string "2.1".
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 94), String.valueOf(2.1d));
            request.a(HexDecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 129));
            // The built body and the request are logged only in debug mode.
            if (AppContextHolder.isDebugMode()) {
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 83), req.toString());
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 223), request.toString());
            }
            return request;
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 117), e);
            return request;
        }
    }

    /**
     * Acts only for a non-null result with no ads. The event carries the given duration instead of
     * startTime, and the result message is appended to a fixed prefix.
     */
    public void onRequestTimed(BaseResponse result, long duration) {
        if (result != null && !result.hasAds()) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 182));
            AnalyticsReporter.trackEvent(this.config.name, Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 92), duration, Base64DecryptUtils.decrypt(new byte[]{}, 110) + result.getMessage());
        }
    }

    /**
     * The array holds one object, or none if an exception comes before arr.put.
     */
    public final JSONArray buildConfigArray() {
        JSONArray arr = new JSONArray();
        try {
            JSONObject cfg = new JSONObject();
            cfg.put(HexDecryptUtils.decrypt(new byte[]{}, 1), this.config.name);
            cfg.put(Base64DecryptUtils.decrypt(new byte[]{}, 66), this.config.version);
            arr.put(cfg);
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 188), e);
        }
        return arr;
    }

    /**
     * A JSONException is not caught here. It reaches buildRequest's catch, so the rest of the body
     * is skipped.
     */
    public final JSONObject buildDeviceInfo() throws JSONException {
        JSONObject info = DeviceInfoJson.getBuildInfo(this.context);
        info.put(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 91));
        return info;
    }
}
