package app.update.callback;

import android.app.Activity;

import app.sdk.core.common.module.callback.AgentCallback;

public interface AgentModule {

    void init();

    void cancel();

    void getLostOrderData();

    void getOrderData(String data);

    void getProductData();

    void openNewIntegral(String args);

    void updateOrder(String orderId);

    void openGame(Activity activity, String appId);

    void setCallback(AgentCallback callback);
}
