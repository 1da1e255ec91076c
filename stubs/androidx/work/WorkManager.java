// Stand-in for androidx.work's WorkManager (an AAR that needs its own R): runs each enqueued worker once on a
// background thread, keeps unique work while it runs (KEEP) and stops running work by tag. Nothing is persisted.
package androidx.work;

import android.content.Context;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkManager {

    private static final String TAG = "WorkManager";
    private static WorkManager instance;

    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Work> uniqueWork = new HashMap<>();
    private final List<Work> running = new ArrayList<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new WorkManager(appContext != null ? appContext : context);
        }
        return instance;
    }

    public synchronized void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        Work current = uniqueWork.get(uniqueWorkName);
        if (current != null && running.contains(current)) {
            return;
        }
        Work work = new Work(request);
        uniqueWork.put(uniqueWorkName, work);
        running.add(work);
        executor.execute(work);
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        for (Work work : new ArrayList<>(running)) {
            if (work.request.tags.contains(tag)) {
                work.cancel();
            }
        }
    }

    private synchronized void finished(Work work) {
        running.remove(work);
    }

    private final class Work implements Runnable {

        final OneTimeWorkRequest request;
        private ListenableWorker worker;
        private ListenableFuture<ListenableWorker.Result> future;
        private boolean cancelled;

        Work(OneTimeWorkRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            ListenableFuture<ListenableWorker.Result> started = null;
            synchronized (this) {
                if (!cancelled) {
                    try {
                        worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                                .newInstance(context, new WorkerParameters(request.inputData));
                        future = worker.startWork();
                        started = future;
                    } catch (Exception e) {
                        Log.e(TAG, "worker " + request.workerClass.getName() + " failed to start", e);
                    }
                }
            }
            if (started == null) {
                finished(this);
                return;
            }
            started.addListener(new Runnable() {
                @Override
                public void run() {
                    finished(Work.this);
                }
            }, Runnable::run);
        }

        void cancel() {
            synchronized (this) {
                cancelled = true;
                if (worker != null) {
                    worker.onStopped();
                }
                if (future != null) {
                    future.cancel(true);
                }
            }
            finished(this);
        }
    }
}
