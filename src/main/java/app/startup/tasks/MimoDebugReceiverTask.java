/*
 * Registers a broadcast receiver as a background startup task, letting MimoSdk debug mode be
 * switched at run time. init builds an IntentFilter from two decoded action strings and registers
 * DebugReceiver on the Application. onReceive compares the incoming action with two decoded
 * strings: one match turns debug off, the other turns it on. In either case the choice is saved
 * through SettingsHelper.saveFlag before MimoSdk.setDebugOn is called.
 */
package app.startup.tasks;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import app.ad.util.SettingsHelper;

/**
 * mimo SDK debug 模式 switch initTask
 */
@SuppressLint("LongLogTag")
public class MimoDebugReceiverTask implements InitTask {
    public boolean registered = false;

    @Override
    public boolean isImmediate() {
        return false; // 正常在后台线程执行
    }

    @Override
    public void init(Application application) {
        // This guard works per instance: a second init on the same object returns early, but
        // InitTaskRunner.initAll creates a fresh instance on each run.
        if (registered) {
            return;
        }

        registered = true;

        // 注册调试开关广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 107));
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 65));
        application.registerReceiver(new DebugReceiver(), filter);
    }

    public static final class DebugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }

            String action = intent.getAction();
            String tag;
            String message;

            if (TextUtils.equals(action, Base64DecryptUtils.decrypt(new byte[]{}, 76))) {
                SettingsHelper.saveFlag(false);
                MimoSdk.setDebugOn(false);
                tag = HexDecryptUtils.decrypt(new byte[]{}, 52);
                message = HexDecryptUtils.decrypt(new byte[]{}, 24);
            } else if (TextUtils.equals(action, HexDecryptUtils.decrypt(new byte[]{}, 195))) {
                SettingsHelper.saveFlag(true);
                MimoSdk.setDebugOn(true);
                tag = HexDecryptUtils.decrypt(new byte[]{}, 199);
                message = Base64DecryptUtils.decrypt(new byte[]{}, 234);
            } else {
                // Any other action returns here before logging, which leaves the saved flag and
                // the debug state untouched.
                return;
            }

            // Logs the chosen branch's decoded tag and message at error level.
            Log.e(tag, message);
        }
    }
}
