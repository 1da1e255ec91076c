package ad.mediation.core.callback;

import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;

/**
 * 广告点击事件监听器
 * 当用户与广告进行交互时会触发相应的回调方法
 */
public abstract class AdClickListener extends AdBase {
    /**
     * 当广告被点击时调用
     * @param adSlot 被点击的广告位对象
     * @param view 广告视图的宿主对象
     */
    public abstract void onClick(AdSlot adSlot, AdViewHost view);

    /**
     * 当广告被关闭时调用
     * @param adSlot 被关闭的广告位对象
     */
    public abstract void onClose(AdSlot adSlot);

    /**
     * 当广告被加载时调用
     * @param adSlot 被加载的广告位对象
     */
    public abstract void onLoad(AdSlot adSlot);
}
