/*
 * Saves the stack trace of an uncaught exception to a file under the app cache directory and
 * reports that trace the next time the handler is installed. scheduleCrashCheck runs only when a
 * config integer is non-zero: it stamps lastCrashTime and, about two seconds later, installs a
 * default uncaught-exception handler that chains to the one it replaces. Installing also reads,
 * deletes and reports any trace left by an earlier run. Crashes within 3000 ms of the stamp also
 * bump an int in SharedPreferences.
 */
package com.qq.ad.comm.plugin.util;

import android.content.SharedPreferences;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.report.Reporter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class CrashHandler {
    /**
     * Wall-clock milliseconds set when scheduleCrashCheck passes its config check; it stays 0
     * otherwise, so the 3000 ms test in saveCrashLog never passes.
     */
    public static long lastCrashTime;

    public static void install() {
        installUncaughtHandler();
    }

    public static void recordCrash(Throwable th) {
        saveCrashLog(th);
    }

    public static File getCrashFile() {
        File file = new File(PluginContext.getInstance().getAppContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 62));
        // Returns null only when the directory is absent and mkdirs fails; every caller here skips
        // its work on null.
        if (file.exists() || file.mkdirs()) {
            return new File(file, HexDecryptUtils.decrypt(new byte[]{}, 89));
        }
        return null;
    }

    public static void saveCrashLog(Throwable th) {
        File crashFile = getCrashFile();
        if (crashFile != null) {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            // The trace is written only if it contains a given substring; traces without it are
            // dropped, but the early-crash check below still runs.
            if (!TextUtils.isEmpty(stringWriter2) && stringWriter2.contains(Base64DecryptUtils.decrypt(new byte[]{}, 16))) {
                FileUtil.writeStringToFile(crashFile, stringWriter2);
            }
            // A crash shortly after the handler was scheduled is counted separately
            if (System.currentTimeMillis() - lastCrashTime <= 3000) {
                countEarlyCrash();
            }
        }
    }

    public static void scheduleCrashCheck() {
        if (PluginContext.getInstance().getConfig().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 235), 0) != 0) {
            lastCrashTime = System.currentTimeMillis();
            // Install happens roughly 2000 ms after the stamp (1000 ms delay plus 1000 ms sleep on
            // the executor thread). Example: stamp at 0, install near 2000, crash at 2500 gives
            // 2500 ≤ 3000 and is counted; a crash at 4000 is not.
            ThreadUtil.scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    CrashHandler.install();
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public static void installUncaughtHandler() {
        // Captured before replacing it, so the new handler can still pass the crash on.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable th) {
                // Recording comes first because the previous handler may end the process.
                CrashHandler.recordCrash(th);
                if (defaultUncaughtExceptionHandler != null) {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, th);
                    return;
                }
                // With no earlier handler, the process is killed and exits with status 1.
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        });
        // Runs after installation, so a trace saved by the last run is sent once the new run is
        // guarded.
        reportSavedCrash();
    }

    public static void reportSavedCrash() {
        File crashFile = getCrashFile();
        if (crashFile != null && crashFile.exists()) {
            String readFileToString = FileUtil.readFileToString(crashFile);
            // The file is deleted before the content check and report, so an empty file is also
            // removed and a trace is reported at most once even if reporting fails.
            crashFile.delete();
            if (!TextUtils.isEmpty(readFileToString)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 225) + readFileToString);
                ReportParams reportParams = new ReportParams();
                reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 126), readFileToString);
                Reporter.reportNow(9120017, new ReportContext(), Integer.valueOf(0), reportParams);
            }
        }
    }

    public static void countEarlyCrash() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 240));
        SharedPreferences sharedPreferences = PluginContext.getInstance().getAppContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 222), 0);
        // Reads an int (default 0) and stores that value plus one; commit() writes synchronously,
        // so the value is on disk before the process goes down.
        int i = sharedPreferences.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 22), 0);
        sharedPreferences.edit().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 18), i + 1).commit();
    }
}
