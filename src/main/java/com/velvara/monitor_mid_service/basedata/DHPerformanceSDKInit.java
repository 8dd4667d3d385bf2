/*
 * Sets up the monitoring SDK at app start by building a Matrix instance with a trace plugin and a
 * listener that receives reported issues, then filling BaseInfo and installing Java and native
 * crash capture. It then picks the upload server and lets non-empty values stored in the "dhdata"
 * preferences override the server address, app key and app version. Those overrides are read after
 * the arguments are applied, so stored values win. Native crash files land in one directory under
 * getFilesDir(), and uploadCrashLogs later drains that same directory on a background thread,
 * reporting each file as a "Trace_Crash" issue and deleting it.
 */
package com.velvara.monitor_mid_service.basedata;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.velvara.monitor_lib.Matrix;
import com.velvara.monitor_lib.report.Issue;
import com.velvara.monitor_mid_service.database.DbAdapter;
import com.velvara.monitor_mid_service.request.ServiceConstant;
import com.velvara.monitor_mid_service.utils.CrashHandlerHelp;
import com.velvara.monitor_trace.TracePlugin;
import com.velvara.monitor_trace.config.TraceConfig;
import com.velvara.monitornative.BreakPadComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DHPerformanceSDKInit {

    public static void init(Application application, String activityList, String appKey, boolean isUploadTimingTaskData, int serviceType) {
        // The five-argument form passes an empty event address.
        init(application, activityList, appKey, isUploadTimingTaskData, serviceType,"");
    }

    public static void init(Application application, String activityList, String appKey, boolean isUploadTimingTaskData, int serviceType, String et_event_ip) {
        DynamicConfigImplDemo dynamicConfig = new DynamicConfigImplDemo();
        // DynamicConfigImplDemo.isTraceEnable always returns true, so evil-method and startup
        // tracing below are always enabled.
        boolean matrixEnable = dynamicConfig.isTraceEnable();

        //data Upload
        AllPluginListener testPluginListener = new AllPluginListener(application.getBaseContext());
        // Static field, so the value applies to every AllPluginListener instance, not only this
        // one.
        AllPluginListener.allowDataAnalysis = isUploadTimingTaskData;
        Matrix.Builder builder = new Matrix.Builder(application);
        builder.patchListener(testPluginListener);


        // trace module
        TraceConfig.Builder buil = new TraceConfig.Builder();

        TraceConfig traceConfig = buil.dynamicConfig(dynamicConfig)
                .enableEvilMethodTrace(matrixEnable)
                .enableStartup(matrixEnable)
                .splashActivities(activityList)
                .isDebug(true)
                .isDevEnv(false)
                .build();

        TracePlugin tracePlugin = new TracePlugin(traceConfig);
        builder.plugin(tracePlugin);
        //init matrix
        Matrix.init(builder.build());
        // Started only after Matrix.init has received the built instance that holds this plugin.
        tracePlugin.start();

        //baseInfo
        BaseInfo.appKey = appKey;
        BaseInfo.cxt = application.getBaseContext();
        BaseInfo.initDeviceInfo();
        //java crash report
        CrashHandlerHelp.getInstance().init(application.getBaseContext(), testPluginListener);
        //native crash report
        initNativeCrashLogCollect(application.getBaseContext());

        //上传监控数据服务端类型
        ServiceConstant.setServerAddrType(serviceType, et_event_ip);

        // 通过 SharedPreferences 读取配置信息
        SharedPreferences sharedPreferences = application.getSharedPreferences("dhdata", Context.MODE_PRIVATE);

        // getString() 第二个参数为缺省值，如果偏好设置文件中没有该值则返回缺省值
        if (!TextUtils.isEmpty(sharedPreferences.getString("et_event_ip", ""))) {
            // A stored address replaces the one set just above and forces server type 0, whatever
            // serviceType was passed.
            ServiceConstant.setServerAddrType(0, sharedPreferences.getString("et_event_ip", ""));
        }

        if (!TextUtils.isEmpty(sharedPreferences.getString("et_event_appkey", ""))) {
            BaseInfo.appKey = sharedPreferences.getString("et_event_appkey", "");

        }

        if (!TextUtils.isEmpty(sharedPreferences.getString("et_event_appversion", ""))) {
            BaseInfo.app_version = sharedPreferences.getString("et_event_appversion", "");
        }

        // Creates the shared DbAdapter here; its constructor already deletes rows older than three
        // days.
        DbAdapter.getInstance(application, application.getPackageName());
        // Runs on its own thread, so init returns without waiting on file reads.
        uploadCrashLogs(application, testPluginListener);


    }

    private static void initNativeCrashLogCollect(Context context) {
        // This path must match the one scanned in uploadCrashLogs, or collected files are never
        // uploaded.
        File crashLogFile = new File(context.getFilesDir() + File.separator + "MCCSErrorLog");
        if (!crashLogFile.exists()) {
            crashLogFile.mkdirs();
        }
        String absolutePath = crashLogFile.getAbsolutePath();

        // The native collector receives the absolute directory path; the mkdirs result above is
        // not checked.
        BreakPadComponent.init(absolutePath);
    }

    private static void uploadCrashLogs(final Context context, final AllPluginListener testPluginListener) {
        //start upload thread
        new Thread() {
            @Override
            public void run() {
                super.run();

                File file = new File(context.getFilesDir() + File.separator + "MCCSErrorLog");
                if (!file.exists()) {
                    return;
                }

                File[] files = file.listFiles();
                // listFiles returns null if the path is not a directory or cannot be read, and an
                // empty directory means there is nothing to send.
                if (files == null || files.length == 0) {
                    return;
                }

                // Walks the array from last to first; the order listFiles returns is not defined.
                for (int i = files.length - 1; i >= 0; i--) {
                    File file1 = files[i];

                    try (FileInputStream inputStream = new FileInputStream(file1)) {
                        // 读取数据
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // Reads in 1024-byte chunks, but the whole file ends up in memory before
                        // it is reported.
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        // report to listener
                        Issue issue = new Issue();
                        JSONObject content = new JSONObject();
                        issue.setTag("Trace_Crash");
                        // Files ending in ".dmp" are binary, so they are Base64-encoded with
                        // NO_WRAP into one line and marked with crash_tag 1; other files are sent
                        // as UTF-8 text without the tag.
                        boolean isDump = file1.getPath().endsWith(".dmp");
                        if (isDump) {
                            String data = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
                            content.put("crash", data);
                            content.put("crash_tag", 1);
                        } else {
                            String data = new String(outputStream.toByteArray(), "UTF-8");
                            content.put("crash", data);
                        }
                        issue.setContent(content);
                        testPluginListener.onReportIssue(issue, null);

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Deletion sits in finally, so a file is removed even when reading or
                        // building the JSON failed; each file is tried only once.
                        if (file1 != null)
                            file1.delete();
                    }
                }
            }
        }.start();


    }
}
