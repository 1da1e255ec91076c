package ad.mediation.core.callback;

import ad.bridge.dispatch.AdSlot;

/**
 * 广告事件回调
 * 继承自AdBase类，用于处理广告加载、展示、点击、关闭和上报等回调事件
 **/
public abstract class AdLoadListener extends AdBase {

	/**
	 * 当广告展示时调用
     *
	 * @param adSlot 广告位
	 */
	public abstract void onShow(AdSlot adSlot);

	/**
	 * 当广告加载完成时调用
	 * @param adSlot 广告位
     */
	public abstract void onLoad(AdSlot adSlot);

	/**
	 * 当广告被点击时调用
	 * @param adSlot 广告位
     */
	public abstract void onClick(AdSlot adSlot);

	/**
	 * 当广告关闭时调用
	 * @param adSlot 广告位
     */
	public abstract void onClose(AdSlot adSlot);

	/**
	 * 广告上报
	 * @param adSlot 广告位
     */
    public abstract void onReport(AdSlot adSlot);
}
