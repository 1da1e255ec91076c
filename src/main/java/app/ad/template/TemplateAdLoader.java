/*
 * Loads one template ad for a placement through the shared AdLoader and keeps it for rendering.
 * loadAd stores the caller's listener and sends a request whose callback turns an empty result or
 * a loader failure into onLoadError; otherwise it passes the first ad to sendDspWeight and then
 * handleAdLoaded. show renders the stored adInfo, which only handleAdLoaded sets, so it belongs
 * after a successful load. destroy releases the presenter.
 */
package app.ad.template;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.request.AdLoadListener;
import loader.AdLoader;
import model.ReportEvent;
import app.ad.util.Logger2;
import sdk.error.AdErrorInfo;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class TemplateAdLoader {
    /**
     * Set by loadAd; each later callback reports to whichever listener the most recent loadAd
     * stored.
     */
    public TemplateAd.TemplateAdLoadListener loadListener;
    public BaseAdInfo adInfo;
    public TemplateAdPresenter renderer = new TemplateAdPresenter();

    public void loadAd(String placementId, TemplateAd.TemplateAdLoadListener listener) {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 77));
        loadListener = listener;
        ReportEvent adRequest = new ReportEvent();
        adRequest.version = 1;
        adRequest.name = placementId;
        // The request always carries session id "0" and version 1.
        adRequest.sessionId = String.valueOf(0);
        adRequest.info = new AdLoadListener() {
            @Override
            public void onSuccess(List<BaseAdInfo> adList) {
                // A null or empty list is reported as ERROR_2001; only the first ad is used and
                // any others are ignored.
                if (adList == null || adList.size() <= 0) {
                    onLoadError(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo adInfo = adList.get(0);
                if (adInfo == null) {
                    onLoadError(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 132));
                // Weights go out before onAdLoaded, so a matching listener receives them before
                // the load notice.
                sendDspWeight(adInfo);
                handleAdLoaded(adInfo);
            }

            @Override
            public void onFailure(AdErrorInfo adError) {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 214) + adError.getErrorCode();
                Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 218), message);
                onLoadError(adError);
            }
        };
        // The result comes back asynchronously through the callback built above.
        AdLoader.getInstance().load(adRequest);
    }

    // Hands the DSP weights to the load listener via reflection when its class matches.
    public final void sendDspWeight(BaseAdInfo baseAdInfo) {
        if (baseAdInfo.getDspWeight() == null) {
            Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 203));
        } else {
            try {
                // Any exception here, such as a missing class or method, is logged and swallowed,
                // so handleAdLoaded still runs afterwards.
                if (loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 103))) {
                    Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 253));
                    Method method = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 234), JSONArray.class);
                    method.setAccessible(true);
                    // Invoked with the listener as receiver and the ad's JSONArray weights as the
                    // single argument.
                    method.invoke(loadListener, baseAdInfo.getDspWeight());
                }
            } catch (Exception e) {
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 63), e);
            }
        }
    }

    public void show(ViewGroup container, TemplateAd.TemplateAdInteractionListener interactionListener) {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 116));
        renderer.render(adInfo, container, interactionListener);
    }

    public final void handleAdLoaded(BaseAdInfo baseAdInfo) {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 183), Base64DecryptUtils.decrypt(new byte[]{}, 9));
        // Stored before notifying, so a listener may call show from inside onAdLoaded.
        adInfo = baseAdInfo;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    public final void onLoadError(AdErrorInfo adError) {
        // The combined text is only logged; the listener receives code and message as separate
        // arguments.
        String error = HexDecryptUtils.decrypt(new byte[]{}, 30) + adError.getErrorCode() + HexDecryptUtils.decrypt(new byte[]{}, 26) + adError.getErrorMessage();
        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 212), error);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
        }
    }

    public void destroy() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 99));
        // Only the presenter is released; adInfo and loadListener keep their values.
        if (renderer != null) {
            renderer.destroy();
        }
    }
}
