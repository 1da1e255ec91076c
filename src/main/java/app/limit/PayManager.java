/*
 * Acts as the app-facing payment front: lifecycle, certification, market and exit-game calls are
 * forwarded to SdkManager.getSdk(), while payments start through PayBridge after the price has
 * been resolved from the default handler's fee configuration. The detailed orderPay overloads keep
 * the current order's parameters in orderTempInfo, send an analytics event, and register a
 * trade-id listener before starting the payment. When a trade number longer than one character
 * arrives, that listener copies orderTempInfo into payMaps under that number. payMaps is persisted
 * as JSON through PrefsStore; getPayGiftParam can later return an entry from it and optionally
 * delete it. Order checks and unshipped-order listings run on worker threads: checkOrderId records
 * the outcome through saveOrderState, and the listing methods either block on a latch or report to
 * the UnshippedCallback.
 */
package app.limit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pay.PayBridge;
import com.be.analytics.AnalyticsManager;
import com.device.DeviceUtils;
import com.sdk.ads.AbstractAdSdk;

import app.bootstrap.LauncherSdk;
import app.core.registry.InstanceRegistry;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThread;
import app.net.ipcity.PrefsStore;
import app.net.ipcity.StringCodec;
import app.params.LaunchParams;
import app.params.Options;
import app.update.CacheDatabaseHelper;
import app.update.callback.ApproveCallback;
import task.sign.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its single instance from InstanceRegistry through getInstance(); the order state below is
 * per instance, so callers must share that instance to see the same pending orders.
 */
public class PayManager extends InstanceRegistry {
    /**
     * Parameters of paid orders keyed by trade number, kept in memory as a copy of the nested map
     * held in PrefsStore. getPayGiftParam and putPayMap reload it from prefs whenever it is null
     * or empty, and each change rewrites the whole map back to prefs.
     */
    private HashMap<String, HashMap<String, String>> payMaps = new HashMap<>();
    /**
     * Parameters of the order currently being paid. Each detailed orderPay replaces this map,
     * getPayGiftParam and clearOrderTempInfo empty it, and the trade-id listeners and the pay-fail
     * dialog's close handler read whatever it holds at the moment they run.
     */
    private HashMap<String, String> orderTempInfo = new HashMap<>();
    /**
     * Receiver for getUnshippedOrderListInThread results; while it is null, those results are
     * built and then dropped.
     */
    private UnshippedCallback unshippedCallback = null;

