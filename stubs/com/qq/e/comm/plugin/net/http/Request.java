// Stand-in for the Tencent GDT ad plugin's HTTP request type (com.qq.e.comm.plugin, not on Maven Central).
package com.qq.e.comm.plugin.net.http;

public interface Request {
    enum Method {
        GET
    }

    void addHeader(String name, String value);
}
