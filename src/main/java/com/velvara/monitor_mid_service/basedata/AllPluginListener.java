/*
 * Turns monitoring issues into server requests chosen by the issue tag, and batches the
 * event-style tags through a local database and in-memory maps. onReportIssue builds a JSON body
 * from BaseInfo plus the issue content, checkCondition decides whether to post now, and
 * addRequestPara fills the request with cached rows keyed by creation time.
 * HttpUrlConnectionAsyncTask reports back through onSuccess, onError, onProgress and onResult.
 * onSuccess drops the confirmed rows from both the map and the database. After ERROR_MAX failures
 * with no success in between, nothing more is sent. File uploads first prune a sibling "third"
 * folder, and foreground changes can refresh the session trace id.
 */
package com.velvara.monitor_mid_service.basedata;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.velvara.monitor_lib.AppActiveMatrixDelegate;
import com.velvara.monitor_lib.listener.IAppForeground;
import com.velvara.monitor_lib.plugin.DefaultPluginListener;
import com.velvara.monitor_lib.plugin.NetResponseCallBack;
import com.velvara.monitor_lib.report.Issue;
import com.velvara.monitor_lib.utils.MonitorLog;
import com.velvara.monitor_mid_service.database.DbAdapter;
import com.velvara.monitor_mid_service.request.BindCustomNameRequest;
import com.velvara.monitor_mid_service.request.BindVisualEventRequest;
import com.velvara.monitor_mid_service.request.CrashRequest;
import com.velvara.monitor_mid_service.request.DownloadAPKRequest;
import com.velvara.monitor_mid_service.request.EventClickRequest;
import com.velvara.monitor_mid_service.request.EventReportRequest;
import com.velvara.monitor_mid_service.request.EventSceneRequest;
import com.velvara.monitor_mid_service.request.GetVisualEventsRequest;
import com.velvara.monitor_mid_service.request.TelberenRequest;
import com.velvara.monitor_mid_service.request.Jump2ActivityRequest;
import com.velvara.monitor_mid_service.request.MicroDataRequest;
import com.velvara.monitor_mid_service.request.ReportUserDeviceRequest;
import com.velvara.monitor_mid_service.request.StartRequest;
import com.velvara.monitor_mid_service.request.UploadFileRequest;
import com.velvara.monitor_mid_service.request.VersionCheckRequest;
import com.velvara.monitor_mid_service.utils.HttpUrlConnectionAsyncTask;
import com.velvara.monitor_mid_service.utils.NetworkUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the plugin listener, as the HTTP task's progress listener and as a foreground
 * observer, so request creation and request results both pass through this one object.
 */
public class AllPluginListener extends DefaultPluginListener implements HttpUrlConnectionAsyncTask.OnHttpProgressUtilListener , IAppForeground{

    /**
     * Counts failures since the last success. onError increments it and onSuccess resets it to 0.
     * Once it reaches ERROR_MAX, file uploads, APK downloads and posts are all dropped.
     */
    private int errorNum = 0;
    private static final int ERROR_MAX = 5;

    /**
     * This field is static, so the instance setter below changes it for every listener. While it
     * is false, only Trace_UploadFile issues get past the gate in onReportIssue.
     */
    public static boolean allowDataAnalysis = false;
    public static final String TAG = AllPluginListener.class.getName();
    private SoftReference<Context> softReference;
    /**
     * Each of these maps is keyed by the row's creation time in milliseconds and holds that row's
     * JSON text. Two rows stamped in the same millisecond share a key, so the later one replaces
     * the earlier in the map.
     */
    ConcurrentHashMap<Long, String> sessionLists = new ConcurrentHashMap<>();
    ConcurrentHashMap<Long, String> eventUploadLists = new ConcurrentHashMap<>();
    ConcurrentHashMap<Long, String> eventClickLists = new ConcurrentHashMap<>();
    ConcurrentHashMap<Long, String> eventSceneLists = new ConcurrentHashMap<>();
    ConcurrentHashMap<Long, String> pageJumpLists = new ConcurrentHashMap<>();
    /**
     * Holds the last send time for each batched type: index 0 view_switch, 1 event_upload, 2
     * event_traceless, 3 event_scene. Every slot starts at 0, so the first issue of each type
     * passes the interval test at once.
     */
    long[] lastCommitTime = new long[4];
    /**
     * Gives the minimum gap in seconds between timed sends of one type. It is multiplied by 1000
     * before comparison, so 180 means 180000 ms.
     */
    public static int INTERVAL_TIME_COMMIT = 180;
    /**
     * Keeps only the callback from the most recent onReportIssue call. Results of any request
     * still in flight are forwarded to that latest callback.
     */
    private NetResponseCallBack netResponseCallBack;

