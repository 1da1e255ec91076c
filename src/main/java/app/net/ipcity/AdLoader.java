/*
 * Adds the caller's identifier to the given parameter map, mutating it, and forwards the map to
 * ModuleRegistry.instance.report; it does nothing when no registry instance exists.
 */
package app.net.ipcity;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.common.module.ModuleRegistry;

import java.util.HashMap;

public class AdLoader {

    public static void report(Context context, String who, HashMap<String,String> params){
        if(ModuleRegistry.instance != null) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 223), who);
            ModuleRegistry.instance.report(context, HexDecryptUtils.decrypt(new byte[]{}, 64), params);
        }
    }
}
