// Stand-in for the Baidu Navigation SDK's WorkerConfig: a task's type and priority. The stand-in
// WorkerCenter runs every task the same way, so it reads neither.
package com.baidu.navisdk.util.worker;

public class WorkerConfig {
    public final int taskType;
    public final int priority;

    public WorkerConfig(int taskType, int priority) {
        this.taskType = taskType;
        this.priority = priority;
    }
}
