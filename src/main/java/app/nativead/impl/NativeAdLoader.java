/*
 * Requests native ads for a slot and turns the response into a loaded-ad callback. loadAd stores
 * the listener, builds a ReportEvent holding the slot id and an AdLoadListener, and hands it to
 * the shared AdLoader. Both callbacks move to the main thread before anything else runs. On
 * success, the first ad goes to an optional reflective dsp-weight hook, is stored in the
 * controller, and is wrapped for the listener. An empty list or a null first entry is reported as
 * ERROR_2001.
 */
package app.nativead.impl;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.request.AdLoadListener;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import loader.AdLoader;
import model.ReportEvent;
import sdk.error.AdErrorInfo;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

/**
 * 原生广告加载器。
 * 负责：
 * 1. 构建 ReportEvent 广告请求并交由 AdLoader 执行
 * 2. 接收广告加载回调，区分成功 / 失败
 * 3. 将结果转发给外部的 NativeAdLoadListener
 * 4. 内嵌 NativeAdController 管理广告展示与事件上报
 */
public class NativeAdLoader {

    // 广告交互控制器
    public NativeAdController controller;

    // 外部加载回调
    public NativeAd.NativeAdLoadListener loadListener;

    public NativeAdLoader() {
        controller = new NativeAdController();
    }

    /**
     * 绑定广告视图与交互监听器。
     * 委托给 NativeAdController 处理渲染和事件监听。
     */
    public void bindView(View view, NativeAd.NativeAdInteractionListener listener) {
        controller.bindView(view, listener);
    }

    /**
     * 请求加载原生广告。
     * 构建广告请求参数并回调 onAdLoadSuccess / onAdLoadFailed。
     */
    public void loadAd(String slotId, NativeAd.NativeAdLoadListener listener) {
        // Stored before the request starts because the callbacks read loadListener when they fire;
        // a second loadAd replaces it for any earlier pending request.
        this.loadListener = listener;
        ReportEvent requestInfo = new ReportEvent();
        requestInfo.version = 1;
        requestInfo.name = slotId;
        // version and sessionId are fixed at 1 for every request; only the slot id varies.
        requestInfo.sessionId = String.valueOf(1);
        requestInfo.info = new AdLoadListener() {
            @Override
            public void onSuccess(final List<BaseAdInfo> adInfos) {
                // Moving to the main thread lets listeners touch views, and success and failure
                // both take this path.
                MainThreadExecutor.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        forwardLoadSuccess(NativeAdLoader.this, adInfos);
                    }
                });
            }

            @Override
            public void onFailure(final AdErrorInfo errorInfo) {
                MainThreadExecutor.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        forwardLoadError(NativeAdLoader.this, errorInfo);
                    }
                });
            }
        };
        AdLoader.getInstance().load(requestInfo);
    }

    public final void notifyLoadFailed(AdErrorInfo errorInfo) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    public final void handleLoadResult(List<BaseAdInfo> adInfoList) {
        AdErrorInfo errorInfo;
        // Only the first ad is used: for a list of three ads, entries 1 and 2 are ignored.
        if (adInfoList != null && adInfoList.size() > 0) {
            BaseAdInfo firstAd = adInfoList.get(0);
            if (firstAd != null) {
                // The hook runs before the ad is stored and delivered, so the target method sees
                // the weights first.
                invokeDspWeight(firstAd);
                controller.setAdInfo(firstAd);

                NativeAdDataWrapper wrapper = new NativeAdDataWrapper();
                wrapper.setAdInfo(firstAd);
                if (loadListener != null) {
                    loadListener.onAdLoadSuccess(wrapper);
                }
                return;
            }
            // Both branches build the same ERROR_2001, so a null first entry and an empty list
            // look alike to the caller.
            errorInfo = new AdErrorInfo(MimoAdError.ERROR_2001);
        } else {
            errorInfo = new AdErrorInfo(MimoAdError.ERROR_2001);
        }
        notifyLoadFailed(errorInfo);
    }

    public final void invokeDspWeight(BaseAdInfo adInfo) {
        JSONArray dspWeight = adInfo.getDspWeight();
        // Without weights the hook is skipped after a debug log.
        if (dspWeight == null) {
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 119);
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 127);
            Logger2.debugChunked(tag, msg);
            return;
        }

        try {
            String listenerName = loadListener.getClass().toString();
            String classNamePattern = Base64DecryptUtils.decrypt(new byte[]{}, 46);
            // The method is invoked only when the listener's class name contains the decoded
            // pattern; otherwise this returns without a log.
            if (!listenerName.contains(classNamePattern)) {
                return;
            }

            String targetClassName = Base64DecryptUtils.decrypt(new byte[]{}, 30);
            Class<?> clazz = Class.forName(targetClassName);

            String methodName = HexDecryptUtils.decrypt(new byte[]{}, 104);
            // getMethod finds only public methods taking one JSONArray, and the listener is the
            // receiver, so it must be an instance of the loaded class or invoke throws.
            Method method = clazz.getMethod(methodName, JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, dspWeight);
        } catch (Exception e) {
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 174);
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 66);
            Logger2.logDebug(tag, msg, e);
        }
    }

    /** 释放广告资源 */
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private static void forwardLoadSuccess(NativeAdLoader loader, List<BaseAdInfo> adInfos) {
        loader.handleLoadResult(adInfos);
    }

    private static void forwardLoadError(NativeAdLoader loader, AdErrorInfo errorInfo) {
        loader.notifyLoadFailed(errorInfo);
    }
}
