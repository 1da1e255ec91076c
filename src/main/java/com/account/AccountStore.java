package com.account;

public class AccountStore {
    public static String getStoredAccountId() {
        // nothing in the tree stores an account id
        return "";
    }
}
