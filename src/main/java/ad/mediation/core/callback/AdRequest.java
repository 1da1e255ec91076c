package ad.mediation.core.callback;

import ad.bridge.dispatch.QueryParams;

/**
 * 广告请求抽象类
 * 定义广告请求的抽象接口，包括执行加载操作和内部回调接口。
 */
public abstract class AdRequest {

    /**
     * 表示广告是否已经加载
     * 用于标记广告加载状态
     */
    public boolean loaded;

    /**
     * 加载指定查询参数的广告
     * @param queryParams 广告查询参数对象，包含请求广告所需的参数信息
     * @param callback 广告加载回调
     */
    public abstract void load(QueryParams queryParams, Callback callback);

    /**
     * 广告加载回调标记接口
     */
    public interface Callback {
    }
}
