/*
 * Keeps interstitial ad instances in a sparse array keyed by integer slot id and destroys the one
 * for a slot on request; isValid accepts any input.
 */
package ad.feed.loader;

import android.util.SparseArray;

import ad.bridge.dispatch.AdSlot;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

/**
 * 插屏广告管理类
 * 按广告位保存插屏广告实例，并负责销毁
 */
public class InterstitialAdManager {

    // 广告实例管理
    public SparseArray<MMInterstitialAd> ads = new SparseArray<>();

    /**
     * 验证广告位是否有效
     * @param adData 广告数据
     * @return 总是返回true
     */
    public boolean isValid(String... adData) {
        return true;
    }

    // ========== 广告管理方法 ==========

    /**
     * 销毁广告实例，释放资源
     * @param adSlot 广告位配置信息
     */
    public void destroyAd(AdSlot adSlot) {
        // The entry is removed before onDestroy runs, and any exception, such as one from a null
        // adSlot or an absent ad, is swallowed, so destroyAd never throws.
        try {
            int slotId = adSlot.getSlotId();
            MMInterstitialAd ad = this.ads.get(slotId);
            this.ads.remove(slotId);
            ad.onDestroy();
        } catch (Exception e) {
        }
    }
}
