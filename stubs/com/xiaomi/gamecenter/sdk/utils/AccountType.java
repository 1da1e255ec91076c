// Stand-in for the Xiaomi game SDK's account kinds com.xiaomi.gamecenter.sdk.utils.AccountType (not on Maven Central): the files name no kind, so it holds none.
package com.xiaomi.gamecenter.sdk.utils;

public enum AccountType {
}
