package ad.mediation.core.callback;

import ad.bridge.dispatch.AdSlot;

/**
 * 广告关闭回调接口
 * 用于处理广告展示相关的各种事件回调
 **/
public abstract class AdCloseListener extends AdBase {

    /**
     * 当广告展示时调用
     *
     * @param adSlot 广告位
     */
    public abstract void onShow(AdSlot adSlot);

    /**
     * 当广告被点击时调用
     *
     * @param adSlot 广告位
     */
    public abstract void onClick(AdSlot adSlot);

    /**
     * 当广告关闭时调用
     *
     * @param adSlot 广告位
     */
    public abstract void onClose(AdSlot adSlot);
}
