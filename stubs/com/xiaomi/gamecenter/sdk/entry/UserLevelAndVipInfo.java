// Stand-in for the Xiaomi game SDK's user level info com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo (not on Maven Central): the files only pass null.
package com.xiaomi.gamecenter.sdk.entry;

public class UserLevelAndVipInfo {
}
