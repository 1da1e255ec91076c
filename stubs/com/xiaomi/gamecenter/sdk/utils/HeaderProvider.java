// Stand-in for the Xiaomi game SDK's report header source com.xiaomi.gamecenter.sdk.utils.HeaderProvider (not on Maven Central): the tree does not show its body.
package com.xiaomi.gamecenter.sdk.utils;

public class HeaderProvider {
}
