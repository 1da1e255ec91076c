package com.vi.db;

import android.content.Context;
import android.content.Intent;

public class DBUtil {
    public static boolean isInputPass;

    public static void openDB(Context context) {
        Intent intent = new Intent(context, DBDebugActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
