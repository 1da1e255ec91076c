/*
 * Gathers device identifiers for request params. getDeviceInfo packs the SDK level, a joined list
 * of collected app ids and two fixed values into JSON, and getOaid fetches an OAID from a content
 * provider. The OAID and the flag guarding its lookup are static fields shared by all callers, so
 * an empty or failed first query is not retried for the life of the process.
 */
package app.device;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.AppContextHolder;
import app.ad.util.Logger2;
import app.device.info.AppIdCollector;

import java.util.List;

import org.json.JSONObject;

public class DeviceInfo {
    /**
     * This flag is cleared before the provider is queried, so the lookup is attempted at most
     * once, even when it fails.
     */
    public static boolean oaidQueryPending = true;
    public static String oaid;

    public static JSONObject getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        String sdkKey = Base64DecryptUtils.decrypt(new byte[]{}, 254);
        String idsKey = HexDecryptUtils.decrypt(new byte[]{}, 124);
        try {
            json.put(sdkKey, Build.VERSION.SDK_INT);
            json.put(idsKey, getDeviceIds(context));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 81), 523);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 168),
                    Base64DecryptUtils.decrypt(new byte[]{}, 85));
        } catch (Throwable t) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 243),
                    HexDecryptUtils.decrypt(new byte[]{}, 242), t);
        }
        // Debug builds log the whole JSON after it is built.
        if (AppContextHolder.isDebugMode()) {
            Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 114),
                    HexDecryptUtils.decrypt(new byte[]{}, 124) + json.toString());
        }
        return json;
    }

    public static String getOaid(Context context) {
        // The provider is queried only when nothing is cached and no attempt has been made yet;
        // otherwise the cached value is returned, which may be null.
        if (TextUtils.isEmpty(oaid) && oaidQueryPending) {
            oaidQueryPending = false;
            ContentResolver contentResolver = context.getContentResolver();
            ContentProviderClient contentProviderClient = null;
            try {
                contentProviderClient = contentResolver.acquireContentProviderClient(
                        Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 60)));
                // If the provider is not found, acquireContentProviderClient returns null, and
                // this call then throws into the catch below.
                String string = contentProviderClient.call(
                        HexDecryptUtils.decrypt(new byte[]{}, 20),
                        "", new Bundle()).getString(
                        HexDecryptUtils.decrypt(new byte[]{}, 216));
                // The provider's reply is a JSON string, and the OAID is read from one of its
                // fields; getString throws if that field is absent.
                if (!TextUtils.isEmpty(string)) {
                    oaid = new JSONObject(string).getString(
                            HexDecryptUtils.decrypt(new byte[]{}, 11));
                }
            } catch (Exception e) {
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 209),
                        Base64DecryptUtils.decrypt(new byte[]{}, 60), e);
            } finally {
                if (contentProviderClient != null) {
                    // close() is available from API 24; older versions use release()
                    if (Build.VERSION.SDK_INT >= 24) {
                        contentProviderClient.close();
                    } else {
                        contentProviderClient.release();
                    }
                }
            }
            return oaid;
        }
        return oaid;
    }

    public static String getDeviceIds(Context context) {
        // Joins the collected ids with a fixed separator, so ids a, b, c give a, sep, b, sep, c; a
        // null or empty list returns null, not an empty string.
        List<String> ids = AppIdCollector.collectAppIds(context);
        String result = null;
        if (ids != null && ids.size() > 0) {
            boolean first = true;
            for (String id : ids) {
                if (first) {
                    first = false;
                    result = id;
                } else {
                    result = result + Base64DecryptUtils.decrypt(new byte[]{}, 206) + id;
                }
            }
        }
        return result;
    }
}
