/*
 * Lazily creates one shared loader and passes each report event to its request queue after
 * checking the network. The load method reads the application context first. When no network is
 * available, it reports a failure straight to the event's listener and queues nothing. When
 * neither WiFi nor 4G is allowed, it only logs a warning and still queues the request. Any
 * exception is logged and swallowed, so in that case the listener gets no callback.
 */
package loader;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import ad.request.AdRequestQueue;
import model.ReportEvent;
import app.ad.util.Logger2;
import app.ad.util.AppContextHolder;
import sdk.error.AdErrorInfo;
import app.net.util.NetworkUtils;

public class AdLoader implements LoadCallback {

    /**
     * Shared loader that getInstance fills on its first call.
     */
    public static AdLoader instance;
    public AdRequestQueue httpClient = new AdRequestQueue();

    /**
     * The outer null test skips locking once the loader exists, and the inner test under the class
     * lock stops two threads that both saw null from each creating a loader.
     */
    public static LoadCallback getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void load(ReportEvent event) {
        Logger2.infoChunked(HexDecryptUtils.decrypt(new byte[]{}, 102),
                HexDecryptUtils.decrypt(new byte[]{}, 201));
        try {
            Context context = AppContextHolder.getContext();
            // 网络不可用时直接回调失败
            if (!NetworkUtils.checkNetState(context)) {
                Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 79),
                        HexDecryptUtils.decrypt(new byte[]{}, 87));
                AdErrorInfo errorInfo = new AdErrorInfo();
                errorInfo.setErrorMessage(Base64DecryptUtils.decrypt(new byte[]{}, 75));
                // The event's listener must be set, otherwise the NullPointerException is caught
                // below and no failure reaches any listener.
                event.info.onFailure(errorInfo);
                // Returning here keeps an offline request out of the queue.
                return;
            }
            // 判断是否允许联网（WiFi或4G）
            boolean isWifiOrMobile = NetworkUtils.isAdAllowed(context, AdNetType.NETWORK_WIFI.value())
                    || NetworkUtils.isAdAllowed(context, AdNetType.NETWORK_4G.value());
            // A disallowed network type only produces a warning and does not stop the request.
            if (!isWifiOrMobile) {
                Logger2.warnChunked(HexDecryptUtils.decrypt(new byte[]{}, 196),
                        HexDecryptUtils.decrypt(new byte[]{}, 224));
            }
            Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 87),
                    Base64DecryptUtils.decrypt(new byte[]{}, 249));
            httpClient.enqueue(event);
        } catch (Exception e) {
            // Failures are logged and not rethrown, so callers of load never see them.
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 165),
                    HexDecryptUtils.decrypt(new byte[]{}, 71), e);
        }
    }
}
