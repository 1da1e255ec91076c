package app.update.callback;

import app.sdk.core.common.module.callback.AdTrackingEvent;

public interface OrderDataCallback {

    void init();

    void cancel();

    void getLostOrderData();

    void getOrderData(String data);

    void getProductData();

    void openNewIntegral(String args);

    void updateOrder(String orderId);

    void setCallback(AdTrackingEvent callback);
}
