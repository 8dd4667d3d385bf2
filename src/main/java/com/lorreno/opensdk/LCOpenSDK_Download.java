/*
 * Static entry points that start, pause, resume, stop and tune downloads, and report their
 * progress to one shared listener. Most start overloads queue a RunnableRest task. That task
 * creates a BusinessManager, turns a DownloadParam into a prepared JSON string, tears the manager
 * down, and passes the JSON to DownloadManager when its code is "0"; any other code goes to the
 * listener. startDownloadWithJsonString runs on the calling thread. When its request carries a
 * record file list, it skips prepare and keeps the manager alive so that its handle can travel
 * inside the JSON. setListener has to be called first, because every report path calls mListener.
 */
package com.lorreno.opensdk;

import com.lorreno.common.business.BusinessManager;
import com.lorreno.common.download.DownloadListener;
import com.lorreno.common.download.DownloadManager;
import com.lorreno.common.download.DownloadParam;
import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.RestApiConfig;
import com.lorreno.opensdk.media.MainThreadScheduler;
import com.lorreno.opensdk.media.RunnableRest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件下载管理类，提供静态方法，在任意处可调用
 */
public class LCOpenSDK_Download
{
    private static final String TAG = "LCOpenSDK_Download";
    /**
     * Passed as recordType by the alarm-message overload.
     */
    private static final int ALARM_RECORD = 1000;
    /**
     * One listener for all sequences; the callbacks read it at call time, so a later setListener
     * redirects downloads already running.
     */
    private static LCOpenSDK_DownloadListener mListener;
    private static boolean m_isGetUrlInMediaStream = false;
    /**
     * The manager kept alive in media-stream mode; each such call replaces it.
     */
    private static BusinessManager mBusinessManager;

    static {
        // Runs Loader.init once, when the class is first initialised.
        Loader.init();
    }

    public static LCOpenSDK_DownloadListener getListener()
    {
        return LCOpenSDK_Download.mListener;
    }

    /**
     * 解析请求参数，判断是否获取媒体流
     *
     * @param prepareResult 请求参数
     * @return true-获取媒体流，false-获取下载URL
     */
    private static boolean isGetUrlInMediaStream(String prepareResult)
    {
        // True only for RTSPDownload, HttpDownload or HLSDownload whose nested object has a
        // non-empty recordFileList; for example
        // {"className":"HttpDownload","HttpDownload":{"recordFileList":[x]}} gives true.
        boolean ret = false;
        try {
            JSONObject object = new JSONObject(prepareResult);

            String className = object.optString("className");
            // optString yields "" when the key is absent, so the empty check covers a missing
            // className.
            if (className == null || className.isEmpty()) {
                return false;
            }

            // Throws if the object named by className is missing; the catch below then leaves the
            // result false.
            JSONObject paramObj = object.getJSONObject(className);
            if (className.equals("RTSPDownload") || className.equals("HttpDownload") || className.equals("HLSDownload")) {
                if (!paramObj.isNull("recordFileList") && paramObj.getJSONArray("recordFileList").length() > 0) {
                    ret = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }



    /**
     * 设置下载监听器
     */
    public static void setListener(LCOpenSDK_DownloadListener _listener)
    {
        LCOpenSDK_Download.mListener = _listener;
        // Wraps the caller's listener for DownloadManager.
        DownloadManager.setListener(new DownloadListener()
        {
            @Override
            public void onDownloadState(final int localSeq, final String state, final int code)
            {
                // Only state changes are posted to the main thread; progress, thumbnail and data
                // callbacks run on whatever thread DownloadManager calls from.
                MainThreadScheduler.runOnMainThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mListener.onDownloadState(localSeq, state, code);
                    }
                });
            }

            @Override
            public void onDownloadProgress(int localSeq, float pos, int convert)
            {
                mListener.onDownloadProgress(localSeq, pos, convert);
            }

            @Override
            public void onThumbnailState(int state, int percent)
            {
                mListener.onThumbnailState(state, percent);
            }

            @Override
            public void onDownloadReceiveData(int localSeq, int len)
            {
                mListener.onDownloadReceiveData(localSeq, len);
            }
        });
    }

    

