// Stand-in for the Tencent GDT ad SDK's bidding interface com.qq.e.comm.pi.IBidding (not on Maven Central).
package com.qq.e.comm.pi;

public interface IBidding {
}
