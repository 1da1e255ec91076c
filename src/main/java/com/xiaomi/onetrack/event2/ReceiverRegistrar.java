/*
 * Registers one shared ActionReceiver for two broadcast actions and starts a one-time background
 * initialisation. init creates the single instance on the first call only, and its constructor
 * hands RegistrarInitTask to AsyncExecutor. register can be called on its own and does not depend
 * on init.
 */
package com.xiaomi.onetrack.event2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.AsyncExecutor;

public class ReceiverRegistrar {
    private static ReceiverRegistrar instance;
    /**
     * One receiver object is created when the class loads, and every registerActions call
     * registers this same object.
     */
    private static BroadcastReceiver receiver = new ActionReceiver();
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 141);

    private ReceiverRegistrar(Context context) {
        // The application context is passed on so the background task keeps no reference to a
        // shorter-lived caller context such as an Activity.
        final Context applicationContext = context.getApplicationContext();
        AsyncExecutor.execute(new RegistrarInitTask(this, applicationContext));
    }

    public static void init(Context context) {
        // Later calls are ignored while instance is set, so the task starts at most once per
        // process through this path.
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    public static void register(Context context) {
        registerActions(context);
    }

    private static void registerActions(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 186));
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 208));
        // Each call registers the shared receiver again with a new filter holding the same two
        // actions.
        context.registerReceiver(receiver, intentFilter);
    }
}
