package ad.mediation.core.callback;

import ad.bridge.dispatch.AdSlot;

/**
 * 广告展示事件的回调接口
 * 用于处理广告展示相关的各种事件回调，包括加载、展示、关闭、点击、上报和失败等事件
 **/
public abstract class AdShowListener extends AdBase {

	/**
	 * 当广告展示时调用
	 *
	 * @param adSlot 广告位
	 */
	public abstract void onShow(AdSlot adSlot);

	/**
	 * 当广告加载完成时调用
	 *
	 * @param adSlot 广告位
	 */
	public abstract void onLoad(AdSlot adSlot);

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

	/**
	 * 广告上报
	 *
	 * @param adSlot 广告位
	 */
	public abstract void onReport(AdSlot adSlot);

	/**
	 * 广告播放失败
	 *
	 * @param adSlot 广告位
	 */
	public abstract void onFail(AdSlot adSlot);
}
