/*
 * Handles float-window events and routes incoming messages to the marquee, the float's red point
 * and the float menu guide. onFloatShow posts a FloatTipTask to the main handler. onMsgReceived
 * replaces the current marquee, sets the red point and passes the message to FloatMenuConfig.
 * onFloatPause and onFloatResume hide or show the float and flip marqueeSuppressed, which blocks
 * new marquees from a pause until the next resume. Exceptions inside message, pause and resume
 * handling are logged and not thrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiFloatMessageListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatContextUtils;

public class MiFloatMsgListener implements MiFloatMessageListener {
    public final MiCommplatform commplatform;

    public final Context context;

    /**
     * Starts false. onFloatPause sets it true and onFloatResume sets it false again. It is read
     * only by onMsgReceived, which skips the marquee while it is true.
     */
    private boolean marqueeSuppressed;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MiFloatMsgListener(MiCommplatform comp, Context appContext) {
        this.commplatform = comp;
        this.context = appContext;

        this.marqueeSuppressed = false;
    }

    @Override
    public void onFloatShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 126));
        // The tip is posted rather than shown here, so the toast runs on MainHandler's thread and
        // not on the caller's.
        MiCommplatform.MainHandler.post(new FloatTipTask(this));
    }

    @Override
    public void onMsgReceived(MiMsgEntity msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // The message is logged before the null check, so a null message still shows up in the log
        // (concatenated as "null") before the early return.
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 17) + msg);

        if (msg == null) {
            return;
        }

        try {
            // 跑马灯消息
            if (msg.getMarqueeMsg() != null && !this.marqueeSuppressed) {
                // 先消除之前的
                MiMsgManager.getInstance().clearMarquee();
                MiMsgManager.getInstance().showMarquee(msg.getMarqueeMsg());
            }

            // 浮标消息
            if (msg.isMifloatPoint()) {
                MiFloatManager.getInstance().showRedPoint();
            } else {
                MiFloatManager.getInstance().hideRedPoint();
            }

            // 浮标引导
            FloatMenuConfig.getInstance().update(msg);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 196) + Logger.getStackTraceString(e));
        }

    }

    @Override
    public void onFloatResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 195));
        try {
            // The flag is cleared before the float is shown, so messages arriving from now on can
            // show marquees again. FloatContextUtils is then initialised again with
            // MiCommplatform.sApplication.
            this.marqueeSuppressed = false; // 恢复
            MiFloatManager.getInstance().showFloat();
            FloatContextUtils.init(MiCommplatform.sApplication);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }


    @Override
    public void onFloatPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 74));
        try {
            // The flag is set first, so if pause or hideFloat throws, marquees are still blocked
            // until the next resume.
            this.marqueeSuppressed = true; // 屏蔽
            MiFloatManager.getInstance().pause();
            MiFloatManager.getInstance().hideFloat();
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

}
