// Stand-in for the Tencent GDT ad plugin's server response com.qq.e.comm.plugin.server.response.AdResponse (not on Maven Central): no server answers here and nothing in the tree makes one, so its response code answers none (0).
package com.qq.e.comm.plugin.server.response;

public class AdResponse {
    public int getCode() {
        return 0;
    }
}
