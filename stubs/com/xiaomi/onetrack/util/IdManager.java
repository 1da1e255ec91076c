// Stand-in for com.xiaomi.onetrack.util.IdManager of the Xiaomi OneTrack analytics SDK, absent from this tree: a random instance id, made once and kept in the app's SharedPreferences.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.event2.AppContext;

import java.util.UUID;

public class IdManager {
    private static final String PREFS_NAME = "onetrack_ids";
    private static final String KEY_INSTANCE_ID = "instance_id";
    private static volatile IdManager instance;
    private String instanceId;

    public static IdManager getInstance() {
        if (instance == null) {
            synchronized (IdManager.class) {
                if (instance == null) {
                    instance = new IdManager();
                }
            }
        }
        return instance;
    }

    public synchronized String getInstanceId() {
        if (instanceId != null) {
            return instanceId;
        }
        Context context = AppContext.getContext();
        SharedPreferences sp = context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = sp == null ? null : sp.getString(KEY_INSTANCE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            if (sp != null) {
                sp.edit().putString(KEY_INSTANCE_ID, id).apply();
            }
        }
        instanceId = id;
        return id;
    }
}
