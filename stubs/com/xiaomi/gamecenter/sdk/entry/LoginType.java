// Stand-in for the Xiaomi game SDK's login kind com.xiaomi.gamecenter.sdk.entry.LoginType (not on Maven Central): the files name no kind, so it holds none.
package com.xiaomi.gamecenter.sdk.entry;

public enum LoginType {
}
