package com.account;

import app.net.ipcity.KvStore;

public class AccountStore {
    public static String getStoredAccountId() {
        return KvStore.getString("account_id", "");
    }
}
