// Stand-in for the Tencent GDT ad plugin's request callback (com.qq.e.comm.plugin, not on Maven Central).
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

public interface RequestCallback {
    void onResponse(Request request, Response response);

    void onError(Exception e);
}
