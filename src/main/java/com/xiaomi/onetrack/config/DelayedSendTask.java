/*
 * Runnable that reads a list of items from a JSON object and, for each key whose remote version is
 * newer than the local one, posts a message to ConfigManager's handler after a random delay. It
 * reads the local version from ConfigManager3 and the permission check and enabled map from
 * ConfigManager. It marks each key it posts in that map so the same key is not posted again.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DelayedSendTask implements Runnable {
    public final JSONObject data;

    public DelayedSendTask(JSONObject data) {
        this.data = data;
    }

    @Override
    public void run() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 109));
        // A missing array means nothing is scheduled.
        JSONArray items = this.data.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 113));
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // A non-object item gives an empty key and is skipped below.
                String key = item == null ? "" : item.optString(HexDecryptUtils.decrypt(new byte[]{}, 193));
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 194) + key);
                if (!TextUtils.isEmpty(key)) {
                    // A missing version reads as 0, which fails the remoteVersion > 0 test.
                    int remoteVersion = item == null ? 0 : item.optInt(HexDecryptUtils.decrypt(new byte[]{}, 160));
                    int localVersion = ConfigManager3.getInstance().getEntryInt(key);
                    boolean allowed = ConfigManager.shouldFetch(key);
                    boolean scheduled = ConfigManager.getEnabledMap().containsKey(key) && ConfigManager.getEnabledMap().get(key).booleanValue();
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 136) + localVersion + Base64DecryptUtils.decrypt(new byte[]{}, 49) + remoteVersion + HexDecryptUtils.decrypt(new byte[]{}, 106) + allowed + Base64DecryptUtils.decrypt(new byte[]{}, 27) + scheduled);
                    // Example: remote 5 and local 3, allowed and not yet scheduled, posts a
                    // message; remote 3 and local 3 does not.
                    if (remoteVersion > 0 && remoteVersion > localVersion && allowed && !scheduled) {
                        Message message = Message.obtain();
                        // Message code 0 carries the key as obj, so the handler can tell which
                        // entry to act on.
                        message.what = 0;
                        message.obj = key;
                        // Random delay of up to 30 minutes before the message is handled.
                        long delay = (long) (Math.random() * 1800000.0d);
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 103) + delay + HexDecryptUtils.decrypt(new byte[]{}, 38));
                        ConfigManager.getHandler().sendMessageDelayed(message, delay);
                        // Marking the key after sending means later runs skip it while the map
                        // holds true for that key.
                        ConfigManager.getEnabledMap().put(key, true);
                    }
                }
            }
        }
    }
}
