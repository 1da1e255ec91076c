// Stand-in for the yyxx game SDK's Unity-to-Java entry u2jgame (not on Maven Central): toast shows the message
// as an Android toast on the main thread.
package com.yyxx.infa;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class u2jgame {
    public static void toast(final String msg) {
        final Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return;
        }
        if (app == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
