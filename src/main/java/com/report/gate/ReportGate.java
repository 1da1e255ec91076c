/*
 * Forwards error reports either to a queued log reporter or to a native routine, each gated by a
 * config value in the launcher SDK compared against an expected string decoded at call time.
 * reportFallback queues the message unless the config exists and its value matches;
 * reportIfEnabled also needs the SDK to be enabled and catches any Throwable, printing its stack
 * trace.
 */
package com.report.gate;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.config.remote.client.LogReporter;
import app.bootstrap.LauncherSdk;

public class ReportGate {
    public static native void IvFGxRKbvFpGpUnE(int code, String msg);

    /**
     * The code argument is unused here; only the message is enqueued, and a missing config lets
     * the report through.
     */
    public static void reportFallback(int code, String message) {
        if (LauncherSdk.getInstance().getConfig() == null || !LauncherSdk.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 80)
                , "").equals(Base64DecryptUtils.decrypt(new byte[]{},6))) {
            LogReporter.getSharedInstance().enqueue(message);
        }
    }

    public static void reportIfEnabled(int code, String message) {
        try {
            if ((LauncherSdk.getInstance().getConfig() == null || !LauncherSdk.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 42), "").equals(Base64DecryptUtils.decrypt(new byte[]{}, 171)))
                    && LauncherSdk.getInstance().isEnabled()) {
                IvFGxRKbvFpGpUnE(code, message);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
