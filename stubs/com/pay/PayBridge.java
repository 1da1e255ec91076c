// Stand-in for the billing SDK: keeps the listeners the pay path sets and answers every order unpaid (state 1)
// through them; only a test's own setPaidForTest(true) makes it answer paid (state 0).
package com.pay;

import android.util.Log;

import app.limit.MediaConfig;
import app.limit.SdkManager;
import app.net.ipcity.PrefsStore;

public class PayBridge {
    private static final String TAG = "PayBridge";
    private static final int STATE_PAID = 0;
    private static final int STATE_FAIL = 1;

    private static boolean paidForTest;

    private static SdkManager.OrderListener orderListener;
    private static SdkManager.PayCallback tradeIdCallback;

    public static int getDefaultPayType() {
        return 0;
    }

    public static int getMarketType() {
        return 0;
    }

    public static int getPayOperator() {
        return 0;
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void setOrderListener(SdkManager.OrderListener listener) {
        orderListener = listener;
    }

    public static void setTradeIdCallback(SdkManager.PayCallback callback) {
        tradeIdCallback = callback;
    }

    public static void startPay(int dataIndex, int price, int payType, String code, String productId) {
        MediaConfig order = new MediaConfig();
        order.setCount(dataIndex);
        order.setDepth(price);
        order.setIndex(payType);
        order.setLabel(code);
        answer(order);
    }

    public static void startPayJson(String json) {
        answer(new MediaConfig(PrefsStore.parseStringMap(json)));
    }

    private static void answer(MediaConfig order) {
        if (paidForTest) {
            order.setState(STATE_PAID);
        } else {
            Log.i(TAG, "no billing service: order not paid");
            order.setState(STATE_FAIL);
            if (tradeIdCallback != null) {
                tradeIdCallback.onFail();
            }
        }
        if (orderListener != null) {
            orderListener.onPayResult(order);
        }
    }
}
