/*
 * Base for ad callback listeners: setState always throws a NullPointerException, and clearTimeOut
 * does nothing.
 */
package ad.mediation.core.callback;

/**
 * 广告回调基类
 **/
public class AdBase {
    /**
     * ad状态设置，基类中未实现，调用时总是抛出异常
     *
     * @param state
     */
    public void setState(int state) {
        throw null;
    }

    public void clearTimeOut(String key) {
    }
}
