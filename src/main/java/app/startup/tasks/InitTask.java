package app.startup.tasks;

import android.app.Application;

/**
 * 初始化任务接口
 * 所有启动任务均需实现此接口
 *
 */
public interface InitTask {
    
    /**
     * 是否必须在主线程执行
     *
     * @return 是否在主线程执行
     */
    boolean isImmediate();
    
    /**
     * 执行初始化
     * 
     * @param application 应用实例
     */
    void init(Application application);
}
