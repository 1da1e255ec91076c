// Stand-in for the Tencent GDT ad plugin's HTTP response (com.qq.e.comm.plugin, not on Maven Central).
package com.qq.e.comm.plugin.net.http;

public interface Response {
    int getStatusCode();
}
