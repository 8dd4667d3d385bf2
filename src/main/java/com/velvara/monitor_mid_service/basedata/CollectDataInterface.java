/*
 * Turns app-side events into tagged Issue objects and hands them to the trace plugin found through
 * Matrix. Each reporting method follows the same path: look up TracePlugin, return quietly if none
 * is registered, build a JSONObject, wrap it in an Issue whose tag names the event kind, and call
 * onDetectIssue. Methods that expect a server reply also register a NetResponseCallBack with the
 * plugin, and unregisterCallback removes one. The only instance state is frontView, the last scene
 * seen by the two-argument page-switch report, and event counts come from the local database
 * instead of the plugin.
 */
package com.velvara.monitor_mid_service.basedata;

import com.velvara.monitor_lib.Matrix;
import com.velvara.monitor_lib.plugin.NetResponseCallBack;
import com.velvara.monitor_lib.report.Issue;
import com.velvara.monitor_lib.utils.MonitorLog;
import com.velvara.monitor_mid_service.database.DbAdapter;
import com.velvara.monitor_mid_service.trend.MicroAppInfo;
import com.velvara.monitor_trace.TracePlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class CollectDataInterface {

    /**
     * Starts as "", so the first page-switch report carries an empty lastScene.
     */
    String frontView = "";
    static CollectDataInterface collectDataInterface;

    /**
     * Created lazily on the first call, with no locking; every later call returns the same
     * instance.
     */
    public static CollectDataInterface getInstance() {
        if (collectDataInterface == null) {
            collectDataInterface = new CollectDataInterface();
        }

        return collectDataInterface;
    }


    /**
     * Reports how long the previous page was shown. After "Home" then uploadPageSwitch("Detail",
     * 5000), the content is scene "Detail", lastScene "Home" and remainTime 5000, and frontView
     * becomes "Detail". frontView is still updated after a JSONException, but not when there is no
     * plugin, because that path returns first.
     */
    public void uploadPageSwitch(String scene, long remainTime) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("scene", scene);
            object.put("lastScene", frontView);
            object.put("remainTime", remainTime);
            Issue issue = new Issue();
            issue.setTag("Trace_remainTime");
            issue.setContent(object);
            plugin.onDetectIssue(issue);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
        frontView = scene;
    }

    /**
     * Emits a start event with event_duration fixed at 0 and event_name "app_start", tagged
     * Trace_StartUp.
     */
    public void startAPP(String scene) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("event_duration", 0);
            object.put("scene", scene);
            object.put("event_name", "app_start");
            Issue issue = new Issue();
            issue.setTag("Trace_StartUp");
            issue.setContent(object);
            plugin.onDetectIssue(issue);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }

    /**
     * Both scenes come from the caller, so frontView is neither read nor changed. Note that scene
     * is sent under "referrerScene", not "scene".
     */
    public void uploadPageSwitch(String lastScene, String scene, long remainTime) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("lastScene", lastScene);
            object.put("referrerScene", scene);
            object.put("remainTime", remainTime);
            Issue issue = new Issue();
            issue.setTag("Trace_remainTime");
            issue.setContent(object);
            plugin.onDetectIssue(issue);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }

    /**
     * extraAttributes is sent as a single string value, not as a nested JSON object.
     */
    public void uploadEventReport(String eventId, String extraAttributes) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("eventId", eventId);
            object.put("extraAttributes", extraAttributes);
            Issue issue = new Issue();
            issue.setTag("Trace_EventReport");
            issue.setContent(object);
            plugin.onDetectIssue(issue);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }


    /**
     * eventType and duration are copied through unchanged; units and codes are whatever the caller
     * uses.
     */
    public void clickEvent(String eventId, String eventName, int eventType, long duration) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", eventId);
            object.put("event_type", eventType);
            object.put("duration", duration);
            object.put("event_name", eventName);
            Issue issue = new Issue();
            issue.setTag("Trace_EventClick");
            issue.setContent(object);
            plugin.onDetectIssue(issue);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }

    /**
     * 日志上传
     *
     * @param filePath
     */
    public void uploadLogFile(String filePath, NetResponseCallBack netResponseCallBack) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("file_path", filePath);
            Issue issue = new Issue();
            issue.setTag("Trace_UploadFile");
            issue.setContent(object);
            // The callback is registered only after the issue is built and dispatched; if a put
            // throws, neither step happens.
            plugin.onDetectIssue(issue);
            plugin.observeNetResponse(netResponseCallBack);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }

    /**
     * The event property map is converted with toJsonObject before the id and name are added, and
     * the callback is registered after dispatch.
     */
    public void eventScene(BaseMapEntity baseMapEntity,NetResponseCallBack netResponseCallBack) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("event_property",toJsonObject(baseMapEntity.getEventProperty()));
            object.put("event_id", baseMapEntity.getEventId());
            object.put("event_name", baseMapEntity.getEventName());
            Issue issue = new Issue();
            issue.setTag("Trace_EventScene");
            issue.setContent(object);
            plugin.onDetectIssue(issue);
            plugin.observeNetResponse(netResponseCallBack);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }

    /**
     * Keys go through String.valueOf, so non-string keys become text and a null key becomes
     * "null". Values go through JSONObject.wrap, which turns collections, arrays and maps into
     * JSON types and null into JSONObject.NULL. Values wrap cannot convert come back null and are
     * left out, because put with a null value drops the key.
     */
    private static JSONObject toJsonObject(Map<?, ?> map) throws JSONException {
        JSONObject result = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result.put(String.valueOf(entry.getKey()), JSONObject.wrap(entry.getValue()));
        }
        return result;
    }

    /**
     * deviceId is read from BaseInfo.device_id, so BaseInfo.initDeviceInfo must have run first or
     * an empty id is sent.
     */
    public void reportUserDevice(String deviceTag, NetResponseCallBack netResponseCallBack) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("deviceTag", deviceTag);
            object.put("platform", "Android");
            object.put("deviceId", BaseInfo.device_id);
            Issue issue = new Issue();
            issue.setTag("Trace_reportUserDevice");
            issue.setContent(object);
            plugin.onDetectIssue(issue);
            plugin.observeNetResponse(netResponseCallBack);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }

    /**
     * The pkgVersion argument is sent under the key "package_link".
     */
    public void checkVersion(String packageName, String pkgVersion, NetResponseCallBack netResponseCallBack) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("package_name", packageName);
            object.put("package_link", pkgVersion);
            Issue issue = new Issue();
            issue.setTag("Trace_CheckVersion");
            issue.setContent(object);
            plugin.onDetectIssue(issue);
            plugin.observeNetResponse(netResponseCallBack);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }

    /**
     * Copies the product and project header, then one JSON object per MicroAppItem into
     * "microApplicationList", keeping list order. An empty item list yields an empty array, and no
     * callback is registered for this report.
     */
    public void microApplicationData(MicroAppInfo microAppList,String appNameEnglishStr) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("externalName", appNameEnglishStr);
            jsonObject.put("productId", microAppList.getProductId());
            jsonObject.put("productName", microAppList.getProductName());
            jsonObject.put("projectId", microAppList.getProjectId());
            jsonObject.put("projectName", microAppList.getProjectName());

            JSONArray microApplicationListArray = new JSONArray();
            JSONObject microApplicationJsonObject;
            for (MicroAppInfo.MicroAppItem microAppItem : microAppList.getMicroApplicationList()) {
                microApplicationJsonObject = new JSONObject();
                microApplicationJsonObject.put("id", microAppItem.getId());
                microApplicationJsonObject.put("microKey", microAppItem.getMicroKey());//微应用id

                microApplicationJsonObject.put("menuCode", microAppItem.getMenuCode());//功能英文名
                microApplicationJsonObject.put("microAppType", microAppItem.getMicroAppType());//微应用类型
                microApplicationJsonObject.put("name", microAppItem.getName());
                microApplicationJsonObject.put("industryType", microAppItem.getIndustryType());
                microApplicationJsonObject.put("type", microAppItem.getType());
                microApplicationJsonObject.put("iosLowestVersion", microAppItem.getIosLowestVersion());//iOS 最低支持版本
                microApplicationJsonObject.put("androidLowestVersion", microAppItem.getAndroidLowestVersion());//Android 最低支持版本
                microApplicationJsonObject.put("forceUpdate", microAppItem.getForceUpdate());//0 不强制更新；1 强制更新；


                microApplicationJsonObject.put("version", microAppItem.getVersion());//版本号
                microApplicationJsonObject.put("iconUrl", microAppItem.getIconUrl());//微应用图标
                microApplicationJsonObject.put("iosPackageFileName", microAppItem.getIosPackageFileName());//ios包名
                microApplicationJsonObject.put("androidPackageFileName", microAppItem.getAndroidPackageFileName());//Android 包名

                microApplicationListArray.put(microApplicationJsonObject);
            }

            jsonObject.put("microApplicationList", microApplicationListArray);
            Issue issue = new Issue();
            issue.setTag("Trace_microReportData");
            issue.setContent(jsonObject);
            plugin.onDetectIssue(issue);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }


    /**
     * Sends the download location together with the local target path; the registered callback
     * then receives the plugin's network responses.
     */
    public void downloadAPK(String packageDownload, String filePath, NetResponseCallBack netResponseCallBack) {
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("file_path", filePath);
            object.put("package_download", packageDownload);
            Issue issue = new Issue();
            issue.setTag("Trace_DownloadAPK");
            issue.setContent(object);
            plugin.onDetectIssue(issue);
            plugin.observeNetResponse(netResponseCallBack);
        } catch (JSONException e) {
            MonitorLog.e("118557", "[JSONException for StartUpReportTask error: %s", e);
        }
    }

    /**
     * 注销观察者
     * @param netResponseCallBack
     */
    public void unregisterCallback(NetResponseCallBack netResponseCallBack){
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        plugin.unregisterObserver(netResponseCallBack);
    }

    /**
     * Counts stored rows for the event id through DbAdapter directly, without going through the
     * trace plugin.
     */
    public int queryEvent(String event_id) {
        return DbAdapter.getInstance().queryCount(event_id);
    }
}
