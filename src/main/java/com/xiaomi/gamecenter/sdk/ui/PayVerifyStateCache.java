/*
 * Keeps process-wide static state: a verification flag per package name, plus a set of keys
 * registered as running. markVerified and markUnverified write the flag, and queryState records a
 * tracking event before reading it. A package that was never marked reads as unverified. All
 * public methods are static synchronized, so they run under the class lock.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayVerifyStateCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 112);
    /**
     * Keys are package names; a missing key means never marked, which queryState reports as false.
     */
    private static Map<String, Boolean> stateMap = new HashMap<>();
    private static boolean flag = false;
    /**
     * Filled by add and emptied by remove; as a set it holds one copy per key, so adding a key
     * twice and removing it once clears it.
     */
    private static Set<MiClassKey> running = new HashSet<>();

    /**
     * Private constructor keeps the class static-only.
     */
    private PayVerifyStateCache() {
    }

    public synchronized static void add(MiClassKey key) {
        running.add(key);
    }

    public synchronized static void remove(MiClassKey key) {
        running.remove(key);
    }

    public synchronized static void markUnverified(String packageName) {
        if (PatchProxy.a(new Object[]{packageName}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // Overwrites any earlier value, so a later markVerified flips the package back to true.
        stateMap.put(packageName, false);
    }

    public synchronized static void markVerified(String packageName) {
        if (PatchProxy.a(new Object[]{packageName}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        stateMap.put(packageName, true);
    }

    /**
     * track chooses the counted event: true gives 2094 with a decrypted event type, false gives
     * 2092 with none. The event is recorded before the lookup, so it counts whatever the state
     * turns out to be.
     */
    public synchronized static boolean queryState(boolean track, String s) {
        PatchProxyResult result = PatchProxy.a(new Object[]{new Byte(track ? (byte)1 : (byte)0), s}, null, changeQuickRedirect, true, 1089, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
        if (result.a) {
            // When the proxy result is handled, its value is returned and no event is tracked.
            return (boolean)result.b;
        }
        if (track) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2094).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 154)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2092).build());
        }
        // After markVerified("p"), queryState(x, "p") returns true. For an unknown package get
        // returns null, and the check below returns false instead of unboxing null.
        Boolean state = stateMap.get(s);
        if (state == null) {
            return false;
        }
        return state;
    }
}
