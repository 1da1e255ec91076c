package ad.mediation.core.callback;

import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;

/**
 * 广告事件综合处理抽象类
 * 用于处理广告的各种事件回调，包括广告加载、展示、关闭、上报等事件
 */
public abstract class AdEvent2 extends AdBase {

    public AdRequest initializer;

    // ========== 事件回调接口 ==========

    /**
     * 广告展示回调
     * @param slot 广告位配置信息
     */
    public abstract void onShow(AdSlot slot);

    /**
     * 广告加载完成回调
     * @param slot 广告位配置信息
     * @param cacheKey 广告视图宿主
     */
    public abstract void onLoad(AdSlot slot, AdViewHost cacheKey);

    /**
     * 上报数据
     * @param appKey
     * @param api
     * @param method
     * @param requestBody
     */
    public abstract void report(String appKey, String api, String method, String requestBody);

    /**
     * 资源关闭方法
     * 用于关闭或释放广告相关的资源
     */
    public abstract void close();
}
