// Stand-in for the Tencent GDT ad plugin's server response com.qq.e.comm.plugin.server.response.AdResponse (not on Maven Central): holds the response code.
package com.qq.e.comm.plugin.server.response;

public class AdResponse {
    private final int code;

    public AdResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
