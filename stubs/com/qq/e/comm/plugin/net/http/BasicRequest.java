// Stand-in for the Tencent GDT ad plugin's plain HTTP request (com.qq.e.comm.plugin, not on Maven Central): keeps url, method, body and headers.
package com.qq.e.comm.plugin.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class BasicRequest implements Request {
    private final String url;
    private final Method method;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public BasicRequest(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public String toString() {
        return method + " " + url + " headers=" + headers + (body == null ? "" : " body=" + body.length + "B");
    }
}