    /**
     * Builds a fresh map of order parameters with every value converted to a String, ints by
     * concatenation with "". The result becomes the new orderTempInfo in both detailed orderPay
     * overloads.
     */
    private HashMap<String, String> buildOrderParams(int packCountIndex, int price, int count, String extra, String hint, int packCount, String productName, String remark) {
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 157));
        HashMap<String, String> args = new HashMap<>();
        args.put(HexDecryptUtils.decrypt(new byte[]{}, 1), "" + packCountIndex);
        args.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), "" + price);
        args.put(HexDecryptUtils.decrypt(new byte[]{}, 133), productName);
        args.put(Base64DecryptUtils.decrypt(new byte[]{}, 217), "" + count);
        args.put(Base64DecryptUtils.decrypt(new byte[]{}, 76), extra);
        args.put(HexDecryptUtils.decrypt(new byte[]{}, 14), hint);
        // With a non-zero packCount, the per-pack value is price / packCount in integer division:
        // price 600 and packCount 3 give "200", and 601 and 3 also give "200". A packCount of 0
        // would divide by zero, so the full price is stored under a separate key instead.
        if( packCount != 0 ) {
            args.put(HexDecryptUtils.decrypt(new byte[]{}, 14), "" + (price / packCount));
        } else {
            args.put(HexDecryptUtils.decrypt(new byte[]{}, 220), "" + price);
        }
        args.put(HexDecryptUtils.decrypt(new byte[]{}, 81), "" + packCount);
        args.put(Base64DecryptUtils.decrypt(new byte[]{}, 81), "" + remark);
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 64));
        return args;
    }

    /**
     * Returns the instance's orderTempInfo map, not payMaps; the trade-id listeners use it to
     * reach the current order's parameters from inside their anonymous classes.
     */
    public static HashMap getPayMaps(PayManager sdkImpl) {
        return sdkImpl.orderTempInfo;
    }

    /**
     * Returns the registered UnshippedCallback, or null when none has been set.
     */
    public static UnshippedCallback getOrderTempMap(PayManager sdkImpl) {
        return sdkImpl.unshippedCallback;
    }

    /**
     * The cast relies on the registry holding a PayManager for this class key.
     */
    public static PayManager getInstance() {
        return (PayManager) InstanceRegistry.getInstance(PayManager.class);
    }

    /**
     * Records an order's outcome for label str. State 0 is what checkOrderId passes after a
     * confirmed inquiry; any other value is stored as 1. An existing legacy task with that label
     * is reused, so repeated calls update one record instead of creating duplicates.
     */
    public void saveOrderState(String str, int state) {
        MediaConfig as;
        // The two branches differ only in the state value written and the author string set on a
        // newly created record.
        if (0 == state) {
            as = SyncManager.getInstance().getLegacyTask(str);
            if (as != null) {
                as.setState(0);
                // Registering the updated record hands it back to the SDK, both for a reused task
                // and for a new one.
                SdkManager.getSdk().registerCallback(as);
            } else {
                as = new MediaConfig();
                as.setAuthor(HexDecryptUtils.decrypt(new byte[]{}, 123));
                as.setLabel(str);
                as.setState(0);
                SdkManager.getSdk().registerCallback(as);
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 28),
                        Base64DecryptUtils.decrypt(new byte[]{}, 137));
            }
        } else {
            as = SyncManager.getInstance().getLegacyTask(str);
            if (as != null) {
                as.setState(1);
                SdkManager.getSdk().registerCallback(as);
            } else {
                as = new MediaConfig();
                as.setAuthor(HexDecryptUtils.decrypt(new byte[]{}, 158));
                as.setLabel(str);
                as.setState(1);
                SdkManager.getSdk().registerCallback(as);
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 48),
                        HexDecryptUtils.decrypt(new byte[]{}, 223));
            }
        }
    }

    /**
     * This and the lifecycle methods below forward the same arguments unchanged to the current SDK
     * from SdkManager.getSdk(); the host Activity or Application must call each one from the
     * matching platform callback.
     */
    public void activityOnActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent) {
        SdkManager.getSdk().activityOnActivityResult(paramActivity, paramInt1, paramInt2, paramIntent);
    }

    public void activityOnCreate(Activity paramActivity) {
        SdkManager.getSdk().activityOnCreate(paramActivity);
    }

    public void activityOnDestroy(Activity paramActivity) {
        SdkManager.getSdk().activityOnDestroy(paramActivity);
    }

    public void activityOnNewIntent(Intent paramIntent) {
        SdkManager.getSdk().activityOnNewIntent(paramIntent);
    }

    public void activityOnPause(Activity paramActivity) {
        SdkManager.getSdk().activityOnPause(paramActivity);
    }

    public void activityOnResume(Activity paramActivity) {
        SdkManager.getSdk().activityOnResume(paramActivity);
    }

    public void activityOnStart(Activity paramActivity) {
        SdkManager.getSdk().activityOnStart(paramActivity);
    }

    public void applicationAttachBaseContext(Application paramApplication, Context paramContext) {
        SdkManager.getSdk().applicationAttachBaseContext(paramApplication, paramContext);
    }

    public void applicationOnCreate(Application paramApplication) {
        SdkManager.getSdk().applicationOnCreate(paramApplication);
    }

    /**
     * Checks order tid against the server on a new thread and stores the result through
     * saveOrderState, so the caller returns at once. An empty tid sends nothing, and a null tid
     * throws NullPointerException at the length check.
     */
    public void checkOrderId(final String tid) {
        if (tid.length() > 0) {
            new Thread() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    String key = Base64DecryptUtils.decrypt(new byte[]{}, 127);
                    // The request string starts with the DeviceUtils.encryptData result; the
                    // encoded JSON body carrying tid is appended to it below.
                    String sign = DeviceUtils.encryptData(key,  HexDecryptUtils.decrypt(new byte[]{}, 56));
                    String tag = Base64DecryptUtils.decrypt(new byte[]{}, 42);
                    try {
                        jsonObject.put(tag, tid);
                        sign += StringCodec.encodeString(jsonObject.toString());
                        // The HTTP request runs synchronously on this worker thread, never on the
                        // caller's thread.
                        String inquiryText = new HttpRequest().request(sign).getBody();
                        // An empty or null body leaves the order state untouched: neither 0 nor 1
                        // is saved.
                        if (!TextUtils.isEmpty(inquiryText)) {
                            JSONObject inquiryJson = new JSONObject(inquiryText);
                            boolean isSuccess = false;
                            // Success needs two checks to pass: a matching status in the top-level
                            // reply, and a matching status inside the nested product object. A
                            // missing field or a different value saves state 1.
                            if (inquiryJson.has(Base64DecryptUtils.decrypt(new byte[]{}, 196)) && inquiryJson.getString(HexDecryptUtils.decrypt(new byte[]{}, 139)).equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 186))) {
                                if (inquiryJson.has(Base64DecryptUtils.decrypt(new byte[]{}, 92))) {
                                    JSONObject productJson = new JSONObject(inquiryJson.getString(Base64DecryptUtils.decrypt(new byte[]{}, 141)));
                                    if (productJson.has(HexDecryptUtils.decrypt(new byte[]{}, 231)) && productJson.getString(Base64DecryptUtils.decrypt(new byte[]{}, 114)).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 218))) {
                                        isSuccess = true;
                                    }
                                } else {
                                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 182), inquiryText);
                                    isSuccess = false;
                                }
                            } else {
                                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 182), inquiryText);
                                isSuccess = false;
                            }
                            // A confirmed order is saved with state 0; any reply that fails the
                            // checks is saved with state 1.
                            if( isSuccess ) {
                                PayManager.this.saveOrderState(tid, 0);
                            } else {
                                PayManager.this.saveOrderState(tid, 1);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Empties the map in place, so anyone holding the reference returned by getOrderTempInfo sees
     * it empty too.
     */
    public void clearOrderTempInfo() {
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 227));
        orderTempInfo.clear();
    }

    /**
     * Blocks the caller until a worker thread has read the task stored for tradeNo. It returns
     * that task as a JSON string, "" when no task exists, and null if building the JSON failed or
     * the wait was interrupted first.
     */
    public String consumeOrderLocked(final String tradeNo) {

        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous Runnable write the result, since captured locals
        // must be effectively final.
        final String[] orderInfoLocked = new String[1];

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Options launchParams = SyncManager.getInstance().getTaskInfo(tradeNo);

                    // The early return still passes through finally, so the latch is released and
                    // the caller gets "".
                    if (launchParams == null) {
                        orderInfoLocked[0] = "";
                        return;
                    }

                    JSONObject orderInfoJson = new JSONObject();

                    orderInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 251), launchParams.getLabel());
                    orderInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), launchParams.getNote());
                    orderInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 153), launchParams.isEnabled());
                    orderInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 183), launchParams.getHint());
                    orderInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 106), launchParams.getPriority());

                    orderInfoLocked[0] = orderInfoJson.toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Counting down in finally releases the waiting caller on the normal path, on
                    // the early return and on any exception, so await cannot hang on a worker
                    // failure.
                    latch.countDown();
                }

            }
        }).start();

        try {
            // If interrupted, the caller goes on at once and returns whatever the slot holds,
            // possibly still null.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The prefixed text is only logged; the return value is the bare JSON.
        String textResult = HexDecryptUtils.decrypt(new byte[]{}, 138) + orderInfoLocked[0];
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 74), textResult);

        return orderInfoLocked[0];
    }

    /**
     * Looks up the fee configuration of the handler whose id equals the default pay type; returns
     * null when no such handler is registered.
     */
    public XmlConfig getDefaultFeeInfo() {
        int type = getDefaultPayType();
        return getFeeInfo(type);
    }

    public int getDefaultPayType() {
        return PayBridge.getDefaultPayType();
    }

    /**
     * Returns the configuration of handler index from the SDK, or null when no handler has that
     * id.
     */
    public XmlConfig getFeeInfo(int index) {
        AbstractAdSdk handler = SdkManager.getSdk().getHandlerById(index);
        if (handler != null) {
            return handler.getSdkInstance();
        }
        return null;
    }

    public int getMarketType() {
        return PayBridge.getMarketType();
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter the pending order's
     * parameters.
     */
    public HashMap<String, String> getOrderTempInfo() {

        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 196));
        return orderTempInfo;
    }

    /**
     * Looks up the stored parameters for trade number payReq and, when isDelete is true, removes
     * them and persists the rest. Returns null if prefs has no stored map at all, or if payReq has
     * no entry.
     */
    public HashMap<String, String> getPayGiftParam(String payReq, boolean isDelete) {

        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 81) + payReq);

        // Clearing happens on every call, even a plain lookup, so the current order's temporary
        // parameters are discarded before anything else.
        orderTempInfo.clear();
        // payMaps is loaded from prefs only when it is null or empty, so entries added in memory
        // are not overwritten by a reload.
        if (payMaps == null || (payMaps != null && payMaps.isEmpty())) {
            payMaps = PrefsStore.getNestedMap(Base64DecryptUtils.decrypt(new byte[]{}, 89));
            LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 146));

            // With nothing stored, the method returns null before any lookup or delete.
            if (payMaps == null) {
                return null;
            }
        }

        HashMap<String, String> wanted = payMaps.get(payReq);

        // Deletion rewrites the whole remaining map to prefs; each inner map is turned into a
        // JSONObject because PrefsStore stores the map as JSON.
        if (isDelete) {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 46) + payReq);
            payMaps.remove(payReq);
            HashMap<String, JSONObject> jsonMaps = new HashMap<>();
            for (String key : payMaps.keySet()) {
                HashMap<String, String> map = payMaps.get(key);
                jsonMaps.put(key, new JSONObject(map));
            }
            PrefsStore.putMapAsJson(HexDecryptUtils.decrypt(new byte[]{}, 15), jsonMaps);
        }

        // The log reports how many orders remain after any deletion.
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 147), Base64DecryptUtils.decrypt(new byte[]{}, 98) + payMaps.size());
        return wanted;
    }

    public int getPayOperator() {
        return PayBridge.getPayOperator();
    }

    /**
     * Blocks the caller until a worker thread has fetched the task list and built a JSON string.
     * An empty or null list gives code -1 with an empty array; otherwise the code is 200 with one
     * object per order. Returns null if the JSON failed or the wait was interrupted.
     */
    public String getUnshippedOrderList() {
        final CountDownLatch latch = new CountDownLatch(1);
        final String[] orderInfoLocked = new String[1];
        new Thread(new Runnable() {
            @Override
            public void run() {

                JSONObject orderListInfoJson = new JSONObject();

                List<LaunchParams> orders = SyncManager.getInstance().fetchTaskList();

                try {
                    // A null list and an empty list get the same reply, so a caller cannot tell
                    // them apart.
                    if( orders == null || orders.size() == 0 ) {
                        orderListInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 45), -1);
                        orderListInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 125), new JSONArray());
                    } else {
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonOrder;
                        // Each order becomes an object of seven fields, written at array index i
                        // so the array keeps the fetch order.
                        for( int i = 0; i < orders.size(); i ++ ) {
                            jsonOrder = new JSONObject();
                            jsonOrder.put(HexDecryptUtils.decrypt(new byte[]{}, 125), orders.get(i).getTitle());
                            jsonOrder.put(HexDecryptUtils.decrypt(new byte[]{}, 146), orders.get(i).getUrl());
                            jsonOrder.put(Base64DecryptUtils.decrypt(new byte[]{}, 106), orders.get(i).getSource());
                            jsonOrder.put(HexDecryptUtils.decrypt(new byte[]{}, 2), orders.get(i).getChannel());
                            jsonOrder.put(HexDecryptUtils.decrypt(new byte[]{}, 24), orders.get(i).getContent());
                            jsonOrder.put(Base64DecryptUtils.decrypt(new byte[]{}, 44), orders.get(i).getTag());
                            jsonOrder.put(HexDecryptUtils.decrypt(new byte[]{}, 247), orders.get(i).getExtra());
                            jsonArray.put(i, jsonOrder);
                        }
                        // With 200 as the code, a three-order list yields the code plus a
                        // three-element array.
                        orderListInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 87), 200);
                        orderListInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 176), jsonArray);
                    }
                    orderInfoLocked[0] = orderListInfoJson.toString();

                } catch (JSONException e) {
                    String textResult = Base64DecryptUtils.decrypt(new byte[]{}, 8) + e.toString();
                    LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 104), textResult);
                } finally {
                    latch.countDown();
                }

            }
        }).start();

        // Same latch wait as in consumeOrderLocked; an interrupt returns early with a possibly
        // null slot.
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String textResult = Base64DecryptUtils.decrypt(new byte[]{}, 22) + orderInfoLocked[0];
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 55), textResult);
        return orderInfoLocked[0];
    }

    /**
     * Asynchronous form of getUnshippedOrderList that reports through unshippedCallback rather
     * than returning. The callback runs on the worker thread, not on the main thread.
     */
    public void getUnshippedOrderListInThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                JSONObject orderListInfoJson = new JSONObject();

                List<LaunchParams> orders = SyncManager.getInstance().fetchTaskList();

                String purcharlsedOrderInfo;
                // The code given to the callback is separate from the one in the JSON: 0 for an
                // empty list whose JSON code is -1, 1 for a non-empty list whose JSON code is 200,
                // and -1 when building the JSON fails.
                int resultCode = 0;
                try {
                    if( orders == null || orders.size() == 0 ) {
                        orderListInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 92), -1);
                        orderListInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 203), new JSONArray());
                    } else {
                        JSONArray jsonArray = new JSONArray();
                        for( int i = 0; i < orders.size(); i ++ ) {
                            JSONObject jsonOrder = new JSONObject();
                            jsonOrder.put(Base64DecryptUtils.decrypt(new byte[]{}, 73), orders.get(i).getTitle());
                            jsonOrder.put(Base64DecryptUtils.decrypt(new byte[]{}, 236), orders.get(i).getUrl());
                            jsonOrder.put(HexDecryptUtils.decrypt(new byte[]{}, 41), orders.get(i).getSource());
                            jsonOrder.put(Base64DecryptUtils.decrypt(new byte[]{}, 197), orders.get(i).getChannel());
                            jsonOrder.put(Base64DecryptUtils.decrypt(new byte[]{}, 148), orders.get(i).getContent());
                            jsonOrder.put(Base64DecryptUtils.decrypt(new byte[]{}, 238), orders.get(i).getTag());
                            jsonOrder.put(Base64DecryptUtils.decrypt(new byte[]{}, 210), orders.get(i).getExtra());
                            jsonArray.put(i, jsonOrder);
                        }
                        orderListInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 31), 200);
                        orderListInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 162), jsonArray);
                        resultCode = 1;
                    }

                    purcharlsedOrderInfo = orderListInfoJson.toString();
                    LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 243) + orderListInfoJson.toString());

                    // The callback is read when the work finishes, so one registered after the
                    // call started still receives the result.
                    if (getOrderTempMap(PayManager.this) != null) {
                        getOrderTempMap(PayManager.this).onOrderListResult(resultCode, purcharlsedOrderInfo);
                    }

                } catch (JSONException e) {
                    try {
                        JSONObject jsonError = new JSONObject();
                        jsonError.put(Base64DecryptUtils.decrypt(new byte[]{}, 163), -1);
                        jsonError.put(HexDecryptUtils.decrypt(new byte[]{}, 56), new JSONArray());
                        purcharlsedOrderInfo = jsonError.toString();
                        if (getOrderTempMap(PayManager.this) != null) {
                            getOrderTempMap(PayManager.this).onOrderListResult(-1, purcharlsedOrderInfo);
                        }
                    } catch (JSONException e1) {
                    }
                }
            }
        }).start();
    }

    /**
     * Forwards initialisation to the current SDK; the other forwarders depend on whatever that SDK
     * sets up here.
     */
    public void init(Context paramContext) {
        SdkManager.getSdk().init(paramContext);
    }

    public boolean isCertificationed() {
        return SdkManager.getSdk().isCertificationed();
    }

    public boolean isExitGame() {
        return SdkManager.getSdk().isExitGame();
    }

    public boolean isMoreGame() {
        return SdkManager.getSdk().isMoreGame();
    }

    public boolean openAppraise() {
        return SdkManager.getSdk().openAppraise();
    }

    public void openCertification(SdkManager.CertificationListener paramOnCertificationListener) {
        SdkManager.getSdk().openCertification(paramOnCertificationListener);
    }

    public void openExitGame() {
        SdkManager.getSdk().openExitGame();
    }

    public boolean openMarket(String paramString) {
        return SdkManager.getSdk().openMarket(paramString);
    }

    public void openMoreGame() {
        SdkManager.getSdk().openMoreGame();
    }

    /**
     * Starts a payment for config item amount with an empty code; the price comes from the fee
     * configuration via orderPay(int, String).
     */
    public void orderPay(int amount) {
        orderPay(amount, "");
    }

    /**
     * The second argument fills the price slot of the four-argument overload, and the default pay
     * type fills its index slot.
     */
    public void orderPay(int dataIndex, int index) {
        int type = getDefaultPayType();
        orderPay(dataIndex, index, type, "");
    }

    /**
     * Starts the payment with an empty product id.
     */
    public void orderPay(int dataIndex, int price, int index, String code) {
        // 计费代码
        SdkManager.getSdk().startPay(dataIndex, price, index, code, "");
    }

    public void orderPay(int dataIndex, int price, int index, String code, String productId) {
        // 计费代码
        SdkManager.getSdk().startPay(dataIndex, price, index, code, productId);
    }

    /**
     * Detailed payment entry point. It replaces orderTempInfo with these values, sends an
     * analytics event, registers a trade-id listener, and only then starts the payment through the
     * fee-config overload. The order matters: the listener must be in place before a trade number
     * can arrive.
     */
    public void orderPay(int packCountIndex, int price, int count, String extra, String hint, int packCount, String productName, String remark, String orderTitle, String orderInfo) {
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 234));
        // A new map replaces the previous order's parameters, so any order still pending loses its
        // temporary entries.
        orderTempInfo = buildOrderParams(packCountIndex, price, count, extra, hint, packCount, productName, remark);
        HashMap<String, String> sentParam = new HashMap<>();

        // The analytics parameters add the device token and fingerprint to the order fields;
        // orderInfo goes only to analytics and is not kept in orderTempInfo.
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 63), DeviceUtils.getDeviceToken());
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 217), DeviceUtils.getDeviceFingerprint());
        sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 250), extra);
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 15), hint);
        sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 64), "" + price);
        sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 43), "" + packCount);
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 190), remark);
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 104), "" + count);
        sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 216), productName);
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 245), orderInfo);

        // The pay time in epoch milliseconds is stored with the temporary order parameters, so it
        // is persisted with them once a trade number arrives.
        long payTimeL = System.currentTimeMillis();
        orderTempInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 119), String.valueOf(payTimeL));
        AnalyticsManager.getInstance().event( LauncherSdk.getInstance().getAppId(), HexDecryptUtils.decrypt(new byte[]{}, 113), sentParam);

        setTradeIdListener(new SdkManager.PayCallback() {
            @Override
            public void onTradeId(MediaConfig as) {
                String orderNo = as.getLabel();
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 241) + orderNo);
                // A null label or one of at most one character is ignored, so nothing is persisted
                // for it.
                if (orderNo == null || orderNo.length() <= 1) {

                } else {
                    LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 53));
                    // The map is read through the field when the callback fires, so it holds
                    // whichever order replaced it last. An empty map, for example after
                    // getPayGiftParam cleared it, is not persisted.
                    if (getPayMaps(PayManager.this) != null && !getPayMaps(PayManager.this).isEmpty()) {
                        getPayMaps(PayManager.this).put(Base64DecryptUtils.decrypt(new byte[]{}, 254), orderNo);
                        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 205) + orderNo);
                        // putPayMap stores a clone keyed by the trade number, so later changes to
                        // orderTempInfo do not alter what was saved.
                        putPayMap(orderNo, getPayMaps(PayManager.this));
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
        // 计费代码
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 186));

        // Price and pay type come from the fee configuration; if the default config or the item
        // packCountIndex is missing, no payment starts even though the analytics event was already
        // sent.
        orderPay(packCountIndex, orderTitle);
    }

    /**
     * Uses the default pay type as the index argument of the four-argument overload.
     */
    public void orderPay(int index, int price, String code) {
        int type = getDefaultPayType();
        orderPay(index, price, type, code);
    }

    /**
     * Does nothing when the default fee configuration or its item for index is missing; otherwise
     * the item's level is passed as the price.
     */
    public void orderPay(int index, String code) {
        XmlConfig xmlConfig = getDefaultFeeInfo();
        if (xmlConfig != null) {
            XmlConfig.ConfigItem configItem = xmlConfig.findByCode(index);
            if (configItem != null) {
                int type = getDefaultPayType();
                orderPay(index, configItem.getLevel(), type, code);
            }
        }
    }

    /**
     * Map-driven payment entry point. Each field is read with a fallback when absent; when
     * paramInt is non-zero, price, title and label come from the fee configuration and are written
     * back into paramHashMap. The method then records the order, sends analytics, registers the
     * trade-id listener and sends the map as a JSON payment request.
     */
    public void orderPay(int paramInt, HashMap<String, String> paramHashMap) {
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 4));
        // The pay type must parse as an int, both from the map and from the fallback; a
        // non-numeric value throws NumberFormatException before anything is recorded.
        final String dataType = paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 208)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 166) : paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 115));
        int payType = Integer.parseInt(dataType);
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 253) + payType);

        final String orderPriceInCent = paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 39)) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 90) : paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 67));
        int totalPrice = Integer.parseInt(orderPriceInCent);
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 128) + totalPrice);
        // The fallback here is "", which Integer.parseInt rejects, so callers must always supply a
        // numeric count.
        String totalLevels = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 13)) == null ? "" : paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 159));
        int count = Integer.parseInt(totalLevels);
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 171) + count);
        String title = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 212)) == null ? "" : paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 54));
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 197) + title);
        String productName = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 12)) == null ? "" : paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 125));
        String productPriceOfLevel = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 239)) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 30) : paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 27));
        int unitCount = Integer.parseInt(productPriceOfLevel);
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 144) + unitCount);
        final String productDescription = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 215)) == null ? "" : paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 72));
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 158) + productDescription);
        String remark = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 44)) == null ? "" : paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 255));
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 211) + remark);
        String extra = paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 236)) == null ? "" : paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 21));
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 196) + extra);
        String orderInfo = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 44)) == null ? "" : paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 113));
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 40) + orderInfo);
        String titleOt = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 2)) == null ? "" : paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 95));
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 65) + titleOt);
        String subject = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 173)) == null ? "" : paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 111));
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 77) + subject);
        String tempTyp = paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 42)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 142) : paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 105));
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 24) + tempTyp);
        String rawMessage = paramHashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 160)) == null ? "" : paramHashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 119));
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 253) + rawMessage);


        // With paramInt 0, the price given in the map is used unchanged; any other value replaces
        // it with the configured level.
        if (paramInt == 0) {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 224) + paramInt);
        } else {
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 102) + paramInt);
            // If there is no default fee configuration, the map's price stands even for a non-zero
            // paramInt.
            XmlConfig xmlConfig = getDefaultFeeInfo();
            if (xmlConfig != null) {
                XmlConfig.ConfigItem configItem = xmlConfig.findByCode(payType);
                // An unknown pay type ends the call here, before any temporary state, analytics
                // event or payment request.
                if (configItem == null) {
                    LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 188));
                    return;
                }
                // take the price from the fee configuration
                totalPrice = configItem.getLevel();
                // These entries go back into the caller's own map, so the JSON request built from
                // it at the end carries the configured price and title, and the caller sees them
                // too.
                String itemTitle = configItem.getTitle();
                String itemPrice = Integer.toString(totalPrice);
                paramHashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 133), itemPrice);
                paramHashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 74), itemTitle);
                // A non-empty orderInfo from the caller is kept; otherwise the configured item's
                // label is filled in.
                if( orderInfo != null && orderInfo.length() > 0 ) {

                } else {
                    String purcharlsedOrderInfo = configItem.getLabel();
                    paramHashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), purcharlsedOrderInfo);
                }
            }
        }

        // Uses the resolved price: with paramInt 1 and a configured level of 600, orderTempInfo
        // records 600 whatever price the map gave.
        orderTempInfo = buildOrderParams(payType, totalPrice, count, title, productName, unitCount, productDescription, remark);
        HashMap<String, String> sentParam = new HashMap<>();
        sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 77), DeviceUtils.getDeviceToken());
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 70), DeviceUtils.getDeviceFingerprint());
        sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 176), title);
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 53), productName);
        sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 193), totalPrice+"");
        sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 164), unitCount+"");
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 42), remark);
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 16), count+"");
        sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 138), productDescription);
        sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 159), tempTyp);
        // Entries parsed from rawMessage are added last, so they replace analytics keys of the
        // same name. The raw text is also kept in orderTempInfo for the pay-fail report. A parse
        // failure is logged and the payment continues without them.
        if( rawMessage != null && rawMessage.length() > 0 ) {
            try {
                HashMap<String, String> objectEx = PrefsStore.parseStringMap(rawMessage);
                sentParam.putAll(objectEx);
                orderTempInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 241), rawMessage);
            } catch ( Exception e) {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 11) + e.toString());
            }
        }

        // The pay time in epoch milliseconds is stored with the temporary parameters.
        long payTimeL = System.currentTimeMillis();
        orderTempInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 246), String.valueOf(payTimeL));
        AnalyticsManager.getInstance().event( LauncherSdk.getInstance().getAppId(), HexDecryptUtils.decrypt(new byte[]{}, 103), sentParam);
        // Same trade-id handling as the other detailed overload: labels longer than one character
        // are persisted with a clone of the current orderTempInfo.
        setTradeIdListener(new SdkManager.PayCallback() {
            @Override
            public void onTradeId(MediaConfig as) {
                String orderNo = as.getLabel();
                if (orderNo == null || orderNo.length() <= 1) {

                } else {
                    if (getPayMaps(PayManager.this) != null && !getPayMaps(PayManager.this).isEmpty()) {
                        getPayMaps(PayManager.this).put(HexDecryptUtils.decrypt(new byte[]{}, 201), orderNo);
                        putPayMap(orderNo, getPayMaps(PayManager.this));
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
        // Copies the String map into a Map<String, Object> so it can go through the JSON payment
        // path, which may add an Integer pay type.
        orderPay(new HashMap<>(paramHashMap));
    }

    /**
     * Sends the map to PayBridge as JSON. A null map does nothing; a map without a pay type gets
     * the default one added, which also changes the caller's map.
     */
    public void orderPay(Map<String, Object> paramHashMap) {
        if (paramHashMap != null) {
            if (!paramHashMap.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 136))) {
                Integer defaultPayType = getDefaultPayType();
                paramHashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 84), defaultPayType);
            }
            PayBridge.startPayJson(new JSONObject(paramHashMap).toString());
        }
    }

    /**
     * Stores a clone of map under trade number payReq, replacing any earlier entry for that
     * number, then writes the whole payMaps back to prefs.
     */
    public void putPayMap(String payReq, HashMap<String, String> map) {
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 25));
        // An empty in-memory map is reloaded from prefs first; if prefs has nothing, a new map is
        // started so the put below always has a target.
        if (payMaps == null || (payMaps != null && payMaps.isEmpty())) {
            LogUtils.logDebugTagged( Base64DecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 133));
            payMaps = PrefsStore.getNestedMap(HexDecryptUtils.decrypt(new byte[]{}, 57));
            if (payMaps == null) {
                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 214), HexDecryptUtils.decrypt(new byte[]{}, 129));
                payMaps = new HashMap<>();
            } else {
                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 120));
            }
        }

        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 48));
        // The clone is shallow, but the values are Strings, so the stored entry stays the same
        // after the caller's map is cleared or replaced.
        HashMap<String, String> temMap = (HashMap<String, String>) map.clone();
        payMaps.put(payReq, temMap);
        HashMap<String, JSONObject> jsonMaps = new HashMap<>();
        // Every entry is converted and written each time, so persisted data always matches the
        // in-memory map.
        for (String key : payMaps.keySet()) {
            HashMap<String, String> map1 = payMaps.get(key);
            jsonMaps.put(key, new JSONObject(map1));
        }

        if (!jsonMaps.isEmpty()) {
            PrefsStore.putMapAsJson(Base64DecryptUtils.decrypt(new byte[]{}, 220), jsonMaps);
        }
    }

    public void setCCertificationListener(SdkManager.CertificationListener paramOnCertificationListener)
    {
        SdkManager.getSdk().setCCertificationListener(paramOnCertificationListener);
    }

    public void setGameExitCallback(Runnable runnable) {
        SdkManager.getSdk().setGameExitCallback(runnable);
    }

    public void setOpenExitGameCallback(Runnable runnable) {
        SdkManager.getSdk().setOpenExitGameCallback(runnable);
    }

    public void setPayResultCallback(SdkManager.OrderListener paramOnOrderListener) {
        SdkManager.getSdk().setOrderListener(paramOnOrderListener);
    }

    /**
     * Hands the callback to PayBridge; both detailed orderPay overloads call this before starting
     * a payment, so each payment registers its own listener.
     */
    public void setTradeIdListener(SdkManager.PayCallback paramOnTradeIdCallback) {
        PayBridge.setTradeIdCallback(paramOnTradeIdCallback);
    }

    public void setUnshippedCallback(UnshippedCallback unshippedCallback) {
        this.unshippedCallback = unshippedCallback;
    }

    /**
     * The SDK call is posted to the main thread, so this method may be called from any thread;
     * runnable is passed through unchanged.
     */
    public void setvivoPrivilegeGame(final Runnable runnable) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getSdk().setvivoPrivilegeGame(runnable);
            }
        });
    }

    /**
     * Calls the approve callback held in the static CacheDatabaseHelper field if one is set;
     * otherwise nothing happens.
     */
    public void showApproveCommonDialog() {
        ApproveCallback approveCallback = CacheDatabaseHelper.approveCallback;
        if (approveCallback != null) {
            approveCallback.onApprove();
        }
    }

    /**
     * Handles a failed payment for record as. Handlers 11 and 10 are each offered when registered
     * and ready; with two ready a dialog lets the user choose, and with one the payment restarts
     * directly through it. The close button reports the failure and marks the record with state 2.
     */
    public void showPayFailDialog(Context paramContext, final MediaConfig as) {
        int optionCount = 0;
        final PromptDialog dlg = new PromptDialog(paramContext);

        final AbstractAdSdk firstOption = SdkManager.getSdk().getHandlerById(11);
        final AbstractAdSdk secondOption = SdkManager.getSdk().getHandlerById(10);

        final String author = as.getAuthor();
        // A map snapshot of the failed record, used to seed separate copies for each retry option
        // so the original record is not changed.
        final HashMap<String, String> params = MediaConfig.toMap(as);

        // Closing the dialog always marks the record failed and hands it to the SDK, whether or
        // not an analytics event could be built.
        dlg.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> paramInfo = getOrderTempInfo();
                // With no temporary order parameters, no analytics event is sent but the failure
                // handling below still runs.
                if (paramInfo == null || paramInfo.isEmpty()) {
                } else {
                    HashMap<String, String> sentParam = new HashMap<>();
                    sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 255), DeviceUtils.getDeviceToken());
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 78), DeviceUtils.getDeviceFingerprint());
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 85), paramInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 229)));
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 234), paramInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 121)));
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 59), paramInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 191)));
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 21), paramInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 59)));
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 81), paramInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 114)));
                    sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 169), paramInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 206)));
                    // Extra fields kept from rawMessage are parsed again and merged into the
                    // failure event; a parse failure is logged and the event still goes out.
                    String object = paramInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 170));
                    if (object != null && object.length() > 0) {
                        try {
                            HashMap<String, String> objectEx = PrefsStore.parseStringMap(object);
                            sentParam.putAll(objectEx);
                        } catch (Exception e) {
                            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 246) + e.toString());
                        }
                    }

                    AnalyticsManager.getInstance().event( LauncherSdk.getInstance().getAppId(), HexDecryptUtils.decrypt(new byte[]{}, 207), sentParam);
                }
                // State 2 and handlePayFailed are reached only through this close button; choosing
                // a retry option skips them.
                as.setState(2);
                SdkManager.getSdk().handlePayFailed(as);
                dlg.dismiss();
            }
        });

        if (firstOption != null && firstOption.isReady()) {
            optionCount = optionCount + 1;
            // The copy gets quality 2 and index 11 so the retry runs through handler 11.
            final MediaConfig firstOption1 = new MediaConfig(params);
            firstOption1.setQuality(2);
            firstOption1.setIndex(11);

            dlg.setPrimaryListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the retry request is built and sent.
                    dlg.dismiss();

                    Map<String, Object> sentParam = new HashMap<>();

                    Integer count = firstOption1.getCount();
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 194), count);

                    Integer depth = firstOption1.getDepth();
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 201), depth);

                    sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), author);

                    Integer index = firstOption1.getIndex();
                    sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 15), index);

                    String qqgroup = firstOption1.getSummary();
                    sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 217), qqgroup);

                    // Goes through orderPay(Map), which adds the default pay type if the map has
                    // none and sends the request as JSON.
                    PayManager.this.orderPay(sentParam);
                }
            });
        }

        if (secondOption != null && secondOption.isReady()) {
            optionCount = optionCount + 1;
            // Same seeding as the first option, with index 10 for handler 10.
            final MediaConfig secondOption1 = new MediaConfig(params);
            secondOption1.setQuality(2);
            secondOption1.setIndex(10);

            dlg.setSecondaryListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();

                    Map<String, Object> sentParam = new HashMap<>();

                    Integer count = secondOption1.getCount();
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 16), count);

                    Integer depth = secondOption1.getDepth();
                    sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 195), depth);

                    sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 248), author);

                    Integer index = secondOption1.getIndex();
                    sentParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), index);

                    String qqgroup = secondOption1.getSummary();
                    sentParam.put(HexDecryptUtils.decrypt(new byte[]{}, 43), qqgroup);

                    PayManager.this.orderPay(sentParam);
                }
            });
        }

        // Two ready handlers show the dialog. Exactly one starts the payment at once with its id:
        // 10 if handler 10 is ready, otherwise 11. With none ready, neither the dialog nor the
        // failure handling runs.
        if (optionCount > 1) {
            dlg.show();
        } else if( optionCount == 1 ){
            // only one option is available, so pay through it without showing the dialog
            PayBridge.startPay(as.getCount(), as.getDepth(), (secondOption != null && secondOption.isReady()) ? 10 : 11, as.getSummary(), as.getCaption());
        }
    }

    /**
     * Receives the result of getUnshippedOrderListInThread on the worker thread: infoCode is 1 for
     * orders found, 0 for none and -1 for a JSON failure, and orderInfo is the JSON reply.
     */
    public interface UnshippedCallback {
        void onOrderListResult(int infoCode, String orderInfo);
    }
}
