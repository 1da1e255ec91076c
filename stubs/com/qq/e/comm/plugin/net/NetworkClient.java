// Stand-in for the Tencent GDT ad plugin's network client (com.qq.e.comm.plugin, not on Maven Central): sends nothing;
// every submitted request ends in the callback's error path.
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;

import java.io.IOException;

public class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public void submit(Request request, RequestTask.Priority priority, RequestCallback callback) {
        if (callback != null) {
            callback.onError(new IOException("ad SDK network client not available: " + request));
        }
    }
}
