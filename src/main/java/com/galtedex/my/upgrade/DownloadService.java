/*
 * Downloads an APK from a URL given in the start intent, reports progress through a notification
 * and through local broadcasts, then opens the system installer. onStartCommand either reuses a
 * file that is already downloaded or starts a two-stage pipeline. First, a thread in
 * dealDownFileInfo learns the size and pre-sizes a .tmp file; then MSG_INIT passes through
 * mHandler, and downLoadApk streams the body into that file on a second thread and renames it to
 * .apk. These threads share downStart, downEnd, apkFile and isDownLoading with the service.
 * onDestroy removes the .tmp file.
 */
package com.galtedex.my.upgrade;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.galtedex.core.utils.storage.DHCacheHelper;
import com.galtedex.rn.R;
import com.galtedex.rn.upgrade.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
  /**
   * Intent extra key under which callers pass the download URL to onStartCommand.
   */
  public static final String APK_DOWNLOAD_URL = "url";

  private static final String APK_SUFFIX = ".apk";

  private static final String APK_SUFFIX_TMP = ".tmp";

  private Context context;

  private String urlStr;

  /**
   * Every broadcast uses this action. DOWNLOAD_STATE carries one of DOWNLOAD_START, DOWNLOADING,
   * DOWNLOAD_FAIL or DOWNLOAD_SUCCESS, and DOWNLOAD_PROGRESS_KEY carries a 0 to 100 percent that
   * is sent only with DOWNLOADING.
   */
  public static String DOWNLOAD_STATE_ACTION = "APP_DOWNLOAD_STATE_ACTION";

  public static String DOWNLOAD_STATE = "DOWNLOAD_STATE";

  public static String DOWNLOAD_PROGRESS_KEY = "DOWNLOAD_PROGRESS_KEY";

  /**
   * The .tmp file being written. dealDownFileInfo sets it and downLoadApk reads it, which is why
   * the download thread refers to it as DownloadService.this.apkFile: its local apkFile shadows
   * the field.
   */
  private File apkFile;

  //下载大小
  private long downStart = 0;

  //下载末尾字节数
  private long downEnd = 0;

  /**
   * Reads go through a 10 * 1024 = 10240 byte buffer, so each loop pass writes at most that many
   * bytes before the progress check.
   */
  private final static int BUFFER_SIZE = 10 * 1024;

  private final static int MSG_INIT = 0;

  public static int DOWNLOAD_START = 1;

  public static int DOWNLOADING = 2;

  public static int DOWNLOAD_FAIL = 3;

  public static int DOWNLOAD_SUCCESS = 4;

  /**
   * With one fixed ID, every updateNotifyBar call replaces the same notification, and the cancel
   * after a successful rename removes it.
   */
  private static final int NOTIFICATION_ID = 0;

  private Notification.Builder mBuilder;

  private NotificationManager mNotifyManager;

  private LocalBroadcastManager localBroadcastManager;

  private static final long APK_SIZE = 61865984L;

  private static final String TAG = "DownloadService";

  /**
   * Guards against a second start while a download runs. It is set before the size probe and
   * cleared on each failure branch and after a successful rename.
   */
  private boolean isDownLoading = false;

  @Override
  public void onCreate() {
    super.onCreate();
    DHTraceLogger.INSTANCE.debug(TAG, "======onCreate========");
    context = this;
    mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    localBroadcastManager = LocalBroadcastManager.getInstance(this);
    mBuilder = new Notification.Builder(this);
    // Notification channels exist from API 26. This low-importance channel with sound disabled
    // keeps progress updates silent, and the builder is tied to its ID before any notify.
    if (Build.VERSION.SDK_INT >= 26) {
      String id = getPackageName() + "_DownloadChannel";
      NotificationChannel channel = new NotificationChannel(
          id,
          getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW
      );
      channel.setSound(null, null);
      mBuilder.setChannelId(id);
      mNotifyManager.createNotificationChannel(channel);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    DHTraceLogger.INSTANCE.debug(TAG, "======onStartCommand========");
    // A null intent carries no URL, so nothing starts.
    if (intent == null) {
      return super.onStartCommand(intent, flags, startId);
    }

    // Only one download runs per service instance; repeat start requests are ignored until
    // isDownLoading clears.
    if (isDownLoading) {
      DHTraceLogger.INSTANCE.debug(TAG, "download apk正在下载中-------返回");
      return super.onStartCommand(intent, flags, startId);
    }

    String name = getString(getApplicationInfo().labelRes);
    int icon = getApplicationInfo().icon;

    mBuilder.setContentTitle(name) //设置通知栏标题
        .setSmallIcon(icon);//设置通知小ICON

    this.urlStr = intent.getStringExtra(APK_DOWNLOAD_URL);

    if (urlStr != null && !urlStr.isEmpty()) {

      File apkCacheDir = StorageUtils.getCacheDirectory(context);
      int queryIndex = urlStr.lastIndexOf('?');
      String apkName = urlStr.substring(urlStr.lastIndexOf("/") + 1, queryIndex < 0 ? urlStr.length() : queryIndex);
      if (!TextUtils.isEmpty(apkName) && !apkName.endsWith(APK_SUFFIX)) {
        apkName = apkName + APK_SUFFIX;
      }
      File apkFile = new File(apkCacheDir, apkName);
      // A finished file from an earlier run is installed at once, and the service stops without
      // touching the network.
      if (apkFile.exists()) {
        sendUpgradeStatus(DOWNLOAD_SUCCESS);
        installAPk(apkFile);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
      }
    }
    // This line is also reached when urlStr is null or empty; dealDownFileInfo then fails while
    // building the URL and takes its failure branch.
    isDownLoading = true;
    dealDownFileInfo(urlStr);
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    DHTraceLogger.INSTANCE.debug(TAG, "======onDestroy========");
    // Deletes the partly written .tmp file, named by the same rule as in dealDownFileInfo. After a
    // successful rename that name no longer exists, so nothing is deleted.
    deleteTmpFile(urlStr);
  }

  private void downLoadApk() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        RandomAccessFile outputStream = null;
        HttpURLConnection con = null;
        InputStream in = null;
        try {
          //创建URL链接
          con = (HttpURLConnection) new URL(urlStr).openConnection();
          //设置参数
          long startPos = downStart;//开始位置
          long endPos = downEnd;  //结束位置
          con.setRequestMethod("GET");
          con.setDoOutput(false);
          con.setConnectTimeout(10 * 1000);
          con.setReadTimeout(10 * 1000);
          con.setRequestProperty("Connection", "Keep-Alive");
          con.setRequestProperty("Charset", "UTF-8");
          con.setRequestProperty("Accept-Encoding", "gzip, deflate");
          con.setRequestProperty("Accept-Encoding", "");
          // The Range request starts at downStart, the count of bytes already written, so the body
          // continues from there; with downStart 0 it asks for the whole file.
          con.setRequestProperty("Range", "bytes=" + startPos + "-");//设置范围，格式为Range：bytes x-y;
          con.connect();
          // Opens the .tmp file that dealDownFileInfo pre-sized. Mode rwd writes content to
          // storage synchronously, and the seek below puts the first byte at downStart to match
          // the Range offset.
          outputStream = new RandomAccessFile(apkFile, "rwd");
          //定义输出字节流
          RandomAccessFile out = outputStream;
          //定位指针到指定位置
          out.seek(downStart);
          //前面所有工作做完，开始下载
          long total = downStart;
          //获取网络输入字节流
          in = con.getInputStream();
          //定义读取的字节大小
          int size = 0;
          //定义缓冲字节大小
          byte[] buffer = new byte[BUFFER_SIZE];
          int download = 0;
          int progress = 0;
          //当读取的字节为-1的时候不再读取
          while ((size = in.read(buffer)) != -1) {
            isDownLoading = true;
            //写入文件
            out.write(buffer, 0, size);
            //修改文件下载长度
            total += size;
            // Keeping downStart equal to the bytes written makes it the start point of the next
            // Range request.
            downStart = total;
            // Percent of downEnd, the size found by dealDownFileInfo: 1,500,000 bytes of 6,000,000
            // gives 25. total is a long, so total * 100 cannot overflow int. The result is capped
            // at 100, and updateProgress runs only when the whole percent changes.
            download = (int) ((total * 100) / downEnd);
            if (download != progress) {
              progress = download >= 100 ? 100 : download;
              updateProgress(progress);
            }
          }

          // Recomputes the final .apk name with the rule from onStartCommand. The local apkFile
          // declared below shadows the field that holds the .tmp file.
          File apkCacheDir = StorageUtils.getCacheDirectory(context);
          int queryIndex = urlStr.lastIndexOf('?');
          String apkName = urlStr.substring(urlStr.lastIndexOf("/") + 1, queryIndex < 0 ? urlStr.length() : queryIndex);
          if (!TextUtils.isEmpty(apkName) && !apkName.endsWith(APK_SUFFIX)) {
            apkName = apkName + APK_SUFFIX;
          }
          File apkFile = new File(apkCacheDir, apkName);
          // The rename from .tmp to .apk decides the outcome. On success the path is saved under
          // smb_new_version_app_path, the installer starts, the notification is cancelled and the
          // service stops. Otherwise the notification shows the failure text.
          boolean result = DownloadService.this.apkFile.renameTo(apkFile);
          if (result) {
            sendUpgradeStatus(DOWNLOAD_SUCCESS);
            DHCacheHelper.set("smb_new_version_app_path", apkFile.getPath());
            installAPk(apkFile);
            mNotifyManager.cancel(NOTIFICATION_ID);
            isDownLoading = false;
            DHTraceLogger.INSTANCE.debug(TAG, "stopSelf ----结束");
            stopSelf();
          } else {
            sendUpgradeStatus(DOWNLOAD_FAIL);
            updateFailed();
            isDownLoading = false;
          }
        } catch (Exception e) {
          // Connection, read and write errors land here. Bytes already written stay in the .tmp
          // file, and downStart keeps their count.
          DHTraceLogger.INSTANCE.debug(TAG, "download apk file error");
          isDownLoading = false;
          sendUpgradeStatus(DOWNLOAD_FAIL);
          updateFailed();
          e.printStackTrace();
        } finally {
          if (outputStream != null) {
            try {
              outputStream.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          if (con != null) {
            con.disconnect();
          }

          if (in != null) {
            try {
              in.close();
            } catch (IOException e) {
            }
          }
          DHTraceLogger.INSTANCE.debug(TAG, "finally ----结束");
        }
      }
    }).start();
  }

  /**
   * Runs on its own thread. A GET with 3-second timeouts reads only the status code and
   * Content-Length, and the length becomes downEnd only on HTTP 200. Any other status, or an
   * unknown length of -1, reports DOWNLOAD_FAIL and never starts the transfer.
   */
  private void dealDownFileInfo(String urlStr) {
    new Thread(() -> {
      RandomAccessFile randOut = null;
      // 获取下载文件的size
      HttpURLConnection conn = null;
      try {
        URL url = new URL(urlStr);
        conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(3 * 1000);
        conn.setReadTimeout(3 * 1000);
        conn.setRequestMethod("GET");
        int code = conn.getResponseCode();
        int filesize = -1;
        if (code == HttpURLConnection.HTTP_OK) {
          filesize = conn.getContentLength();
          downEnd = filesize;
        }
        if (filesize <= 0) {
          isDownLoading = false;
          sendUpgradeStatus(DOWNLOAD_FAIL);
          updateFailed();
          return;
        } else {
          File apkCacheDir = StorageUtils.getCacheDirectory(context);
          String apkName = urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.lastIndexOf("apk") - 1);
          if (!TextUtils.isEmpty(apkName) && !apkName.endsWith(APK_SUFFIX_TMP)) {
            apkName = apkName + APK_SUFFIX_TMP;
          }
          apkFile = new File(apkCacheDir, apkName);
          randOut = new RandomAccessFile(apkFile, "rwd");
          // Reserving the full length up front gives the file its final size before any byte
          // arrives; downLoadApk then overwrites it in place from downStart.
          randOut.setLength(filesize);
          // Hands over only after the file exists and downEnd is positive, which downLoadApk needs
          // for opening the file and for its percent division.
          mHandler.obtainMessage(MSG_INIT).sendToTarget();
        }
      } catch (Exception e) {
        DHTraceLogger.INSTANCE.debug(TAG, "download apk file error");
        isDownLoading = false;
        sendUpgradeStatus(DOWNLOAD_FAIL);
        updateFailed();
        e.printStackTrace();
      } finally {
        try {
          if (randOut != null) {
            randOut.close();
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        if (conn != null) {
          conn.disconnect();
        }
      }
    }).start();
  }

  /**
   * Needs context, which onCreate sets, and a non-empty URL. The name rule matches
   * dealDownFileInfo, so it targets the same .tmp file.
   */
  private void deleteTmpFile(String urlStr) {
    if (urlStr != null && !urlStr.isEmpty()) {
      if (context != null) {
        File apkCacheDir = StorageUtils.getCacheDirectory(context);
        String apkName = urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.lastIndexOf("apk") - 1);
        if (!TextUtils.isEmpty(apkName) && !apkName.endsWith(APK_SUFFIX_TMP)) {
          apkName = apkName + APK_SUFFIX_TMP;
        }
        File apkFile = new File(apkCacheDir, apkName);
        if (apkFile.exists()) {
          apkFile.delete();
        }
      }
    }
  }

  /**
   * Bound to the looper of the thread that creates the service. MSG_INIT arrives from the
   * size-probe thread, and the handler broadcasts DOWNLOAD_START before spawning the transfer
   * thread.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == MSG_INIT) {
        sendUpgradeStatus(DOWNLOAD_START);
        downLoadApk();
      }
    }
  };

  /**
   * Shows the failure text on the same notification; the builder keeps any progress bar set
   * earlier by updateProgress.
   */
  private void updateFailed() {
    mBuilder.setContentText(getString(R.string.android_auto_update_download_failed));
    updateNotifyBar();
  }

  /**
   * Reports the same percent twice: as a DOWNLOADING broadcast and as the notification's
   * determinate bar with a maximum of 100.
   */
  private void updateProgress(int progress) {
    DHTraceLogger.INSTANCE.debug(TAG, "======updateProgress====progress====" + progress);
    sendProgress(progress);
    mBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
        .setProgress(100, progress, false);
    updateNotifyBar();
  }

  /**
   * The content intent wraps an empty Intent under request code 0. Exceptions from building or
   * posting are printed and not rethrown, so notification trouble does not end the calling
   * download thread.
   */
  private void updateNotifyBar() {
    try {
      PendingIntent pendingintent = PendingIntent.getActivity(
          this, 0,
          new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      mBuilder.setContentIntent(pendingintent);
      mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private void installAPk(File file) {
    Intent installIntent = new Intent();
    installIntent.setAction(Intent.ACTION_VIEW);
    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Uri uri =
          FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
      installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
    } else {
      try {
        String[] command = {"chmod", "777", file.toString()};
        new ProcessBuilder(command).start();
      } catch (IOException e) {

      }
      installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    }
    startActivity(installIntent);
  }


  /**
   * LocalBroadcastManager delivers only to receivers in this app's process. Progress broadcasts
   * carry both the percent and the DOWNLOADING state.
   */
  private void sendProgress(int progress) {
    android.content.Intent intent = new android.content.Intent(DOWNLOAD_STATE_ACTION);
    intent.putExtra(DOWNLOAD_PROGRESS_KEY, progress);
    intent.putExtra(DOWNLOAD_STATE, DOWNLOADING);
    localBroadcastManager.sendBroadcast(intent);
  }

  /**
   * Status broadcasts carry only DOWNLOAD_STATE, with no progress extra.
   */
  private void sendUpgradeStatus(int stateId) {
    android.content.Intent intent = new android.content.Intent(DOWNLOAD_STATE_ACTION);
    intent.putExtra(DOWNLOAD_STATE, stateId);
    localBroadcastManager.sendBroadcast(intent);
  }
}
