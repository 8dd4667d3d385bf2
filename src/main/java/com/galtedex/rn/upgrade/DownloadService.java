/*
 * Runs as a started Android service that downloads an APK update, shows progress in a
 * notification, reports status and progress through UpgradeModule, and opens the installer.
 * onStartCommand takes the url extra and installs at once if the final .apk is already cached.
 * Otherwise dealDownFileInfo reads the size on a worker thread and preallocates a .tmp file. It
 * then posts MSG_INIT to mHandler, which starts downLoadApk on another thread. That thread resumes
 * from downStart with a Range request, renames the file and installs it. isDownLoading turns away
 * a second start.
 */
package com.galtedex.rn.upgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.galtedex.rn.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级更新下载
 */
public class DownloadService extends Service {
    private final static String TAG = "DownloadService";

    /**
     * 设置缓冲区大小10K
     */
    private final static int BUFFER_SIZE = 1024 * 10;
    /**
     * 默认设置为59M
     */
    private final static long APK_SIZE = 1024 * 1024 * 59L;

    /**
     * 从头下载，设置初始值为0
     */
    private long downStart = 0;

    /**
     * Total byte count from the first request's Content-Length; the divisor for the progress
     * percentage.
     */
    private long downEnd = 0;

    /**
     * A single notification id is reused, so each update replaces the previous progress
     * notification.
     */
    private static final int NOTIFICATION_ID = 0;

    private static final String APK_SUFFIX = ".apk";
    /**
     * Suffix of the partial download; the file gets the .apk name only after the whole body is
     * written.
     */
    private static final String APK_SUFFIX_TMP = ".tmp";

    private String urlStr;

    /**
     * Temporary download target, set by dealDownFileInfo before downLoadApk runs.
     */
    private File apkFile;

    /**
     * 是否正在下载
     */
    private boolean isDownLoading = false;

    private static final int MSG_INIT = 0;

    private Context context;

