/*
 * Lazily created singleton that passes tracking starts and events to ModuleRegistry.reportRecord
 * when that module is present. When the module is absent, startTracking logs instead and
 * forwardEvent does nothing. The timeout value is handed to the record's callback registration.
 * pending is set to null in the constructor and exposed by getPending.
 */
package app.sdk.bridge;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.net.ipcity.LogUtils;
import app.sdk.core.common.module.ModuleRegistry;
import app.sdk.core.base.module.callback.ResultCallback;

public class AnalyticsBridge {

    public String pending;

    public static AnalyticsBridge instance;


    public int timeout = 100;

    public AnalyticsBridge() {
        Base64DecryptUtils.decrypt(new byte[]{} ,180);
        pending = null;
    }

    public static AnalyticsBridge getInstance() {
        if (instance == null) instance = new AnalyticsBridge();
        return instance;
    }

    public void startTracking(Context context, String tm) {
        if (ModuleRegistry.reportRecord != null) {
            ModuleRegistry.reportRecord.start(context, tm);
            // Registers an empty ResultCallback with the current timeout, which defaults to 100,
            // only after start has been called.
            ModuleRegistry.reportRecord.setCallback(timeout,new ResultCallback() {
            });
        } else {
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{},102)
                    ,HexDecryptUtils.decrypt(new byte[]{},54));
        }
    }

    public String getPending() {
        return pending;
    }

    public void setDialog(Callback dialog) {
    }

    public interface Callback {
    }

    /**
     * Without a registered report module the event is dropped without any log.
     */
    public void forwardEvent(boolean paySuc, String tm) {
        if (ModuleRegistry.reportRecord != null) {
            ModuleRegistry.reportRecord.forward(paySuc, tm);
        }
    }

}
