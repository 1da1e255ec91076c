// Stand-in for the Xiaomi game SDK's account lookup com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper (not on Maven Central): nobody is signed in, so no account has a kind (null).
package com.xiaomi.gamecenter.sdk.utils;

public class PackgeInfoHelper {
    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    public AccountType getAccountType(String accountName) {
        return null;
    }
}