    /**
     * 启动下载
     *
     * @param localSeq  (下载seq)
     * @param fileName  (本地保存名称,全路径，包括文件名)
     * @param accessToken  (访问令牌)
     * @param recordId (录像ID)
     * @param deviceId  (设备ID)
     * @param channelId  (通道ID)
     * @param encryptkey (流加密秘钥)
     * @param recordType (录像类型)
     * @param timeout (超时)
     * @param isTls (是否安全连接)
     */
    public static void startDownload(final int localSeq, final String fileName, final String accessToken, final String recordId,
                                     final String deviceId, final String channelId, final String encryptkey, final int recordType, final int timeout, final boolean isTls)
    {
        RunnableRest run = new RunnableRest()
        {
            public void run(long startTime)
            {
                Logger.d(TAG, "startDownload...");
                // Each task builds its own BusinessManager and releases it before the result is
                // parsed, so nothing is held between tasks.
                RestApiConfig config = LCOpenSDK_RestApiParameter.getConfig();
                BusinessManager businessManager = new BusinessManager();
                businessManager.createBusiness("");
                businessManager.initRestApi(config);
                // channelId goes through Integer.valueOf, so a non-numeric value throws
                // NumberFormatException inside the task.
                String prepareResult = businessManager.prepare(new DownloadParam(accessToken, "", "", true, encryptkey,
                        timeout, 0, deviceId, Integer.valueOf(channelId), recordId, recordType, fileName,1).toString());
                businessManager.uninitRestApi();
                businessManager.destroyObject();
                try
                {
                    JSONObject object = new JSONObject(prepareResult);
                    // If code or type is missing, the JSONException is only printed and the
                    // listener hears nothing.
                    if(object.getString("code").equals("0"))
                    {
                        DownloadManager.startDownloadWithJsonString(localSeq, object.toString());
                    }
                    else
                    {
                        // The string code is passed as state and the JSON type as the int code.
                        mListener.onDownloadState(localSeq,object.getString("code"), object.getInt("type"));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        };
        // The key is localSeq plus "Download", for example "3Download" for seq 3; pause and resume
        // queue under the same key.
        RunnableRest.addTask(run, localSeq + "Download", 1, 1);
    }

    /**
     * 启动下载，以设备ID作为流加密秘钥
     *
     * @param localSeq  (下载seq)
     * @param fileName  (本地保存名称,全路径，包括文件名)
     * @param accessToken  (访问令牌)
     * @param recordId (录像ID)
     * @param deviceId  (设备ID)
     * @param channelId  (通道ID)
     * @param recordType (录像类型)
     * @param timeout (超时)
     * @param isTls (是否安全连接)
     */
    public static void startDownload(final int localSeq, final String fileName, final String accessToken, final String recordId,
            final String deviceId, final String channelId, final int recordType, final int timeout, final boolean isTls) {

    	// Uses the device id as the stream encryption key.
    	startDownload(localSeq, fileName, accessToken, recordId, deviceId, channelId, deviceId, recordType, timeout, isTls);
    }
    
    /**
     * 启动下载(告警录像)
     *
     * @param localSeq  (下载seq)
     * @param fileName  (本地保存名称,全路径，包括文件名)
     * @param accessToken  (访问令牌)
     * @param alarmMsgId (告警消息ID)
     * @param deviceId  (设备ID)
     * @param channelId  (通道ID)
     * @param timeout (超时)
     * @param isTls (是否安全连接)
     */
    public static void startDownload(final int localSeq, final String fileName, final String accessToken, final String alarmMsgId,
            final String deviceId, final String channelId, final int timeout, final boolean isTls) {
    	
    	// The alarm message id goes in the recordId slot, and recordType is ALARM_RECORD (1000).
    	startDownload(localSeq, fileName, accessToken, alarmMsgId, deviceId, channelId, ALARM_RECORD, timeout, isTls);
    }
    

    /**
     * 启动下载
     *
     * @param accessToken  (访问令牌)
     * @param deviceId     (设备ID)
     * @param localSeq     (下载seq)
     * @param savePath     (本地保存名称,全路径，包括文件名)
     * @param strTime      (未使用)
     * @param encryptkey   (流加密秘钥)
     * @param startTime    (开始时间)
     * @param recordType   (录像类型)
     * @param speed        (速率)
     * @param isTls        (是否安全连接)
     */
    public static void startDownload(final String accessToken, final String deviceId, final int localSeq,
                                     final String savePath, final String strTime, final String encryptkey, final int startTime, final int recordType,
                                     final float speed, final boolean isTls)
    {
        RunnableRest run = new RunnableRest()
        {
            public void run(long runTime)
            {
                Logger.d(TAG, "startDownload...");
                RestApiConfig config = LCOpenSDK_RestApiParameter.getConfig();
                BusinessManager businessManager = new BusinessManager();
                businessManager.createBusiness("");
                businessManager.initRestApi(config);
                // This overload builds the parameters from startTime, speed and isTls rather than
                // from a record id and channel.
                String prepareResult = businessManager.prepare(new DownloadParam(accessToken, "", false, encryptkey, startTime, speed,
                        "", "", deviceId, 0, 1, false, 0L, 0L, savePath, recordType, isTls).toString());
                businessManager.uninitRestApi();
                businessManager.destroyObject();
                try
                {
                    JSONObject object = new JSONObject(prepareResult);
                    if(object.getString("code").equals("0"))
                    {
                        DownloadManager.startDownloadWithJsonString(localSeq, object.toString());
                    }
                    else
                    {
                        mListener.onDownloadState(localSeq,object.getString("code"), object.getInt("type"));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        };
        RunnableRest.addTask(run, localSeq + "Download", 1, 1);
    }

    /**
     * 从json字符串获取参数并启动下载
     *
     * @param localSeq  (下载seq)
     * @param paramsJsonString  (下载参数JSON字符串)
     */
    public static int startDownloadWithJsonString(final int localSeq, final String paramsJsonString) {
        // 过滤日志敏感信息
        String printString = LCOpenSDK_Utils.removeSensitiveOfString(paramsJsonString,
                new String[] { "pwd", "psk" });
        // Only the filtered copy is logged; the unfiltered string is what gets processed below.
        Logger.d(TAG, "startDownloadWithJsonString: " + printString);

        String tmpString = paramsJsonString;
        RestApiConfig config = LCOpenSDK_RestApiParameter.getConfig();
        BusinessManager businessManager = new BusinessManager();
        businessManager.createBusiness("");
        businessManager.initRestApi(config);

        // Stored in a static field, so concurrent calls share this mode flag.
        m_isGetUrlInMediaStream = isGetUrlInMediaStream(tmpString);
        if(m_isGetUrlInMediaStream) {
            // The manager is kept, not released, because its handle is inserted into the JSON
            // below.
            mBusinessManager = businessManager;
        } else {
            // Any other request is sent through prepare and the manager is released straight away.
            tmpString = businessManager.prepare(tmpString);
            businessManager.uninitRestApi();
            businessManager.destroyObject();
        }
        try
        {
            JSONObject object = new JSONObject(tmpString);
            if (m_isGetUrlInMediaStream) {
                String className = object.getString("className");
                JSONObject paramObj = object.getJSONObject(className);
                // The handle is written as a string inside the className object, and the object is
                // then put back under the same key.
                paramObj.put("businessHandle", String.valueOf(mBusinessManager.getHandle()));

                object.put(className, paramObj);

                // 过滤日志敏感信息
                printString = LCOpenSDK_Utils.removeSensitiveOfString(object.toString(),new String[] { "psk", "pwd" });
                Logger.d(TAG, "downloadParams: " + printString);
                DownloadManager.startDownloadWithJsonString(localSeq, object.toString());
            } else {
                // 使用prepare返回的参数下载
                if (object.getString("code").equals("0")) {
                    DownloadManager.startDownloadWithJsonString(localSeq, object.toString());
                } else {
                    // Errors reach the caller only through the listener; the method returns 0 in
                    // every path.
                    mListener.onDownloadState(localSeq, object.getString("code"), object.getInt("type"));
                    return 0;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 停止下载
     *
     * @param localSeq (下载seq)
     */
    public static void stopDownload(final int localSeq)
    {
        Logger.d(TAG, "stopDownload:" + "index: " + localSeq);
        // Stop is done immediately on the calling thread, while pause and resume are queued as
        // tasks.
        DownloadManager.stopDownload(localSeq);
    }

    /**
     * 设置加密密钥
     *
     * @param localSeq (下载seq)
     * @param secretKey(密钥)
     */
    public static void setKey(int localSeq, String secretKey)
    {
        Logger.d(TAG, "setKey:" + "index: " + localSeq);
        DownloadManager.setKey(localSeq, secretKey);
    }

    /**
     * 调整下载参数
     *
     * @param localSeq (下载seq)
     * @param pramas   (调整的下载参数)
     */
    public static void changeDownloadParams(int localSeq, String pramas)
    {
        Logger.d(TAG, "changeDownloadParams:" + "index: " + localSeq);
        DownloadManager.changeDownloadParams(localSeq, pramas);
    }

    /**
     * 暂停下载
     */
    public static void pauseDownload(final int localSeq)
    {
        RunnableRest run = new RunnableRest()
        {
            public void run(long startTime)
            {
                DownloadManager.pauseDownload(localSeq);
            };
        };
        // Queued under the seq's shared key with 5 as its first number; resume uses 4.
        RunnableRest.addTask(run, localSeq + "Download", 5, 1);
    }

    /**
     * 恢复下载
     */
    public static void resumeDownload(final int localSeq)
    {
        RunnableRest run = new RunnableRest()
        {
            public void run(long startTime)
            {
                DownloadManager.resumeDownload(localSeq);
            };
        };
        // Runs later on the RunnableRest queue, so the call returns before the download resumes.
        RunnableRest.addTask(run, localSeq + "Download", 4, 1);
    }

}
