// Stand-in for the Xiaomi anti-addiction SDK's switches com.xiaomi.gamecenter.sdk.anti.MiAntiConstants (not on Maven Central): nothing turns the check on.
package com.xiaomi.gamecenter.sdk.anti;

public class MiAntiConstants {
    public static boolean antiEnabled;
}
