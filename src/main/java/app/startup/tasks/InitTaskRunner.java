/*
 * Instantiates each InitTask class from an ordered static list by reflection and dispatches it on
 * its isImmediate answer: true goes through MainThreadExecutor.runOnMain, false goes to
 * ThreadPools.workerPool. initAll drives the loop, getTaskClasses fills the shared list lazily,
 * and the two run methods wrap a task in a Runnable. Dispatch follows list order, but tasks on the
 * pool and tasks on the main thread can finish in any relative order.
 */
package app.startup.tasks;

import android.app.Application;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import app.ad.util.ThreadPools;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化任务执行器
 * 负责统一管理和执行应用启动任务
 */
public class InitTaskRunner {
    
    /**
     * Filled lazily by getTaskClasses; because it is public and static, a list assigned here
     * before the first call is used instead of the default one.
     */
    public static List<Class<? extends InitTask>> taskClasses;
    
    /**
     * 在后台线程执行初始化任务
     */
    public static void runInBackground(InitTask task, Application application) {
        ThreadPools.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    task.init(application);
                }

            }

        });
    }
    /**
     * 在主线程执行初始化任务
     *
     */
    public static void runOnMainThread(final InitTask task, final Application application) {
        // 投递到主线程执行
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    task.init(application);
                }

            }
        });
    }
    /**
     * 系统初始化
     *
     * @param application 应用实例
     */
    public static void initAll(Application application) {
        for (Class<? extends InitTask> clazz : getTaskClasses()) {
            if (clazz == null) {
                continue;
            }
            InitTask task = null;
            try {
                // newInstance needs an accessible no-argument constructor; any failure is logged
                // and that class is skipped, so the rest of the list still runs.
                task = clazz.newInstance();
            } catch (Exception e) {
                Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 167), e.getMessage());
            }
            if (task == null) {
                continue;
            }

            // 任务必须在主线程运行时在主线程执行，否则在后台线程执行
            if (task.isImmediate()) {
                runOnMainThread(task, application);
            } else {
                runInBackground(task, application);
            }
        }
    }
    /**
     * 获取所有初始化任务类
     * 按照初始化顺序返回
     *
     * @return 任务类列表
     */
    public static List<Class<? extends InitTask>> getTaskClasses() {
        // Only the first call builds the list; later calls return that same list unchanged.
        if (taskClasses == null) {
            taskClasses = new ArrayList<>();

            // 按照需要的顺序添加初始化任务
            taskClasses.add(AppGlobalContextInit.class); // com.market.sdk
            taskClasses.add(ImmediateSdkInit.class); // 第三方SDK
            taskClasses.add(ImmediateAppInit.class); // 共享缓存

            taskClasses.add(ReceiverRegisterTask.class); // 后台
            taskClasses.add(MimoDebugReceiverTask.class); // 后台

            taskClasses.add(ServiceStartTask.class); // 服务启动任务
            taskClasses.add(LandingPageInit.class); // LandingPage SDK

        }

        return taskClasses;
    }
}