    private NotificationManager mNotifyManager;
    private Notification.Builder mBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        DHTraceLogger.INSTANCE.debug(TAG, "======onCreate========");
        context = this;
        mNotifyManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(this);
        // From Android O a notification needs a channel; this one has low importance and no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = getPackageName() + "_DownloadChannel";
            CharSequence CHANNEL_ONE_NAME = getApplicationInfo().loadLabel(getPackageManager());
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            mBuilder.setChannelId(CHANNEL_ONE_ID);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DHTraceLogger.INSTANCE.debug(TAG, "======onStartCommand========");
        // A start command during a running download returns without touching it.
        if (isDownLoading) {
            DHTraceLogger.INSTANCE.debug(TAG, "download apk正在下载中-------返回");
            return super.onStartCommand(intent, flags, startId);
        }
        String title;
        int icon;
        title = this
                .getString(getApplicationInfo().labelRes);
        icon = getApplicationInfo().icon;
        mBuilder.setContentTitle(title).setSmallIcon(icon);
        // A null intent or a missing url extra stops the service.
        urlStr = intent == null ? null : intent.getStringExtra("url");
        if (urlStr == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        if (!urlStr.isEmpty()) {
            File apkLocalFile = StorageUtils.getCacheDirectory(context);
            // The final name is the last path segment with any query cut off, plus .apk if absent.
            // For example, .../files/app-release.apk?v=3 gives app-release.apk, and
            // .../files/update gives update.apk.
            int queryIndex = urlStr.lastIndexOf('?');
            String localFileName = urlStr.substring(urlStr.lastIndexOf("/") + 1,
                    queryIndex < 0 ? urlStr.length() : queryIndex);
            if (!TextUtils.isEmpty(localFileName) && !localFileName.endsWith(APK_SUFFIX)) {
                localFileName += APK_SUFFIX;
            }
            File localTargetFile = new File(apkLocalFile, localFileName);
            // An earlier completed download is installed directly, without network access.
            if (localTargetFile.exists()) {
                UpgradeModule.sendUpgradeStatus(UpgradeModule.Upgrade_success);// 本地有，成功
                installAPk(localTargetFile);
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
        }
        // Set before the worker thread starts, so a start command arriving meanwhile is turned
        // away.
        isDownLoading = true;
        dealDownFileInfo(urlStr);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the service.
     * downLoadApk is therefore started from there, after dealDownFileInfo has set apkFile and
     * downEnd.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INIT) {
                UpgradeModule.sendUpgradeStatus(UpgradeModule.Upgrade_start);// 开始下载
                downLoadApk();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        DHTraceLogger.INSTANCE.debug(TAG, "======onDestroy========");
        deleteTmpFile(urlStr);
    }

    /**
     * 在子线程中从downStart处断点续传下载apk，完成后安装
     */
    private void downLoadApk() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                RandomAccessFile randomAccessFile = null;
                try {
                    URL url = new URL(urlStr);
                    conn = (HttpURLConnection) url.openConnection();
                    // 获取开始下载的位置， 作为服务器请求range的参数
                    long start = downStart;
                    long end = downEnd;

                    // Header:Range
                    conn.setRequestMethod("GET");
                    conn.setDoOutput(false);// 数据是否写入connection， 此处我们直接请求服务器资源所以为false
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(10 * 1000);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
                    // setRequestProperty replaces the value set just above, so the request sends
                    // an empty Accept-Encoding.
                    conn.setRequestProperty("Accept-Encoding", "");
                    // Requests bytes from start to the end of the resource; with start 0 this is
                    // the whole file.
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                    conn.connect();
                    // 创建可设置位置的文件
                    randomAccessFile = new RandomAccessFile(apkFile, "rwd");
                    // 设置开始写文件的位置
                    randomAccessFile.seek(downStart);

                    long number = downStart;// 从这里开始断点续传

                    is = conn.getInputStream();
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int length = -1;
                    int oldPercent = 0;
                    // 写入到文件中
                    while ((length = is.read(buffer)) != -1) {

                        // 表示正在下载
                        isDownLoading = true;

                        randomAccessFile.write(buffer, 0, length);

                        number += length;
                        // Saving the offset after each chunk lets a later downLoadApk call in this
                        // service instance resume where this one stopped.
                        downStart = number;
                        // 更新下载的百分比
                        int percent = (int) (number * 100 / downEnd);


                        // The percentage is number*100/downEnd in long arithmetic, truncated. For
                        // example, 10,240 of 20,000,000 bytes gives 0 and 200,000 gives 1. Updates
                        // happen only when the value changes, and values of 100 or more are
                        // reported as 100.
                        if (percent != oldPercent) {

                            if (percent < 100) {
                                updateProgress(percent);
                            } else {
                                percent = 100;
                                updateProgress(100);
                            }

                            oldPercent = percent;
                        }
                    }

                    // Builds the same final name as onStartCommand, so a later start finds this
                    // file and installs it without downloading.
                    File localFileDir = StorageUtils.getCacheDirectory(context);
                    int queryIndex = urlStr.lastIndexOf('?');
                    String localFileName = urlStr.substring(urlStr.lastIndexOf("/") + 1,
                            queryIndex < 0 ? urlStr.length() : queryIndex);
                    if (!TextUtils.isEmpty(localFileName) && !localFileName.endsWith(APK_SUFFIX)) {
                        localFileName += APK_SUFFIX;
                    }
                    File localFile = new File(localFileDir, localFileName);

                    // renameTo signals failure by returning false rather than throwing; that case
                    // is reported as a failed download.
                    if (apkFile.renameTo(localFile)) {
                        UpgradeModule.sendUpgradeStatus(UpgradeModule.Upgrade_success);// 下载成功
                        installAPk(localFile);
                        // Removes the progress notification before the service stops itself.
                        mNotifyManager.cancel(NOTIFICATION_ID);
                        // 下载完成，不再处于下载中
                        isDownLoading = false;
                        DHTraceLogger.INSTANCE.debug(TAG, "stopSelf ----结束");
                        stopSelf();
                    } else {
                        UpgradeModule.sendUpgradeStatus(UpgradeModule.Upgrade_fail);// 下载失败
                        updateFailed();
                        isDownLoading = false;
                    }
                } catch (Exception e) {
                    DHTraceLogger.INSTANCE.debug(TAG, "download apk file error");
                    isDownLoading = false;
                    UpgradeModule.sendUpgradeStatus(UpgradeModule.Upgrade_fail);// 下载失败
                    updateFailed();
                } finally {
                    try {
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {

                        }
                    }
                    DHTraceLogger.INSTANCE.debug(TAG, "finally ----结束");
                }
            }
        }).start();
    }

    /**
     * 初始化下载的文件信息
     *
     * @param strPath 地址
     */
    private void dealDownFileInfo(final String strPath) {
        //请求连接
        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                RandomAccessFile randomAccessFile = null;

                try {
                    // This request only learns the size, with shorter 3-second timeouts. Only HTTP
                    // 200 with a positive Content-Length continues.
                    URL url = new URL(strPath);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(3 * 1000);
                    conn.setReadTimeout(3 * 1000);
                    conn.setRequestMethod("GET");// 获取文件的大小

                    int code = conn.getResponseCode();
                    int length = -1;
                    if (code == HttpURLConnection.HTTP_OK) {
                        // getContentLength returns -1 when the header is absent, which leads to
                        // the failure branch below.
                        length = conn.getContentLength(); // 获取文件的大小
                        downEnd = length;
                    }
                    // 长度大于0才去创建本地文件
                    if (length > 0) {
                        File apkLocalDir = StorageUtils.getCacheDirectory(context);
                        // The .tmp name is the last path segment up to the character before the
                        // last occurrence of apk. For example, .../files/app-release.apk?v=3 gives
                        // app-release.tmp. If the URL has no apk, the end index is negative,
                        // substring throws, and the catch reports failure.
                        String localFileName = strPath.substring(strPath.lastIndexOf("/") + 1,
                                strPath.lastIndexOf("apk") - 1);
                        if (!TextUtils.isEmpty(localFileName) && !localFileName.endsWith(".tmp")) {
                            localFileName += APK_SUFFIX_TMP;
                        }
                        apkFile = new File(apkLocalDir, localFileName);
                        randomAccessFile = new RandomAccessFile(apkFile, "rwd");
                        // Preallocates the full length so downLoadApk can write each chunk at its
                        // offset.
                        randomAccessFile.setLength(length);
                        // Hands off to mHandler, which starts the actual download on its own
                        // thread.
                        mHandler.obtainMessage(MSG_INIT).sendToTarget();
                    } else {
                        isDownLoading = false;
                        UpgradeModule.sendUpgradeStatus(UpgradeModule.Upgrade_fail);// 下载失败
                        updateFailed();
                    }
                } catch (Exception e) {
                    DHTraceLogger.INSTANCE.debug(TAG, "download apk file error");
                    isDownLoading = false;
                    UpgradeModule.sendUpgradeStatus(UpgradeModule.Upgrade_fail);// 下载失败
                    updateFailed();
                    e.printStackTrace();
                } finally {
                    try {
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    /**
     * 删除临时文件
     */
    private void deleteTmpFile(String strPath) {
        // Nothing to delete before a URL has arrived or before onCreate has set context.
        if (strPath == null || strPath.isEmpty() || context == null) {
            return;
        }
        File apkLocalDir = StorageUtils.getCacheDirectory(context);
        // Must derive the same .tmp name as dealDownFileInfo to find the partial file.
        String localFileName = strPath.substring(strPath.lastIndexOf("/") + 1,
                strPath.lastIndexOf("apk") - 1);
        if (!TextUtils.isEmpty(localFileName) && !localFileName.endsWith(".tmp")) {
            localFileName += APK_SUFFIX_TMP;
        }
        File apkFilePath = new File(apkLocalDir, localFileName);
        if (apkFilePath.exists()) {
            apkFilePath.delete();
        }
    }

    /**
     * 更新下载错误提示
     */
    private void updateFailed() {
        // Only the text changes; any progress bar set earlier stays on the builder.
        mBuilder.setContentText(getString(R.string.android_auto_update_download_failed));
        updateNotifyBar();
    }

    /**
     * 更新进度
     *
     * @param progress 进度值
     */
    private void updateProgress(int progress) {
        DHTraceLogger.INSTANCE.debug(TAG, "======updateProgress====progress====" + progress);
        // Progress goes both to UpgradeModule and to a determinate 0–100 notification bar.
        UpgradeModule.sendProgress(progress);
        mBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
                .setProgress(100, progress, false);
        updateNotifyBar();
    }

    private void updateNotifyBar() {
        try {
            // Exceptions while posting the notification are printed and ignored, so notification
            // errors do not end the download thread.
            PendingIntent contentIntent = PendingIntent.getActivity(DownloadService.this, 0, new Intent(),
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(contentIntent);
            mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装
     */
    private void installAPk(File installFile) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N the APK is shared through FileProvider, with authority package name plus
        // .provider and a temporary read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", installFile);
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            try {
                // On older versions the installer is given a file URI, so the cached file's mode
                // is set with chmod 777 first. An IOException while starting chmod is ignored.
                String[] commands = {"chmod", "777", installFile.toString()};
                ProcessBuilder builder = new ProcessBuilder(commands);
                builder.start();
            } catch (IOException e) {
            }
            i.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
        }
        startActivity(i);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
