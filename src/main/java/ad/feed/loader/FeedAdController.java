package ad.feed.loader;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdEventReporter;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import app.ad.util.device.DeviceUtils;
import app.bootstrap.LauncherSdk;
import app.net.ipcity.MainThread;
import app.ui.toast.ViewUtil;

public class FeedAdController {
    public SparseArray<MMTemplateAd> loadedAds = new SparseArray<>();
    public SparseArray<FrameLayout> containers = new SparseArray<>();
    public int maxWidth;
    public int maxHeight;

    public boolean initSizeLimits(String... args) {
        maxWidth = DeviceUtils.getScreenWidth(LauncherSdk.getInstance().getApplication());
        maxHeight = DeviceUtils.getScreenHeight(LauncherSdk.getInstance().getApplication());
        if (maxWidth > maxHeight) {
            maxWidth = maxHeight;
        }
        return true;
    }

    public void loadByType(final AdSlot slot) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadFeed(slot);
            }
        });
    }

    public final void loadFeed(final AdSlot slot) {
        Activity activity = LauncherSdk.getInstance().getCurrentActivity();
        if (activity == null) {
            slot.reportLoadError("", "", "", "");
            return;
        }
        slot.markRequested();
        final FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.setLayoutParams(params);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.viewWidth = maxWidth;
        adConfig.viewHeight = maxHeight;
        adConfig.adCount = 1;
        adConfig.setTemplateContainer(container);
        MMAdTemplate feedAd = new MMAdTemplate(activity, slot.getPlacementId());
        feedAd.onCreate();
        feedAd.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError e) {
                slot.reportLoadError("", "", String.valueOf(e.errorCode), e.externalErrorCode + e.errorMessage);
                removeAd(slot);
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    loadedAds.put(slot.getId(), list.get(0));
                    containers.put(slot.getId(), container);
                    slot.markLoaded();
                } else {
                    slot.reportLoadError("", "", "", "");
                }
            }
        });
    }

    public void reloadAd(AdSlot slot) {
        removeAd(slot);
        loadByType(slot);
    }

    public void onAdReady(final AdSlot slot, AdViewHost host) {
        MMTemplateAd ad = loadedAds.get(slot.getId());
        FrameLayout container = containers.get(slot.getId());
        if (ad == null || container == null) {
            slot.reportError("", "", "", "");
            return;
        }
        loadedAds.remove(slot.getId());
        if (host != null) {
            host.onViewEvent(container, slot.getContainerId());
        } else {
            AdController.sharedInstance().attachView(container, slot.getContainerId());
        }
        ad.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow() {
                AdEventReporter.reportAdShow(slot);
            }

            @Override
            public void onAdDismissed() {
                onAdRemoved(slot);
                slot.onDismissed();
            }

            @Override
            public void onAdRenderFailed() {
                slot.reportError("", "", "", "");
                onAdRemoved(slot);
            }

            @Override
            public void onAdClicked() {
                slot.reportClick();
            }

            @Override
            public void onError(MMAdError e) {
                slot.reportError("", "", String.valueOf(e.errorCode), e.externalErrorCode + e.errorMessage);
            }
        });
    }

    public void onAdRemoved(AdSlot slot) {
        ViewUtil.removeFromParent(containers.get(slot.getId()));
        containers.remove(slot.getId());
    }

    public void removeAd(AdSlot slot) {
        MMTemplateAd ad = loadedAds.get(slot.getId());
        if (ad != null) {
            ad.destroy();
        }
        loadedAds.remove(slot.getId());
        onAdRemoved(slot);
    }
}
