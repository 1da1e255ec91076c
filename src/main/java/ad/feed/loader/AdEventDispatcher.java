package ad.feed.loader;

import ad.bridge.dispatch.AdManager2;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;

/**
 * 广告事件分发类
 * 将广告的展示、关闭、加载、上报和点击事件转交给对应的处理方
 */
public class AdEventDispatcher {

    // ========== 事件回调接口 ==========

    /**
     * 广告展示回调
     * 记录广告展示并通知广告管理器
     * @param adData 广告数据
     */
    public void onShow(AdSlot adData) {
        if (adData != null) {
            adData.recordImpression();
            AdManager2.sharedInstance().markAdShown(adData.getAppKey());
        }
    }

    /**
     * 广告关闭回调
     * 处理广告关闭事件，释放相关资源
     * @param adData 广告数据
     */
    public void onClose(AdSlot adData) {
        adData.dispose();
    }

    /**
     * 验证广告位是否有效
     * @param adData 广告数据
     * @return 总是返回true
     */
    public boolean isValid(String... adData) {
        return true;
    }

    /**
     * 广告加载完成回调
     * @param slot 广告位信息
     * @param result 广告数据
     */
    public void loadAd(AdSlot slot) {
        slot.markRequested();
    }

    public void onLoad(AdSlot slot,AdViewHost result) {
        SplashAdManager.getInstance().request(slot, result);
    }

    /**
     * 广告上报回调
     * @param slot 广告位信息
     */
    public void onReport(AdSlot slot) {
        SplashAdManager.getInstance().loadSplash(slot);
    }

    /**
     * 广告点击回调
     * @param slot 广告位信息
     */
    public void onClick(AdSlot slot) {
        SplashAdManager.getInstance().onSplashPrepared(slot);
    }
}
