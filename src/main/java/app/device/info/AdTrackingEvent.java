package app.device.info;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.Logger2;

import java.lang.reflect.Method;

public class AdTrackingEvent {
    public static Class<?> application;
    public static Object instance;
    public static Method primaryGetter;
    public static Method secondaryGetter;
    public static Method tertiaryGetter;

    // Loads the helper class reflectively and resolves its Context-based getters.
    static {
        String className = HexDecryptUtils.decrypt(new byte[]{}, 92);
        try {
            AdTrackingEvent.application = Class.forName(className);
            AdTrackingEvent.instance = AdTrackingEvent.application.newInstance();
            String primaryName = Base64DecryptUtils.decrypt(new byte[]{}, 108);
            AdTrackingEvent.primaryGetter = AdTrackingEvent.application.getMethod(primaryName, new Class[]{Context.class});
            String secondaryName = Base64DecryptUtils.decrypt(new byte[]{}, 168);
            AdTrackingEvent.secondaryGetter = AdTrackingEvent.application.getMethod(secondaryName, new Class[]{Context.class});
            String tertiaryName = HexDecryptUtils.decrypt(new byte[]{}, 111);
            AdTrackingEvent.tertiaryGetter = AdTrackingEvent.application.getMethod(tertiaryName, new Class[]{Context.class});
            String checkedName = Base64DecryptUtils.decrypt(new byte[]{}, 253);
            AdTrackingEvent.application.getMethod(checkedName, new Class[]{Context.class});
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 214), e);
        }
    }

    public AdTrackingEvent() {
        super();
    }

    public static String readTertiary(Context context) {
        return AdTrackingEvent.invokeGetter(context, AdTrackingEvent.tertiaryGetter);
    }

    public static String readPrimary(Context context) {
        return AdTrackingEvent.invokeGetter(context, AdTrackingEvent.primaryGetter);
    }

    public static String invokeGetter(Context context, Method method) {
        Object target = AdTrackingEvent.instance;
        if (target == null || method == null) {
            return null;
        }

        try {
            Object result = method.invoke(target, new Object[]{context});
            if (result != null) {
                return ((String) result);
            }
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 206), e);
        }

        return null;
    }

    public static String readSecondary(Context context) {
        return AdTrackingEvent.invokeGetter(context, AdTrackingEvent.secondaryGetter);
    }
}
