// Stand-in for the Baidu Navigation SDK's WorkerTask: a named piece of work that WorkerCenter runs.
package com.baidu.navisdk.util.worker;

public abstract class WorkerTask<K, R> implements Runnable {
    protected final String taskName;
    protected final K inData;

    public WorkerTask(String taskName, K inData) {
        this.taskName = taskName;
        this.inData = inData;
    }

    protected abstract R execute();

    @Override
    public void run() {
        execute();
    }
}
