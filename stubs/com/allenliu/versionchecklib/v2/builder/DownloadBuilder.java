// Stand-in for versionchecklib v2's DownloadBuilder: executeMission shows the update dialog (unless
// direct download is set) and hands the download to Android's DownloadManager, whose notification
// shows the progress; turning down a forced update tells the ForceUpdateListener. Installing the
// downloaded APK is left to the user.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;

public class DownloadBuilder {
    private final UIData uiData;
    private boolean forceRedownload, showNotification = true, showDownloadingDialog = true,
            showDownloadFailDialog = true, directDownload;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean value) {
        forceRedownload = value;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean value) {
        showNotification = value;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean value) {
        showDownloadingDialog = value;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean value) {
        showDownloadFailDialog = value;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean value) {
        directDownload = value;
        return this;
    }

    public void executeMission(Context context) {
        if (uiData.downloadUrl == null || uiData.downloadUrl.isEmpty()) {
            return;
        }
        if (directDownload || !(context instanceof Activity)) {
            download(context);
            return;
        }
        // Callers may run on a worker thread; the dialog belongs to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton("立即下载", (d, w) -> download(context))
                .setNegativeButton("取消", (d, w) -> {
                    if (forceUpdateListener != null) {
                        forceUpdateListener.onShouldForceUpdate();
                    }
                })
                .show());
    }

    private void download(Context context) {
        String name = Uri.parse(uiData.downloadUrl).getLastPathSegment();
        name = name == null || name.isEmpty() ? "update.apk" : name;
        File target = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        if (forceRedownload && target.exists()) {
            target.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uiData.downloadUrl))
                .setTitle(uiData.title)
                .setDescription(uiData.content)
                // Hiding the notification needs a permission the app does not hold, so it always shows.
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(target));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            AllenVersionChecker.getInstance().keep(manager, manager.enqueue(request));
        }
    }
}
