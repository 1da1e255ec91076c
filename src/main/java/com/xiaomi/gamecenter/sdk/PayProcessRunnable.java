/*
 * Runs one payment request against the game center service and reports the result code to the
 * OnPayProcessListener. On ROMs other than two named ones, it first starts a game center component
 * and waits half a second. It then checks the purchase info and the connection state, calls
 * miUniPay and maps the outcome. A user change found by checkUserChanged ends the run with no
 * listener call. Otherwise 0 and other service codes pass through, while invalid input, no
 * connection, the -18008 code and any exception all become -18003. Failure paths reset
 * SDKPaymentUtil, and the finally block calls setTouch(false) on every exit from the payment step.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class PayProcessRunnable implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OnPayProcessListener payListener;
    public final Activity activity;
    public final MiBuyInfo buyInfo;

    public PayProcessRunnable(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener payListener) {
        this.activity = activity;
        this.buyInfo = buyInfo;
        this.payListener = payListener;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).a)
            return;
        OSUtils.ROM rom = OSUtils.getRom();
        // On other ROMs, bring up the game center component first and give it a moment
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 43).equalsIgnoreCase(rom.name()) && !HexDecryptUtils.decrypt(new byte[]{}, 88).equalsIgnoreCase(rom.name())) {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(AppInfo.gameCenterPackage, HexDecryptUtils.decrypt(new byte[]{}, 162));
            try {
                intent.setComponent(componentName);
                intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 166));
                this.activity.startActivity(intent);
                // The sleep blocks the running thread for 500 ms. Any failure to start the
                // component, interruption included, is printed and the payment still goes ahead.
                Thread.sleep(500L);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        MiCommplatform miCommplatform = MiCommplatform.getInstance();
        try {
            // An invalid purchase never reaches the service; the listener gets -18003.
            if (!this.buyInfo.isValid()) {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.reset();
                this.payListener.finishPayProcess(-18003);
                return;
            }
            // Only connection state 0 goes on; any other state fails the same way as invalid
            // input.
            if (SDKConnection.getConnectState() != 0) {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.reset();
                this.payListener.finishPayProcess(-18003);
                return;
            }
            int i = SDKConnection.getService().miUniPay(this.buyInfo, miCommplatform.getVersion(), null);
            miCommplatform.setTouch(false);
            // Trace: i = 0 records events 153 and 3091, refreshes the account and finishes with 0.
            // i = -18008 sends a toast message and finishes with -18003. Any other i, say -18006,
            // resets payment state and finishes with that same code.
            if (i != -18008) {
                // When checkUserChanged returns true, this method returns without resetting state
                // or calling the listener.
                if (!miCommplatform.checkUserChanged(this.activity, i)) {
                    if (i == 0) {
                        DataCollectFactory.getInstance().trackNum((new OneTrackNumBean.Builder()).num(153).eventType(HexDecryptUtils.decrypt(new byte[]{}, 98)).build());
                        DataCollectFactory.getInstance().trackNum((new OneTrackNumBean.Builder()).num(3091).eventType(HexDecryptUtils.decrypt(new byte[]{}, 205)).build());
                        SDKAccountUtil.refreshAccount(this.activity);
                    } else {
                        SDKPaymentUtil.reset();
                    }
                    this.payListener.finishPayProcess(i);
                    // The result code is appended to a decoded prefix and sent to the service log
                    // after the listener is told.
                    miCommplatform.sendLogToSDKSerivce(HexDecryptUtils.decrypt(new byte[]{}, 181) + i);
                }
                return;
            }
            miCommplatform.sendToastMsg();
            SDKPaymentUtil.reset();
            this.payListener.finishPayProcess(-18003);
        } catch (Exception exception) {
            // Any exception from the checks or the service call is logged with its text and turned
            // into -18003.
            miCommplatform.sendLogToSDKSerivce(HexDecryptUtils.decrypt(new byte[]{}, 133) + exception.toString());
            exception.printStackTrace();
            // The failure handling has its own try, so an exception thrown by the listener does
            // not escape run.
            try {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.reset();
                this.payListener.finishPayProcess(-18003);
                return;
            } catch (Exception finishException) {
                finishException.printStackTrace();
                return;
            }
        } finally {
            // Runs on every exit from the try, the early returns included, so touch is disabled
            // however the payment ends.
            miCommplatform.setTouch(false);
        }
    }
}
