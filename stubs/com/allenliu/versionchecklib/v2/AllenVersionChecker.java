// Stand-in for versionchecklib v2's AllenVersionChecker: makes the DownloadBuilder for an update and
// keeps the downloads it started so cancelAllMission can remove them from DownloadManager.
package com.allenliu.versionchecklib.v2;

import android.app.DownloadManager;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();
    private DownloadManager manager;
    private final List<Long> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }

    public synchronized void keep(DownloadManager manager, long id) {
        this.manager = manager;
        missions.add(id);
    }

    public synchronized void cancelAllMission() {
        if (manager != null && !missions.isEmpty()) {
            long[] ids = new long[missions.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = missions.get(i);
            }
            manager.remove(ids);
        }
        missions.clear();
    }
}
