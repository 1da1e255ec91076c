// Stand-in for the Tencent GDT ad plugin's obfuscated ad-report interface com.qq.e.comm.plugin.d0.e (not on Maven Central):
// V0() says whether the ad has a report URL to fire, N() gives it.
package com.qq.e.comm.plugin.d0;

public interface e {
    boolean V0();

    String N();
}
