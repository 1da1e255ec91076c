package yaq;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.qq.e.comm.plugin.core.PluginContext;

public class gdtadv {

    public static Object getobjresult(int index, int kind, Object... args) {
        switch (index) {
            case 265:
                return getDeviceId();
            default:
                throw new UnsupportedOperationException("no body for index " + index);
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getDeviceId() {
        Context context = PluginContext.getInstance().getContext();
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
