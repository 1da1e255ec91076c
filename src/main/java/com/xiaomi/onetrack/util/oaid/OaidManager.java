/*
 * Keeps one OAID per process in a lazily created singleton and looks it up off the main thread
 * from three sources in turn: a system source, then a primary helper, then a fallback helper. The
 * first non-empty value is cached and returned on every later call without a new lookup. While the
 * value stays empty, each call that reaches a lookup adds one to retryCount. After three such
 * attempts getOaid stops trying and returns the empty cached string.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.ThreadUtil;
import com.xiaomi.onetrack.util.oaid.helpers.FallbackOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.PrimaryOaidHelper;

public class OaidManager {
    private static final String TAG = "";
    private static volatile OaidManager instance;
    private volatile String oaid = "";
    private final int maxRetryCount = 3;
    private volatile int retryCount = 0;
    private volatile boolean initialized = false;

    public OaidManager() {
    }

    /**
     * Uses double-checked locking; because the field is volatile, other threads see the instance
     * only once it is fully built.
     */
    public static OaidManager getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    /**
     * Compares against the literal 3, not the maxRetryCount field.
     */
    private boolean isRetryLimitReached() {
        return this.retryCount >= 3;
    }

    public String getOaid(Context context) {
        synchronized (this.oaid) {
            // Main-thread calls are refused: debug builds fail fast with an exception, while other
            // builds log the call and return an empty string.
            if (ThreadUtil.isMainThread()) {
                if (Logger2.debugMode) {
                    throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 88));
                }
                Logger2.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 231));
                return "";
            }
            String current = this.oaid;
            if (current != null && !current.equals("")) {
                return this.oaid;
            }
            // Example: three calls that each find nothing leave retryCount at 3, so the fourth
            // call returns "" at once.
            if (isRetryLimitReached()) {
                Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 55));
                return this.oaid;
            }
            // The system value is stored and returned without checking whether it is empty, and
            // the two helpers are not tried on this call.
            if (CommonUtil.hasSystemOaid()) {
                this.oaid = DeviceUtil.getSystemOaid(context);
                // The count also rises on success; it only matters while the cached value is still
                // empty.
                this.retryCount++;
                return this.oaid;
            }
            String primaryOaid = new PrimaryOaidHelper().getOaid(context);
            if (primaryOaid != null && !primaryOaid.equals("")) {
                this.oaid = primaryOaid;
                this.retryCount++;
                return primaryOaid;
            }
            String fallbackOaid = new FallbackOaidHelper().getOaid(context);
            if (fallbackOaid != null && !fallbackOaid.equals("")) {
                this.oaid = fallbackOaid;
                this.retryCount++;
                return fallbackOaid;
            }
            this.retryCount++;
            return this.oaid;
        }
    }
}
