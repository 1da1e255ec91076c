/*
 * The interface ApiRequest.execute uses to send a built request.
 */
package net.jalvovia.sync;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface HttpExecutor {
    public HttpResponse execute(HttpRequest request);
}
