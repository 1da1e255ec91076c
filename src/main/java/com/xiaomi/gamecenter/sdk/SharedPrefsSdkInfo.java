/*
 * Provides identifying values and a small string key-value store backed by SharedPreferences in
 * MODE_PRIVATE (0). The store methods remove, write and read single keys. Writes use apply, so
 * they reach memory at once and reach disk asynchronously. Reads default to null for a missing
 * key. Each store method opens the preferences file named by its own decrypted string. c builds a
 * map of app and device values from the stored appId and context and from AppInfo statics. The
 * one-argument a, the two-argument a, a(), b(String) and c first offer the call to PatchProxy,
 * whose result replaces the body when supported.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.robust.c_2;

import java.util.HashMap;

public class SharedPrefsSdkInfo implements c_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String appId;
    public final Context context;

    /**
     * The context serves every preferences access, the package name and the channel lookup.
     * Neither argument is checked for null.
     */
    public SharedPrefsSdkInfo(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    @Override // com.xiaomi.gamecenter.sdk.robust.c_2
    public String a() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The no-argument a returns one of two fixed strings, chosen by DebugUtils.isDebug() at
        // each call.
        if (DebugUtils.isDebug()) {
            return HexDecryptUtils.decrypt(new byte[]{}, 224);
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 125);
    }

    @Override // com.xiaomi.gamecenter.sdk.robust.c_2
    public void a(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = this.context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 84), 0).edit();
        edit.remove(key);
        edit.apply();
    }

    @Override // com.xiaomi.gamecenter.sdk.robust.c_2
    public void a(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 222, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = this.context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 62), 0).edit();
        edit.putString(key, value);
        edit.apply();
    }

    @Override // com.xiaomi.gamecenter.sdk.robust.c_2
    public String b() {
        // b and d are not routed through PatchProxy, so a patch cannot redirect them.
        return Base64DecryptUtils.decrypt(new byte[]{}, 133);
    }

    @Override // com.xiaomi.gamecenter.sdk.robust.c_2
    public String b(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : this.context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 166), 0).getString(key, null);
    }

    @Override // com.xiaomi.gamecenter.sdk.robust.c_2
    public HashMap<String, String> c() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        // Eight entries go into a table with capacity 8 and the default 0.75 load factor. It
        // resizes once when the seventh entry goes in.
        HashMap<String, String> hashMap = new HashMap<>(8);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 107), b());
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 81), this.appId);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 138), this.context.getPackageName());
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 165), AppInfo.getChannelId(this.context));
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 52), AppInfo.sdkVersion);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 188), AppInfo.uuid);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 237), AppInfo.cachedValue);
        // SDK_INT is turned into a string by concatenation, for example 33 becomes "33".
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 6), "" + Build.VERSION.SDK_INT);
        return hashMap;
    }

    @Override // com.xiaomi.gamecenter.sdk.robust.c_2
    public String d() {
        return null;
    }
}
