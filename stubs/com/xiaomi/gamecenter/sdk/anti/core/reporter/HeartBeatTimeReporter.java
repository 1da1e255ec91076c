// Stand-in for the Xiaomi anti-addiction SDK's play-time reporter com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter (not on Maven Central): holds the switch callers set; reports nothing.
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

public class HeartBeatTimeReporter {
    public static boolean reportEnabled;
}
