/*
 * Downloads an APK from a URL passed in the start intent through the system DownloadManager, then
 * opens the package installer once that download completes. onStartCommand reads the URL once.
 * initDownManager enqueues the request and registers DownloadCompleteReceiver. The receiver
 * resolves the finished file, starts the install activity and stops the service, whose onDestroy
 * then unregisters the receiver. The manager, receiver and download id fields carry state between
 * these steps.
 */
package com.example.litianlibray.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.example.litianlibray.LiTianUtil;

import java.io.File;
import java.util.Calendar;

public class UpdataService extends Service {

    DownloadManager manager;
    DownloadCompleteReceiver receiver;
    /**
     * Id returned by enqueue, and -1 until a download has been queued; installAPK queries the
     * manager by this id, not by the id carried in the broadcast.
     */
    private long downIds = -1;
    private String url;
    /**
     * Set after the first start that carries an intent, so later starts while the service is alive
     * do not enqueue a second download.
     */
    private boolean isLoading = false;


    /**
     * Extra key under which callers put the download URL string in the start intent.
     */
    public static final String downUriStrKey = "appDownUrlKey";

    /**
     * Registered only for ACTION_DOWNLOAD_COMPLETE, and only after a request has been enqueued in
     * initDownManager.
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // manager stays null until initDownManager has run, so a broadcast that arrives
            // earlier is ignored.
            if (context == null || intent == null || manager == null) return;
            Log.e(getPackageName(), "收到广播" + intent.getAction());
            if (intent.getAction() != null) {
                if (intent.getAction().equals(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    Log.e(getPackageName(), "1" + intent.getAction());
                    long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    Log.e(getPackageName(), "downIds:" + downIds + "downId" + downId);

                    // getUriForDownloadedFile returns null when the download did not succeed, and
                    // installAPK reports that case as a failed download.
                    Uri contentUri = manager.getUriForDownloadedFile(downId);
                    installAPK(contentUri);
                    Log.e(getPackageName(), "启动广播+" + downId);

                    // The service ends after one completed download; onDestroy then unregisters
                    // this receiver.
                    stopSelf();
                }
            }

        }


        /**
         * Opens the system installer for the downloaded APK and picks the URI form by API level:
         * the manager's content URI from N on, a file URI built from the local filename on M, and
         * the manager's URI unchanged up to LOLLIPOP_MR1.
         */
        private void installAPK(Uri uri) {
            if (uri == null) {
                LiTianUtil.showToast(UpdataService.this.getApplication(), "下载失败", Toast.LENGTH_SHORT);
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // The local path is read from the manager's row for downIds; moveToFirst
                    // presumes that row exists.
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downIds);
                    Cursor cursor = manager.query(query);
                    cursor.moveToFirst();
                    String info = cursor.getString(cursor
                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    cursor.close();

                    Log.e(getPackageName(), info);
                    Intent localIntent = new Intent(Intent.ACTION_VIEW);
                    // From N on, the content URI goes out with FLAG_GRANT_READ_URI_PERMISSION so
                    // the installer can read it; file URIs are used only below N.
                    localIntent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? uri : Uri.fromFile(new File(info)),
                            "application/vnd.android.package-archive");
                    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a
                    // service context, not from an activity.
                    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(localIntent);


                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setType("application/vnd.android.package-archive");
                    Log.e(getPackageName(), "开始安装:\ue5casetType");
                    intent.setData(uri);
                    Log.e(getPackageName(), "开始安装:\ue5casetData" + uri.toString());
                    // setType clears the data and setData clears the type, so this setDataAndType
                    // call is what leaves both set together.
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                }


                Log.e(getPackageName(), "开始安装:\ue5cakillProcess");
                Log.e(getPackageName(), "开始安装\ue5ca");
            }
        }


    }

    /**
     * Creates the manager and receiver, builds a request allowed on mobile and Wi-Fi that saves to
     * the public Downloads directory under a time-based name, enqueues it, and only then registers
     * the receiver.
     */
    private void initDownManager(Uri uri) {
        manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        receiver = new DownloadCompleteReceiver();

        //设置下载地址
        DownloadManager.Request down = new DownloadManager.Request(uri);
        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);

        // 下载时，通知栏显示途中
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 显示下载界面
        down.setVisibleInDownloadsUi(true);
        // This later call replaces the VISIBILITY_VISIBLE setting above, so the notification shows
        // during the download and stays after it completes.
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置下载后文件存放的位置
        /**
         * 获取保存的名称以当前的时间生成
         */
        Calendar cd = Calendar.getInstance();
        int year = cd.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January contributes 0.
        int month = cd.get(Calendar.MONTH);
        int day = cd.get(Calendar.DAY_OF_MONTH);
        int hour = cd.get(Calendar.HOUR_OF_DAY); //小时
        int minute = cd.get(Calendar.MINUTE); //分
        int second = cd.get(Calendar.SECOND); //秒

        // Fields are appended as plain decimal numbers with no padding or separators; for example,
        // hour 9, minute 5 and second 7 append 957.
        String str = "";
        str += year;
        str += month;
        str += day;
        str += hour;
        str += minute;
        str += second;
        String apkName = str + ".apk";
        try {
            File exitPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The public Downloads directory is created if it is missing, before the destination
            // inside it is set.
            if (!exitPath.exists()) {
                exitPath.mkdirs();
            }
            down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
            // 加入下载队列
            downIds = manager.enqueue(down);
            registerReceiver(receiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } catch (Exception e) {
            // Nulling the receiver keeps onDestroy from unregistering a receiver that was never
            // registered.
            receiver = null;
            LiTianUtil.showToast(this.getApplication(), "下载失败", Toast.LENGTH_LONG);
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only; binding is not supported, so null is returned.
        return null;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(getPackageName(), "onStartCommand");
        // A null intent, as when the system restarts the service, goes to the default handling
        // without starting a download.
        if (intent == null) return super.onStartCommand(null, flags, startId);
        // Only the first start that carries an intent triggers a download; its URL extra is parsed
        // and queued.
        if (!isLoading) {
            url = intent.getStringExtra(downUriStrKey);
            initDownManager(Uri.parse(url));
            Log.e(getPackageName(), "开启下载服务start");
            isLoading = true;
        }

        return super.onStartCommand(intent, flags, startId);
    }

}
