/*
 * Runs one signed API call as a fixed template and turns the reply into a typed Result. execute
 * stores the credentials, takes the request from the subclass's buildRequest, adds a user-agent
 * header, signs it, sends it through an HttpExecutor, reports the send time, and passes the
 * response to handleResponse, which calls the subclass's parseResponse. appId and secret are
 * instance fields that execute overwrites on each call and signRequest then reads, so calling
 * signRequest on its own uses the credentials from the most recent execute.
 */
package net.jalvovia.sync;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.ad.util.Logger2;

import org.json.JSONObject;

public abstract class ApiRequest<T extends BaseResponse> {
    /**
     * Null until the first execute; each execute call replaces both credential fields.
     */
    public String appId;
    public String secret;
    public final String apiPath;

    /**
     * A null or empty path throws IllegalArgumentException, so every instance has a non-empty
     * apiPath.
     */
    public ApiRequest(String apiPath) {
        if (TextUtils.isEmpty(apiPath)) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{},90));
        }

        this.apiPath = apiPath;
        System.currentTimeMillis();
    }

    public final Result<T> request(Context context, String appId, String secret) {
        return request(context, appId, secret, null);
    }

    /**
     * Creates a new DefaultHttpExecutor for each call and delegates to execute.
     */
    public final Result<T> request(Context context, String appId, String secret, JSONObject extras) {
        return execute(new DefaultHttpExecutor(), context, appId, secret);
    }

    /**
     * The value comes from UuidGenerator.randomId on every call, and applyUserAgent sends it as a
     * header value.
     */
    public final String getUserAgent() {
        return app.ad.util.UuidGenerator.randomId();
    }

    /**
     * Accepts null so that execute can chain it directly onto buildRequest; it returns the same
     * request object with the header added.
     */
    public final HttpRequest applyUserAgent(HttpRequest request) {
        if (null == request) {
            return null;
        }

        String ua = getUserAgent();
        request.b(Base64DecryptUtils.decrypt(new byte[]{},127), ua);
        return request;
    }

    /**
     * Adds the appId header, then a signature header that RequestSigner computes from the
     * request's c(), e() and f() values and the secret. f() is the same list that
     * DefaultHttpExecutor writes as the POST body. If the request is null, or if either credential
     * is empty, it logs a warning and returns without adding either header.
     */
    public final void signRequest(HttpRequest request) {
        if (null == request) {
            Logger2.warnChunked(getLogTag(), HexDecryptUtils.decrypt(new byte[]{},104));
            return;
        }

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secret)) {
            Logger2.warnChunked(getLogTag(), HexDecryptUtils.decrypt(new byte[]{},96));
            return;
        }

        request.b(Base64DecryptUtils.decrypt(new byte[]{},106), appId);

        String sign = app.net.util.RequestSigner.buildSignedQuery(request.c(), request.e(), request.f(), this.secret);
        request.b(Base64DecryptUtils.decrypt(new byte[]{},109), sign);
    }

    /**
     * Reads the whole body stream into memory and decodes it with the platform default charset. It
     * logs the full body. It returns null for a null response, a null body stream or a failed
     * read.
     */
    public final String extractBody(HttpResponse response) {
        if (null == response || null == response.getBody()) {
            return null;
        }

        byte[] bytesContent = app.io.StreamUtils.readAll(response.getBody());
        if (null == bytesContent) {
            return null;
        }

        String content = new String(bytesContent);
        Logger2.infoChunked(getLogTag(), String.format(Base64DecryptUtils.decrypt(new byte[]{},139), content));
        return content;
    }

    // Hook called after the request with the time at which it was sent.
    public void onRequestTimed(HttpResponse response, long startTime) {
    }

    /**
     * Checks in a fixed order: an empty or null body gives NULL_RESPONSE, a null parse gives
     * INVALID_RESPONSE, isSuccess false gives SERVER, no ads gives NO_CONTENT, and anything else
     * is success. The last two failures still carry the parsed response. For example, a 404 from
     * DefaultHttpExecutor has a null body and so ends as NULL_RESPONSE.
     */
    public final Result<T> handleResponse(HttpResponse response) {
        String content = extractBody(response);
        if (TextUtils.isEmpty(content)) {
            Logger2.warnChunked(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{},227));
            return Result.failure(Error.NULL_RESPONSE);
        }

        T resp = parseResponse(content);
        if (null == resp) {
            Logger2.warnChunked(getLogTag(), HexDecryptUtils.decrypt(new byte[]{},115));
            return Result.failure(Error.INVALID_RESPONSE);
        }

        if (!resp.isSuccess()) {
            Logger2.warnChunked(getLogTag(), HexDecryptUtils.decrypt(new byte[]{},73) + resp.getMessage());
            return Result.ofDataAndError(resp, Error.SERVER);
        }

        if (!resp.hasAds()) {
            Logger2.warnChunked(getLogTag(), HexDecryptUtils.decrypt(new byte[]{},52));
            return Result.ofDataAndError(resp, Error.NO_CONTENT);
        }

        return Result.success(resp);
    }

    /**
     * The credentials are stored before signing because signRequest reads them from the fields.
     * Any exception, whether from buildRequest, signing or the executor, is logged and becomes
     * Result.failure(EXCEPTION).
     */
    public final Result<T> execute(HttpExecutor executor, Context context, String appId, String secret) {
        try {
            this.appId = appId;
            this.secret = secret;
            HttpRequest request = applyUserAgent(buildRequest());
            signRequest(request);
            Logger2.infoChunked(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{},36) + request.toString());
            // The start time is taken just before sending and goes to onRequestTimed together with
            // the response, which may be null.
            long startTime = System.currentTimeMillis();
            HttpResponse response = executor.execute(request);
            onRequestTimed(response, startTime);
            return handleResponse(response);
        } catch (Exception e) {
            Logger2.logError(getLogTag(), HexDecryptUtils.decrypt(new byte[]{},21), e);
            return Result.failure(Error.EXCEPTION);
        }
    }

    public abstract String getLogPrefix();

    /**
     * Calls getLogPrefix on every log call and appends two fixed suffixes.
     */
    public final String getLogTag() {
        return getLogPrefix() + HexDecryptUtils.decrypt(new byte[]{},70) + Base64DecryptUtils.decrypt(new byte[]{},68);
    }

    /**
     * If this returns null, execute ends in Result.failure(EXCEPTION) through its catch block.
     */
    public abstract HttpRequest buildRequest();

    /**
     * If this returns null, handleResponse gives INVALID_RESPONSE.
     */
    public abstract T parseResponse(String data);
}
