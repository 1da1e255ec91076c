package loader;

import model.ReportEvent;

public interface LoadCallback {

    /**
     * 加载广告
     *
     * @param reportEvent 加载信息
     */
    void load(ReportEvent reportEvent);
}
