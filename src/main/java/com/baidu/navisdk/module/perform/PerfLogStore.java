/*
 * One process-wide map gives each phase number a single store, created on its first get; add
 * appends under the store's lock and getLines copies under that same lock, so a reader never sees
 * a half-finished add.
 */
package com.baidu.navisdk.module.perform;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The performance report lines of one phase, in the order PerfMonitor adds them.
 */
class PerfLogStore {

    private static final SparseArray<PerfLogStore> stores = new SparseArray<PerfLogStore>();

    private final LinkedList<String> lines = new LinkedList<String>();

    static PerfLogStore get(int phase) {
        synchronized (stores) {
            PerfLogStore store = stores.get(phase);
            if (store == null) {
                store = new PerfLogStore();
                stores.put(phase, store);
            }
            return store;
        }
    }

    synchronized void add(String line) {
        lines.add(line);
    }

    synchronized List<String> getLines() {
        // A copy, so callers can iterate it while other threads keep adding lines.
        return new ArrayList<String>(lines);
    }
}
