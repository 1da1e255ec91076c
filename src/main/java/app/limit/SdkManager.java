package app.limit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.pay.PayBridge;
import com.sdk.ads.AbstractAdSdk;

public class SdkManager {
    private static final SdkManager sdk = new SdkManager();
    private static final int STATE_FAIL = 1;

    private final UsageLimiter usageLimiter = new UsageLimiter();
    private OrderListener orderListener;

    private Application application;
    private OrderCallback orderCallback;
    private Runnable openExitGameCallback;

    public static SdkManager getSdk() {
        return sdk;
    }

    public void init(Context context) {
        application = (Application) context.getApplicationContext();
        usageLimiter.init(UsageLimiter.class.getName());
    }

    /** Hands each pay result to the listener after the spending limit has counted it. */
    public void setOrderListener(final OrderListener listener) {
        orderListener = listener == null ? null : new OrderListener() {
            @Override
            public void onPayResult(MediaConfig record) {
                usageLimiter.recordUsage(record);
                listener.onPayResult(record);
            }

            @Override
            public void onPayError(AbstractAdSdk sdk) {
                listener.onPayError(sdk);
            }
        };
        PayBridge.setOrderListener(orderListener);
    }

    /** Sends an order to billing unless the spending limit warned about it: then the order answers unpaid. */
    public void startPay(int dataIndex, int price, int payType, String code, String productId) {
        if (usageLimiter.checkAndWarn(price)) {
            MediaConfig order = new MediaConfig();
            order.setCount(dataIndex);
            order.setDepth(price);
            order.setIndex(payType);
            order.setLabel(code);
            order.setState(STATE_FAIL);
            if (orderListener != null) {
                orderListener.onPayResult(order);
            }
            return;
        }
        PayBridge.startPay(dataIndex, price, payType, code, productId);
    }

    public Application getApplication() {
        return application;
    }

    public void applicationAttachBaseContext(Application app, Context context) {
        application = app;
    }

    public void applicationOnCreate(Application app) {
        application = app;
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnStart(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }

    public void activityOnDestroy(Activity activity) {
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public AbstractAdSdk getHandlerById(int id) {
        return null;
    }

    public void setOrderCallback(OrderCallback callback) {
        orderCallback = callback;
    }

    public void registerCallback(MediaConfig record) {
        if (orderCallback != null) {
            orderCallback.onOrder(record);
        }
    }

    public void handlePayFailed(MediaConfig record) {
        registerCallback(record);
    }

    public void forwardPayResult(String roleId, String roleName, int roleLevel, String serverId, String serverName,
                                 String partyName, int vipLevel, int power, String extra) {
    }

    public boolean isCertificationed() {
        return false;
    }

    public void setCCertificationListener(CertificationListener listener) {
    }

    public void openCertification(CertificationListener listener) {
    }

    public boolean isExitGame() {
        return false;
    }

    public void setGameExitCallback(Runnable runnable) {
    }

    public void setOpenExitGameCallback(Runnable runnable) {
        openExitGameCallback = runnable;
    }

    public void openExitGame() {
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
        }
    }

    public boolean isMoreGame() {
        return false;
    }

    public void openMoreGame() {
    }

    public boolean openAppraise() {
        return false;
    }

    public boolean openMarket(String packageName) {
        return false;
    }

    public void setvivoPrivilegeGame(Runnable runnable) {
    }

    public interface CertificationListener {
    }

    public interface OrderCallback {
        void onOrder(MediaConfig record);
    }

    public interface OrderListener {
        void onPayResult(MediaConfig record);

        void onPayError(AbstractAdSdk sdk);
    }

    public interface PayCallback {
        void onTradeId(MediaConfig record);

        void onFail();
    }
}
