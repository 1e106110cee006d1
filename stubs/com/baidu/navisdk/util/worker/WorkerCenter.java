// Stand-in for the Baidu Navigation SDK's WorkerCenter: runs submitted tasks after their delay, on
// the main looper (the stand-in has no worker threads); a task cancelled before then never runs.
package com.baidu.navisdk.util.worker;

import android.os.Handler;
import android.os.Looper;

public class WorkerCenter {
    private static WorkerCenter instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized WorkerCenter getInstance() {
        if (instance == null) {
            instance = new WorkerCenter();
        }
        return instance;
    }

    public void submitNormalTaskDelay(WorkerTask<?, ?> task, WorkerConfig config, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Drops the task if it has not started; one already running finishes either way. */
    public void cancelTask(WorkerTask<?, ?> task, boolean mayInterruptIfRunning) {
        handler.removeCallbacks(task);
    }
}
