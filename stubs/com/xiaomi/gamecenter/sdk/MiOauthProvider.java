// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.MiOauthProvider (not on Maven Central): no OAuth service, nothing to give.
package com.xiaomi.gamecenter.sdk;

public class MiOauthProvider {
}
