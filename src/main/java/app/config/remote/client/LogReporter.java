/*
 * Queues log messages in memory and sends each one from a background thread as a request body
 * built from the message bytes, trying up to three times until a response code of 200 arrives.
 * getSharedInstance fetches the instance held by InstanceRegistry and calls startClient, which
 * creates the ii11IIII object and the drain thread on the first call only. The pending list is
 * shared between callers of enqueue and the drain thread. Each attempt sets a header value from
 * resolveToken, which caches a value read from the launcher settings.
 */
package app.config.remote.client;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.bootstrap.LauncherSdk;
import app.core.registry.InstanceRegistry;
import app.message.request.HttpRequestHelper;
import app.net.ipcity.LogUtils;

import iIiii.iIi1I11I;
import iIiii.iIiII1ii;
import iIiii.ii111I1i;
import iIiii.ii11IIII;
import iIiii.iiII1I1I;

import java.net.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class LogReporter extends InstanceRegistry {
    /**
     * Written by enqueue callers and emptied by the drain thread; the copy-on-write list lets add
     * and remove(0) run from different threads without extra locking.
     */
    public CopyOnWriteArrayList<String> pendingLogs = new CopyOnWriteArrayList<>();

    /**
     * Stays empty until resolveToken finds a non-empty settings value, then keeps that value for
     * every later call.
     */
    public String token = "";
    public ii11IIII httpClient = null;

    // 客户端是否已初始化
    public boolean started = false;

    /**
     * Every call goes through startClient, which returns at once after the first time, so callers
     * always get an instance whose drain thread is running.
     */
    public static LogReporter getSharedInstance() {
        LogReporter registryForTokens = (LogReporter) InstanceRegistry.getInstance(LogReporter.class);
        registryForTokens.startClient();
        return registryForTokens;
    }

    public LogReporter() {
        new HttpRequestHelper();
    }

    public final void startClient() {
        if (started) {
            return;
        }
        // Set before anything else, so a repeated call cannot create a second object or a second
        // drain thread.
        started = true;
        httpClient = new ii11IIII();
        ii11IIII.iIiIiI11_2 builder = this.httpClient.i1Ii11iI();
        builder.iII1iiIi(10L, TimeUnit.SECONDS);
        builder.i1Ii1i11(10L, TimeUnit.SECONDS);
        builder.iIiii(10L, TimeUnit.SECONDS);
        builder.iIIIIii(Proxy.NO_PROXY);
        startDrainThread();
    }

    public void enqueue(String message) {
        pendingLogs.add(message);
    }


    public final void sendLog(String message) {
        try {
            // The body is built once and reused by every retry attempt.
            iiII1I1I requestBody_json = iiII1I1I.i1Ii1(iIiII1ii.iII1iiIi(Base64DecryptUtils.decrypt(new byte[]{}, 33)), message.getBytes());

            try {
                // On any code other than 200 the loop tries again, so after three such responses
                // the message is dropped; a thrown exception leaves the loop at once with no
                // further attempts.
                for (int reTryCount = 3; reTryCount > 0; reTryCount--) {
                    iIi1I11I.iIiIiI11_2 builder = new iIi1I11I.iIiIiI11_2();


                    // The token is resolved on each attempt, so a settings value stored between
                    // attempts is picked up.
                    builder.i1II1IiI(resolveToken());
                    builder.iiiiIiii(requestBody_json);
                    iIi1I11I request = builder.ii1iIIi();
                    ii111I1i response = this.httpClient.iiIi1(request).execute();
                    int code = response.i1i1I1ii();
                    response.IiiIIii();
                    String respValue = response.iIiii().string();
                    LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 149) + respValue);
                    if (code == 200) {
                        return;
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void startDrainThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Polls every 10 ms with no exit; an interrupt is only printed, so the loop keeps
                // running.
                while (true) {
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Only this thread removes entries, so the list cannot become empty between
                    // the size check and remove(0); one message is sent per pass, oldest first.
                    if (pendingLogs.size() > 0) {
                        String message = pendingLogs.remove(0);
                        sendLog(message);
                    }


                }
            }
        }.start();
    }

    /**
     * While no value is cached the settings are read again on every call; the fallback string is
     * returned but not cached.
     */
    public final String resolveToken() {
        if (TextUtils.isEmpty(this.token) && LauncherSdk.getInstance().getSettings() != null && !TextUtils.isEmpty(LauncherSdk.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 201), ""))) {
            this.token = LauncherSdk.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 210), "");
        }
        if (TextUtils.isEmpty(this.token)) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 10);
        }
        return this.token;
    }
}
