package app.sdk.core.common.module.account.listener;

public interface AccountLevelListener {

    void onAccountLevel(String levelId);
}