    boolean mBackground = false;
    // The listener is made when the monitor starts with the app; a crash's run duration (ms) counts from here.
    private final long startTime = SystemClock.elapsedRealtime();
    /**
     * Holds the context only softly, so the network check may receive null once it is reclaimed.
     * Also registers with AppActiveMatrixDelegate so that onForeground is called.
     */
    public AllPluginListener(Context context) {
        super(context);
        softReference = new SoftReference<>(context);
        AppActiveMatrixDelegate.INSTANCE.addListener(this);
    }

    public void setAllowDataAnalysis(boolean allowDataAnalysis) {
        this.allowDataAnalysis = allowDataAnalysis;
    }

    @Override
    public void onReportIssue(Issue issue, NetResponseCallBack netResponseCallBack) {
        super.onReportIssue(issue, netResponseCallBack);
        // Stops here unless analysis is allowed, with the one exception of log file uploads.
        if (!allowDataAnalysis && ! TextUtils.equals(issue.getTag(),"Trace_UploadFile")) return;
        MonitorLog.d(TAG,issue.toString());
        // Every builder below adds its fields into this base object. Some builders ignore it and
        // make their own object instead.
        JSONObject jo = BaseInfo.getBaseJsonObject();
        this.netResponseCallBack = netResponseCallBack;
        TelberenRequest request = null;
        String tag = issue.getTag();
        String third = "";
        // A tag with no case here leaves request null, and the method returns at the null check
        // below.
        switch (tag) {
            case "Trace_Crash":
                request = new CrashRequest(appCrash(jo, issue));
                break;
            case "Trace_StartUp":
                request = new StartRequest(appStart(jo, issue));
                break;
            case "Trace_EventReport":
                try {
                    // An empty eventId drops the issue. If the key is missing, the exception is
                    // only printed; eventReport then also fails and stores nothing.
                    if (TextUtils.isEmpty(issue.getContent().getString("eventId"))) return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                request = new EventReportRequest(eventReport(jo, issue));
                break;
            case "Trace_remainTime":
                request = new Jump2ActivityRequest(jumpActivity(jo, issue));
                break;
            case "Trace_EventClick":
                request = new EventClickRequest(eventClick(jo, issue));
                break;
            case "Trace_EventScene":
                request = new EventSceneRequest(eventSceneData(jo, issue));
                // Scene requests are filled with the cached scene row here. This is because
                // checkCondition passes every tag outside its four batched tags without batching.
                addRequestPara(eventSceneLists, request);
                break;
            case "Trace_UploadFile":
                if (errorNum >= ERROR_MAX) {
                    return;
                }
                String newFilePath = "";
                try {
                    newFilePath = issue.getContent().getString("file_path");
                    // The "third" folder sits beside the file being uploaded. For example,
                    // "/data/x/log.zip" gives "/data/x/third".
                    third = newFilePath.substring(0, newFilePath.lastIndexOf("/")) + "/third";
                    File file = new File(third);
                    if (!file.exists()) {
                        // This branch only runs when nothing exists at the path, so isDirectory is
                        // false and mkdir creates that last folder level.
                        if (file.isDirectory()) {
                        } else {
                            file.mkdir();
                        }
                    }
                    // Prunes old and excess files from the third folder before each upload.
                    deleteFileAndZip(third);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                request = new UploadFileRequest(uploadLogFile(jo, issue));
                request.setFilePath(newFilePath);
                request.setCmd(issue.getTag());
                request.setThirdFilePath(third);
                // Uploads run asynchronously and return early. They bypass checkCondition and the
                // network availability check; only the error cap above applies.
                new HttpUrlConnectionAsyncTask().uploadFile(this, request);
                return;
                case "Trace_microReportData":
                    request = new MicroDataRequest(reportMicroData(jo, issue));

                break;

            case "Trace_reportUserDevice":
                request = new ReportUserDeviceRequest(reportUserDeviceData(jo, issue));
                break;
            case "Trace_CheckVersion":
                request = new VersionCheckRequest(checkVersion(jo, issue));
                break;
            case "Trace_DownloadAPK":
                if (errorNum >= ERROR_MAX) {
                    return;
                }
                // The download carries an empty body. Its target URI, destination path and command
                // all come from the issue, and like the upload it returns without going through
                // checkCondition.
                TelberenRequest downloadFileRequest = new DownloadAPKRequest("");
                try {
                    downloadFileRequest.setUri(issue.getContent().getString("package_download"));
                    downloadFileRequest.setFilePath(issue.getContent().getString("file_path"));
                    downloadFileRequest.setCmd(issue.getTag());
                    new HttpUrlConnectionAsyncTask().downloadFile(this, downloadFileRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;

            case "Trace_GetVisualEvent":
                request = new GetVisualEventsRequest(queryEventList(jo, issue));
                break;
            case "Trace_BindVisualEvent":
                request = new BindVisualEventRequest(bindVisualEvent(jo, issue));
                break;
            case "Trace_BindCustomName":
                request = new BindCustomNameRequest(bindCustonName(jo, issue));
                break;

        }
        if (request == null) return;
        request.setCmd(issue.getTag());
        // The tag set as cmd is later handed back to onSuccess as deployMethod. That is how
        // confirmed rows are traced to their map.
        if (!checkCondition(issue.getTag(), request)) return;
        if (NetworkUtils.isNetworkAvailable(softReference.get()))
            new HttpUrlConnectionAsyncTask().postPara(this, request);
    }

    /**
     * Returns true when the request should be posted now. Tags outside view_switch, event report,
     * click and startup pass straight away. A batched type is sent if INTERVAL_TIME_COMMIT seconds
     * have passed since its last send, if its map already holds LIMIT_ITEM_MAX rows, or if the map
     * reaches that size after reloading from the database. Startup is always sent after the
     * reload. For example, an event report at 0 s is sent, while one at 60 s is only stored unless
     * the batch is full.
     */
    private boolean checkCondition(String tag, TelberenRequest request) {
        if (errorNum >= ERROR_MAX) {
            return false;
        }

        if (!tag.equals("Trace_remainTime") && !tag.equals("Trace_EventReport") && !tag.equals("Trace_EventClick") && !tag.equals("Trace_StartUp")) {
            return true;
        }

        ConcurrentHashMap<Long, String> map = null;
        String tableType = "";
        switch (tag) {
            case "Trace_EventReport":
                map = eventUploadLists;
                tableType = "event_upload";
                if (System.currentTimeMillis() - lastCommitTime[1] > INTERVAL_TIME_COMMIT * 1000) {
                    lastCommitTime[1] = System.currentTimeMillis();
                    addRequestPara(map, request);
                    return true;
                }
                break;
            // Trace_EventScene is not among the tags checked above, so it returns true before this
            // case is reached.
            case "Trace_EventScene":
                map = eventSceneLists;
                tableType = "event_scene";
                if (System.currentTimeMillis() - lastCommitTime[3] > INTERVAL_TIME_COMMIT * 1000) {
                    lastCommitTime[3] = System.currentTimeMillis();
                    addRequestPara(map, request);
                    return true;
                }
                break;
            case "Trace_EventClick":
                map = eventClickLists;
                tableType = "event_traceless";
                if (System.currentTimeMillis() - lastCommitTime[2] > INTERVAL_TIME_COMMIT * 1000) {
                    lastCommitTime[2] = System.currentTimeMillis();
                    addRequestPara(map, request);
                    return true;
                }
                break;
            case "Trace_StartUp":
                map = sessionLists;
                tableType = "app_start";
                break;
            case "Trace_remainTime":
                map = pageJumpLists;
                tableType = "view_switch";
                if (System.currentTimeMillis() - lastCommitTime[0] > INTERVAL_TIME_COMMIT * 1000) {
                    lastCommitTime[0] = System.currentTimeMillis();
                    addRequestPara(map, request);
                    return true;
                }
                break;
        }
        if (map.size() >= DbAdapter.LIMIT_ITEM_MAX) {
            addRequestPara(map, request);
            return true;
        }
        // Reloads up to LIMIT_ITEM_MAX stored rows of this type. Because rows are keyed by
        // created_at, rows already in the map are overwritten rather than duplicated.
        Cursor c = DbAdapter.getInstance().queryData(tableType, DbAdapter.LIMIT_ITEM_MAX);
        if (null != c && c.getCount() > 0) {
            while (c.moveToNext()) {
                String data = c.getString(c.getColumnIndex("data"));
                long dataId = c.getLong(c.getColumnIndex("created_at"));
                map.put(dataId, data);
            }
            if (c != null) {
                c.close();
            }
        }
        // Startup has no interval check, so once the cap passes it is always sent with whatever
        // rows are cached.
        if (map.size() >= DbAdapter.LIMIT_ITEM_MAX || "Trace_StartUp".equals(tag)) {
            addRequestPara(map, request);
            return true;
        }
        return false;
    }

    /**
     * Copies up to LIMIT_ITEM_MAX entries in the map's iteration order, which ConcurrentHashMap
     * does not tie to time. The keys become the request's keyValues so that onSuccess can delete
     * exactly those rows. The body is List.toString, so rows {"a":1} and {"b":2} become [{"a":1},
     * {"b":2}], which reads as a JSON array.
     */
    private void addRequestPara(ConcurrentHashMap<Long, String> map, TelberenRequest request) {
        List<Long> localIds = new ArrayList<>();
        List<String> strs = new ArrayList<>();
        int index = 0;
        for (Long key : map.keySet()) {
            localIds.add(key);
            strs.add(map.get(key));
            index++;
            if (index >= DbAdapter.LIMIT_ITEM_MAX) {
                break;
            }
        }
        request.setKeyValues(localIds);
        request.setBody(strs.toString());
    }

    /**
     * 应用启动
     */
    private String appStart(JSONObject jo, Issue issue) {
        // Returns "" on both paths: the real body is filled later from sessionLists. If any
        // content key is missing, nothing is stored or cached.
        if (jo != null) {
            try {
                jo.put("is_first_time", BaseInfo.getIsFirstTIme());
                jo.put("channel", "MCCS");
                jo.put("event_name", issue.getContent().getString("event_name"));
                jo.put("event_duration", issue.getContent().getInt("event_duration"));
                jo.put("view_name", issue.getContent().getString("scene"));
                String data = jo.toString();
                long createAt = System.currentTimeMillis();
                // Writes the row to the database first and then to the map under the same
                // createAt, so a later delete by creation time clears both.
                DbAdapter.getInstance().addJSON("app_start", data, createAt);
                sessionLists.put(createAt, data);
                return "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 页面跳转
     */
    private String jumpActivity(JSONObject jo, Issue issue) {
        // Follows the same store-then-cache pattern as appStart, using the view_switch table.
        // duration is read as a string, and title is always empty.
        if (jo != null) {
            try {
                jo.put("title", "");
                jo.put("duration", issue.getContent().getString("remainTime"));
                jo.put("referrer", issue.getContent().getString("lastScene"));
                jo.put("view_name", issue.getContent().getString("scene"));

                String data = jo.toString();
                long createAt = System.currentTimeMillis();
                DbAdapter.getInstance().addJSON("view_switch", data, createAt);
                pageJumpLists.put(createAt, data);
                return "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 应用奔溃
     */
    private String appCrash(JSONObject jo, Issue issue) {
        // Crashes are not stored. The body is returned directly as a one-element list, "[{...}]",
        // which has the same shape as the batched bodies.
        if (jo != null) {
            try {
                jo.put("cpu", BaseInfo.cpu);
                jo.put("ram_current", BaseInfo.ramAvailableSize);
                jo.put("ram_total", BaseInfo.ramTotalSize);
                jo.put("disk_current", BaseInfo.diskAvailableSize);
                jo.put("disk_total", BaseInfo.diskTotalSize);
                jo.put("bat_current", BaseInfo.getBatLevel());
                jo.put("background", BaseInfo.isInBackground());
                jo.put("root", BaseInfo.isRoot);
                // Gives the milliseconds elapsed since this listener was constructed, measured on
                // the monotonic clock.
                jo.put("run_duration", SystemClock.elapsedRealtime() - startTime);
                jo.put("app_crashed_reason", issue.getContent().getString("crash"));
                // crash_tag is optional and copied only when present. A missing crash key, by
                // contrast, fails the whole builder and yields "".
                if (issue.getContent().has("crash_tag"))
                    jo.put("crash_tag", issue.getContent().get("crash_tag"));
                List<String> crashList = new ArrayList<>();
                crashList.add(jo.toString());
                return crashList.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 应用事件上报
     */
    private String eventReport(JSONObject jo, Issue issue) {
        // Stores to event_upload and caches in eventUploadLists; the "" return is replaced later
        // by addRequestPara.
        if (jo != null) {
            try {
                jo.put("event_id", issue.getContent().getString("eventId"));
                jo.put("extra_attributes", issue.getContent().getString("extraAttributes"));
                String data = jo.toString();
                long createAt = System.currentTimeMillis();
                DbAdapter.getInstance().addJSON("event_upload", data, createAt);
                eventUploadLists.put(createAt, data);
                return "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 应用事件点击上报
     */
    private String eventClick(JSONObject jo, Issue issue) {
        // Stores to event_traceless. event_type must be an int and duration a long, or the row is
        // skipped.
        if (jo != null) {
            try {
                jo.put("event_type", issue.getContent().getInt("event_type"));
                jo.put("duration", issue.getContent().getLong("duration"));
                jo.put("event_id", issue.getContent().getString("event_id"));
                jo.put("event_name", issue.getContent().getString("event_name"));
                String data = jo.toString();
                long createAt = System.currentTimeMillis();
                DbAdapter.getInstance().addJSON("event_traceless", data, createAt);
                eventClickLists.put(createAt, data);
                return "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 应用事件场景上报
     */
    private String eventSceneData(JSONObject jo, Issue issue) {
        // event_property must be a JSON object, and it is stored as text.
        if (jo != null) {
            try {
                jo.put("event_property", issue.getContent().getJSONObject("event_property").toString());
                jo.put("event_id", issue.getContent().getString("event_id"));
                jo.put("event_name", issue.getContent().getString("event_name"));
                String data = jo.toString();
                long createAt = System.currentTimeMillis();
                DbAdapter.getInstance().addJSON("event_scene", data, createAt);
                // Clearing first leaves only the newest scene row in memory, so each scene request
                // carries one row. The database keeps all of them.
                eventSceneLists.clear();
                eventSceneLists.put(createAt, data);
                return "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 上传日志文件
     */
    private String uploadLogFile(JSONObject jo, Issue issue) {
        // Sends the base info with an empty file_md5; the file itself travels on the request's
        // file path.
        if (jo != null) {
            try {
                jo.put("file_md5", "");
                return jo.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Builds a fresh object without base info, so only these three device fields are sent.
     */
    private String reportUserDeviceData(JSONObject jo, Issue issue) {
        try {
            JSONObject jo2 = new JSONObject();
            jo2.put("deviceTag", issue.getContent().getString("deviceTag"));
            jo2.put("platform", issue.getContent().getString("platform"));
            jo2.put("deviceId", issue.getContent().getString("deviceId"));

            return jo2.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Also skips base info. The microApplicationList array is embedded as a JSON array, not as
     * text.
     */
    private String reportMicroData(JSONObject jo, Issue issue) {
        try {
            JSONObject jo2 = new JSONObject();
            jo2.put("externalName", issue.getContent().getString("externalName"));
            jo2.put("productId", issue.getContent().getString("productId"));
            jo2.put("productName", issue.getContent().getString("productName"));
            jo2.put("projectId", issue.getContent().getString("projectId"));
            jo2.put("projectName", issue.getContent().getString("projectName"));
            jo2.put("microApplicationList", issue.getContent().getJSONArray("microApplicationList"));

            return jo2.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 检查更新
     */
    private String checkVersion(JSONObject jo, Issue issue) {
        // Builds the JSON text by hand, so the values go in as they are. For example, link "u" and
        // name "p" give {"link":"u","packageName":"p"}.
        try {
            String packageName = issue.getContent().getString("package_name");
            String link = issue.getContent().getString("package_link");
            return "{\"link\":\"" + link + "\",\"packageName\":\"" + packageName + "\"}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取可视化埋点事件列表
     */
    private String queryEventList(JSONObject jo, Issue issue) {
        // Requests one page of the event list for this app's key. pageNo and pageSize must be
        // ints, or the body is "".
        try {
            JSONObject jo2 = new JSONObject();
            jo2.put("appKey", BaseInfo.appKey);
            jo2.put("searchKey", issue.getContent().getString("searchKey"));
            jo2.put("pageNo", issue.getContent().getInt("pageNo"));
            jo2.put("pageSize", issue.getContent().getInt("pageSize"));
            return jo2.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Binds a configured event to an event id and a view name under this app's key.
     */
    private String bindVisualEvent(JSONObject jo, Issue issue) {
        try {
            JSONObject jo2 = new JSONObject();
            jo2.put("appKey", BaseInfo.appKey);
            jo2.put("appEventConfigId", issue.getContent().getString("appEventConfigId"));
            jo2.put("bindEventId", issue.getContent().getString("bindEventId"));
            jo2.put("bindEventViewName", issue.getContent().getString("bindEventViewName"));
            return jo2.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends the event's alias together with its id, type and name. Any missing key yields an empty
     * body.
     */
    private String bindCustonName(JSONObject jo, Issue issue) {
        try {
            JSONObject jo2 = new JSONObject();
            jo2.put("event_id", issue.getContent().getString("event_id"));
            jo2.put("event_type", issue.getContent().getInt("event_type"));
            jo2.put("event_name", issue.getContent().getString("event_name"));
            jo2.put("event_alias", issue.getContent().getString("event_alias"));
            return jo2.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onError(String error, Integer cmd) {
        // Five failures with no success in between bring errorNum to ERROR_MAX. Every later
        // request is then dropped before sending until onSuccess resets the count.
        errorNum++;
        if (netResponseCallBack != null) {
            netResponseCallBack.onError(error, cmd);
        }
    }

    @Override
    public void onProgress(String result) {
        if (netResponseCallBack != null) {
            netResponseCallBack.onProgress(result);
        }

    }

    @Override
    public void onSuccess(String deployMethod, List<Long> localIds, Integer cmd) {
        // Any success clears the failure count, even one without local ids.
        errorNum = 0;
        if (localIds == null) {
            return;
        }
        // Only batched tags own cached rows. Other commands just reset the counter.
        if (deployMethod.equals("Trace_remainTime") || deployMethod.equals("Trace_EventReport") || deployMethod.equals("Trace_EventClick") || deployMethod.equals("Trace_StartUp") || deployMethod.equals("Trace_EventScene")) {

            ConcurrentHashMap<Long, String> map = null;
            switch (deployMethod) {
                case "Trace_EventReport":
                    map = eventUploadLists;
                    break;
                case "Trace_EventClick":
                    map = eventClickLists;
                    break;
                case "Trace_StartUp":
                    map = sessionLists;
                    break;
                case "Trace_remainTime":
                    map = pageJumpLists;
                    break;
                case "Trace_EventScene":
                    map = eventSceneLists;
                    break;
            }
            List<String> strs = new ArrayList<>();
            // Removes each confirmed key from memory and collects it as text. DbAdapter.deleteData
            // then receives the same creation times.
            for (Long idKey : localIds) {
                map.remove(idKey);
                strs.add(idKey + "");
            }
            String[] ids = strs.toArray(new String[localIds.size()]);
            DbAdapter.getInstance().deleteData(ids);

        }
    }

    @Override
    public void onResult(String result) {
        // Forwards the raw response body to the caller's callback() method.
        if (netResponseCallBack != null) {
            netResponseCallBack.callback(result);
        }
    }

    @Override
    public void onForeground(boolean isForeground) {
        Log.e("34944","onForeground----"+isForeground);
        if (isForeground) {
            if (mBackground) {
                mBackground = false;
                BaseInfo.getSessionTraceId();
            }
        } else {
            mBackground = true;
        }
    }
    /**
     * Deletes files older than three days (259200000 ms). If the folder still exceeds 100 MB
     * (104857600 bytes), it then deletes the oldest files until the total is at or below that
     * size. For example, a 130 MB folder whose two oldest files are 20 MB and 15 MB loses both and
     * ends at 95 MB.
     */
    private void deleteFileAndZip(String thirdPath) {
        File file = new File(thirdPath);
        // 删除超过三天的文件，总大小超过100MB时从最旧的文件开始删除
        if (file.exists() && file.isDirectory()) {
            File[] files = orderByDate(thirdPath);
            for (int i = 0; i < files.length; i++) {
                long diff = System.currentTimeMillis() - files[i].lastModified();
                if (diff > 3 * 24 * 60 * 60 * 1000) {
                    if (files[i].exists()) {
                        files[i].delete();
                    }
                }
            }

            long size = getFileSize(thirdPath);
            // Relists the folder after the age pass, so index 0 is the oldest file still present.
            files = orderByDate(thirdPath);
            if (size > 100 * 1024 * 1024) {
                int i = 0;
                do {
                    size = size - files[i].length();
                    files[i].delete();
                    i++;
                } while (size > 100 * 1024 * 1024);
            }
        }
    }


    /**
     * Sorts the folder's entries oldest first by lastModified. The comparator compares the sign of
     * the long difference rather than casting it to int, so large gaps cannot overflow. Callers
     * check that the path is a directory, because listFiles returns null otherwise.
     */
    private File[] orderByDate(String diskCacheDir) {
        File file = new File(diskCacheDir);
        File[] fs = file.listFiles();
        Arrays.sort(fs, new Comparator<File>() {
            public int compare(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            }

            public boolean equals(Object obj) {
                return true;
            }

        });
        return fs;
    }

    /**
     * Sums the lengths of the folder's direct entries only; subfolders are not walked.
     */
    private long getFileSize(String diskCacheDir) {
        long size = 0;
        File file = new File(diskCacheDir);
        File[] fs = file.listFiles();
        for (int i = 0; i < fs.length; i++) {
            size = size + fs[i].length();
        }
        return size;
    }

}
