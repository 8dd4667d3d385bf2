/*
 * Bridges a React Native screen layer to the native video, door, intercom and logging features of
 * the Android app, and is registered with JS as "ReactNativeRouter". JS calls the @ReactMethod
 * entry points with ReadableMap or ReadableArray payloads. Each entry point reads the keys it
 * needs, normalises string or number ids, and then stores the values in static config holders or
 * preference stores, launches an Activity, or hands work to ThreadPool, returning to the UI thread
 * through UiThreadUtil when a screen must open. Results return to JS either through Callback
 * arguments or as device events emitted over the static reactContext. setLoginInfo sets up the
 * HTTP and play environment before it starts the stream and download managers.
 */
package com.galtedex.player.reactrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.melrarix.dhtracelogger.DHTraceLogger;
import com.melrarix.dhtracelogger.DHTraceLoggerLevel;
import com.melrarix.dhtracelogger.FileCacheLogAdapter;
import com.android.business.common.ThreadPool;
import com.talberel.autonet.smbplayandroid.bean.GetEnvConfigResp;
import com.talberel.businesslogic.base.Business;
import com.talberel.retrofitlib.api.ApiClient;
import com.talberel.retrofitlib.api.RetrofitHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.lorreno.opensdk.LCOpenSDK_LoginManager;
import com.ralrevel.bean.message.MessageEntity;
import com.ralrevel.bean.play.PlayInfoBean;
import com.ralrevel.constant.LoginConfigs;
import com.ralrevel.constant.PlayConfigs;
import com.galtedex.core.base.ActivityTaskManager;
import com.galtedex.core.play.DeviceDataManagerUtil;
import com.galtedex.core.play.DevicePwdsBean;
import com.galtedex.core.utils.DeviceAbilityHelper;
import com.galtedex.core.utils.FileUtil;
import com.galtedex.core.utils.HostConfig;
import com.galtedex.core.utils.PreferencesHelper;
import com.galtedex.core.utils.ToastUtils;
import com.galtedex.core.utils.storage.PreferencesMMKVHelper;
import com.galtedex.player.LongConnHelper;
import com.galtedex.player.bean.LongConectionInfo;
import com.galtedex.player.bean.P2pInfo;
import com.galtedex.player.humanoidui.DoorMainActivity;
import com.galtedex.player.projson.YLPlayerAdapterImpl;
import com.galtedex.player.ui.CallStatusManager;
import com.galtedex.player.ui.VideoMainActivity;
import com.galtedex.player.ui.playback.download.RecordDownloadManager;
import com.galtedex.player.ui.setting.motion.PersonMotionActivity;
import com.galtedex.player.ui.visualtalk.BindMiniProgramDialogActivity;
import com.galtedex.player.ui.visualtalk.VisualTalkActivity;
import com.galtedex.player.utils.ApkUtils;
import com.galtedex.player.utils.ConvertUtil;
import com.galtedex.player.utils.FileUploadUtil;
import com.galtedex.player.utils.LogcatHelper;
import com.galtedex.player.utils.VersionInfoManagerUtil;
import com.galtedex.player.utils.VisualTalkUtilKt;
import com.galtedex.player.utils.convert.VideoConvertUtils;
import com.galtedex.player.utils.managers.StreamManagerUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Native module object. Static members (reactContext, singleton) are shared by every instance, so
 * the instance React Native builds and the one getInstance builds emit events through the same
 * context.
 */
public class RNReactNativeRouterModule extends ReactContextBaseJavaModule {

    public static final String TAG = RNReactNativeRouterModule.class.getName();

    /**
     * Set only by getInstance. The constructor React Native calls does not assign it, so
     * getInstance creates its own instance that shares the static reactContext.
     */
    public static RNReactNativeRouterModule singleton;

    /**
     * Lazily builds an instance from the last context stored by the one-argument constructor and
     * returns the same instance on later calls. There is no synchronisation, so the first calls
     * should come from one thread.
     */
    public static RNReactNativeRouterModule getInstance() {
        if (singleton == null) {
            singleton = new RNReactNativeRouterModule(reactContext);
        }
        return singleton;
    }

    /**
     * addEvent给RN发送的通知标识
     **/
    public static final String GO_BACK_H5 = "GoBackH5";
    /**
     * Event names used both as keys in the switch in sendCmdRespEventType and as the names JS
     * listens for on the device event emitter.
     */
    public static final String JUMP_RN = "JUMP_RN";
    public static final String GOBACK_RN = "GOBACK_RN";
    public static final String NET_RESULT = "NET_RESULT";
    public static final String GO_BACK_EVENT = "GoBackEvent";

    /**
     * Result event names that only this class can emit through sendCmdRespEventType.
     */
    private static final String PREVIEW_RESULT = "PREVIEW_RESULT";
    private static final String CRUISE_RESULT = "CRUISE_RESULT";

    /**
     * Action strings matched by jumpActivity. JS must pass exactly these upper-case values, and
     * anything else falls to the empty default branch.
     */
    private static final String PREVIEW = "PREVIEW";
    private static final String ADDDEVICE = "ADDDEVICE";
    private static final String VIDEO = "VIDEO";
    private static final String DOOR = "DOOR";
    private static final String CALL = "CALL";
    private static final String CRUISE = "CRUISE";


    /*************客户端跳转界面**************/
    public static final String ACTIVITY_VIDEO = "com.galtedex.player.ui.VideoMainActivity";//视频播放 Activity

    /**
     * Fully qualified class names compared against ActivityTaskManager's top activity name in
     * goBackNative, so they must match the real class names exactly.
     */
    public static final String ACTIVITY_DOOR = "com.galtedex.player.humanoidui.DoorMainActivity";//门锁列表Activity


    /**
     * Static so that getInstance and the emit helpers can reach it without an instance. Each call
     * to the one-argument constructor overwrites it, and the last context created wins.
     */
    private static ReactApplicationContext reactContext;

    public RNReactNativeRouterModule() {

    }

    /**
     * Stores the bridge context both in the base class and in the static field used by the rest of
     * the module.
     */
    public RNReactNativeRouterModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        reactContext = reactApplicationContext;
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.ReactNativeRouter, so changing the string breaks
        // every JS caller.
        return "ReactNativeRouter";
    }

    @ReactMethod
    public void initNativeData(String uuid) {

    }

    /**
     * Tells JS to go back by emitting GOBACK_RN with an empty map through the shared instance. Any
     * exception, such as one from the bridge, is logged and not rethrown.
     */
    public void refreshSwitchList() {
        try {
            WritableMap jsParams = Arguments.createMap();
            RNReactNativeRouterModule.getInstance().sendCmdRespEventType(jsParams, RNReactNativeRouterModule.GOBACK_RN);
        } catch (Exception e) {
            DHTraceLogger.INSTANCE.info(TAG,e.toString());
        }
    }

    public void tokenExpire(){
    }

    /**
     * One-time native setup. The file and device/version helpers are initialised first with the
     * application context, then logging is configured. The MMKV flag "equipmentTestLogKey" decides
     * the logging mode: only the exact value "YES" turns on console and file output, logcat
     * capture and the audio config copy. Any other value, including the default "NO", leaves all
     * of them off.
     */
    @ReactMethod
    public void initFile(){
        FileUtil.get().init(reactContext.getApplicationContext());
        DeviceDataManagerUtil.INSTANCE.init(reactContext.getApplicationContext());
        VersionInfoManagerUtil.INSTANCE.init(reactContext.getApplicationContext());
        String logFolderPath = reactContext.getCacheDir().getAbsolutePath() + "/logfile";
        String enableFileLogKey = PreferencesMMKVHelper.get("equipmentTestLogKey", "NO");
        boolean enableLogcatHelper = TextUtils.equals(enableFileLogKey, "YES");
        // The adapter writes into cacheDir/logfile, the same folder that LogcatHelper captures
        // into when it is enabled. The size and count limits go to the builder unchanged.
        FileCacheLogAdapter configDhTraceLogger = new FileCacheLogAdapter.Builder(reactContext)
                .tag("GalteDex_TAG")
                .logFolderPath(logFolderPath)
                .totalLogSize(4)
                .totalLogCount(7)
                .enableConsoleLog(enableLogcatHelper)
                .enableFileLog(enableLogcatHelper)
                .build();
        // Audio config files are copied from assets on a pool thread so the bridge call does not
        // block on disk I/O. The AEC file goes to the cache dir and the HDS file to the path from
        // pCfgPlayPath.
        if(enableLogcatHelper){
            LogcatHelper.Companion.getInstance(reactContext.getApplicationContext(), logFolderPath).start();
            ThreadPool.submit(() -> {
                String aecPathStr = configAudioFrameworkParam(reactContext.getApplicationContext(),reactContext.getCacheDir().getAbsolutePath(),"/audio_aec_ans_16k.cfg");
                configAudioFrameworkParam(reactContext.getApplicationContext(),pCfgPlayPath(),"/audio_hds_ans.cfg");
                DHTraceLogger.INSTANCE.debug("audioConfig", "configAudioFrameworkParam path:" + aecPathStr);
            });
        }
        // The adapter is registered and the global level set to DEBUG even when file and console
        // output are off. Whether anything is written then depends on the adapter's enable flags.
        DHTraceLogger.INSTANCE.addLogAdapter(configDhTraceLogger);
        DHTraceLogger.INSTANCE.setGlobalLogLevel(DHTraceLoggerLevel.DEBUG);
        // Installs the app-wide network error handler on RetrofitHelper, so later Retrofit calls
        // report failures through it.
        RetrofitHelper.INSTANCE.setErrorHandler(AppNetErrorHandler.Companion.get());
    }

    @ReactMethod
    public String pCfgPlayPath() {
        // Builds the target path for the HDS audio config, for example filesDir +
        // "/galteDex/audio_hds_ans.cfg". initFile passes it to configAudioFrameworkParam as a
        // folder path.
        return reactContext.getFilesDir().getAbsolutePath()+"/galteDex/audio_hds_ans.cfg";
    }

    @ReactMethod
    public void goBackNative(ReadableMap map){
        DHTraceLogger.INSTANCE.debug("407176", "RNReactNativeRouterModule === goBackNative === map:" + map);
        String topActivityName = ActivityTaskManager.getInstance().getTopActivityName();
        switch (topActivityName) {
            case ACTIVITY_VIDEO:
                // FLAG_ACTIVITY_NEW_TASK is required because the start happens from the
                // application context, not from an Activity. The isRnBack extra lets the activity
                // tell this return apart from a fresh launch.
                Intent intent = new Intent(getReactApplicationContext(), VideoMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isRnBack",true);
                getReactApplicationContext().startActivity(intent);
                break;
            case ACTIVITY_DOOR:
                intent = new Intent(getReactApplicationContext(), DoorMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isRnBack",true);
                getReactApplicationContext().startActivity(intent);
                break;
        }
    }

    @ReactMethod
    public void setDevicePsws(ReadableArray deviceArr){
        DHTraceLogger.INSTANCE.debug("407176", "RNReactNativeRouterModule === setDevicePsws === size:" + (deviceArr != null ? deviceArr.size() : 0));
        ArrayList<DevicePwdsBean> devicePwdsBeans = new ArrayList<>();
        if(deviceArr!=null && deviceArr.size()>0){
            for (int i=0;i<deviceArr.size();i++){
                DevicePwdsBean devicePwdsBean = new DevicePwdsBean();
                ReadableMap map = deviceArr.getMap(i);
                ArrayList<String> pwds = new ArrayList<>();
                if(map!=null){
                    if (map.hasKey("deviceId")){
                        devicePwdsBean.setDeviceId(map.getString("deviceId"));
                    }
                    if (map.hasKey("pwds")){
                        ReadableArray pwdsArr = map.getArray("pwds");
                        if(pwdsArr!=null){
                            for (int j=0;j<pwdsArr.size();j++){
                                pwds.add(pwdsArr.getString(j));
                            }
                            devicePwdsBean.setPwds(pwds);
                        }
                    }
                }
                // Each element is added even when its map is null or lacks keys, so the output
                // list always has one bean per input element. For example, [{deviceId:"A"}, null]
                // yields two beans: the first has only an id, the second has neither id nor
                // passwords.
                devicePwdsBeans.add(devicePwdsBean);
            }
        }
        DeviceDataManagerUtil.INSTANCE.updateDevicePwds(devicePwdsBeans);
    }

    @ReactMethod
    public void jumpYGActivity(String page,ReadableMap extrasMap){
        DHTraceLogger.INSTANCE.debug("407176", "RNReactNativeRouterModule === jumpYGActivity === action:" + page +",args:" + extrasMap);
        switch (page) {
            case "switch":
                break;
            case "topo":
                break;
        }
    }
    /******************************************SDK接入跳转Activity，数据接收**************************************/
    @ReactMethod
    public void jumpActivity(String action, ReadableArray args) {
        DHTraceLogger.INSTANCE.debug("407176", "RNReactNativeRouterModule === jumpActivity === action:" + action +",args:" + args);
        ReactApplicationContext reactApplicationContext = getReactApplicationContext();
        Intent intent = new Intent();
        switch (action) {
            case ADDDEVICE:
                // Runs on the UI thread because it may show a toast. The toast appears when args
                // is null, has fewer than three entries, or its third map has an empty storeId.
                UiThreadUtil.runOnUiThread(() -> {
                    if(args == null
                            || args.size()<=2
                            || TextUtils.isEmpty(args.getMap(2).getString("storeId"))){
                        ToastUtils.showShortText(reactApplicationContext, "没有storeId");
                    }
                    ThreadPool.shutdown();
                });
                break;
            case VIDEO:
                DHTraceLogger.INSTANCE.info("PlayTimeCur", "jumpPlay-> " + System.currentTimeMillis());
                DHTraceLogger.INSTANCE.debug("视频拉流耗时", "跳转视频页面第一步");
                // Records when the jump started in Business.playStart, the start point for
                // measuring play latency.
                Business.playStart = System.currentTimeMillis();
                DHTraceLogger.INSTANCE.debug("PlayTimeCur", "jumpPlay-> " + System.currentTimeMillis());
                // Converting the play-info array runs on a pool thread, and the activity launch is
                // posted back to the UI thread afterwards.
                ThreadPool.submit(() -> {
                    int index = args.getInt(0);
                    ReadableArray playInfoBeanArr = args.getArray(1);
                    playInfoBeanArr.getMap(index);
                    ArrayList<PlayInfoBean> playInfoBeans = ConvertUtil.convertJSArray2PlayInfoBeanList(playInfoBeanArr, false);
                    Map<String, Object> nurseCallkV = new HashMap<>();
                    if (args.size() > 2) {
                        ReadableMap args2 = args.getMap(2);
                        if (args2 != null) {
                            if (args2.hasKey("messageId")) {
                                nurseCallkV.put("messageId", args2.getString("messageId"));
                            }
                            if (args2.hasKey("createTime")) {
                                // createTime arrives from JS as a double and is truncated to a
                                // long before it becomes a string, so 1700000000123.0 becomes
                                // "1700000000123".
                                nurseCallkV.put("createTime", String.valueOf((long) args2.getDouble("createTime")));
                            }
                            if (args2.hasKey("triggerTime")) {
                                // Writes to the same "createTime" key, so when both createTime and
                                // triggerTime are present the triggerTime value is the one used.
                                nurseCallkV.put("createTime", String.valueOf((long) args2.getDouble("triggerTime")));
                            }
                            if (args2.hasKey("showWeChatBindTip")) {
                                nurseCallkV.put("showWeChatBindTip", args2.getBoolean("showWeChatBindTip"));
                            }
                            if (args2.hasKey("userId")) {
                                // userId and companyId may arrive as strings or numbers. Both
                                // become strings, numbers through getInt, so 42 and "42" produce
                                // the same value. Any other type leaves the key out of the map.
                                if (args2.getType("userId").equals(ReadableType.String)) {
                                    nurseCallkV.put("userId", args2.getString("userId"));
                                } else if (args2.getType("userId").equals(ReadableType.Number)) {
                                    nurseCallkV.put("userId", String.valueOf(args2.getInt("userId")));
                                }
                            }
                            if (args2.hasKey("companyId")) {
                                if (args2.getType("companyId").equals(ReadableType.String)) {
                                    nurseCallkV.put("companyId", args2.getString("companyId"));
                                } else if (args2.getType("companyId").equals(ReadableType.Number)) {
                                    nurseCallkV.put("companyId", String.valueOf(args2.getInt("companyId")));
                                }
                            }
                            if (args2.hasKey("isSuper")) {
                                nurseCallkV.put("isSuper", args2.getBoolean("isSuper"));
                            }
                        }
                    }
                    DHTraceLogger.INSTANCE.debug("视频拉流耗时", "发送页面数据");
                    UiThreadUtil.runOnUiThread(() -> {
                        DHTraceLogger.INSTANCE.debug("视频拉流耗时", "发送页面数据");
                        // A MessageEntity is built only when at least one extra was captured;
                        // otherwise null is passed. A missing isSuper becomes true, because
                        // !Boolean.FALSE.equals(null) is true, and only an explicit false yields
                        // false. Missing string or Boolean keys are passed as null.
                        VideoMainActivity.launch(reactApplicationContext, playInfoBeans, index, nurseCallkV.isEmpty() ? null : new MessageEntity((String) nurseCallkV.get("messageId"), null, null,
                                (String) nurseCallkV.get("createTime"), (Boolean) nurseCallkV.get("showWeChatBindTip"), (String) nurseCallkV.get("userId"),
                                (String) nurseCallkV.get("companyId"), !Boolean.FALSE.equals(nurseCallkV.get("isSuper"))), false);
                        ThreadPool.shutdown();
                    });
                });
                break;
            case PREVIEW:
                intent.setClass(reactApplicationContext, VideoMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                reactApplicationContext.startActivity(intent);
                break;
            case DOOR:
                // Same split as VIDEO: parsing on a pool thread, launch on the UI thread, with no
                // extras map read. itemPlayMap is fetched only so it can be logged.
                ThreadPool.submit(()->{
                    int index = args.getInt(0);
                    ReadableArray playInfoBeanArr= args.getArray(1);
                    ReadableMap itemPlayMap = playInfoBeanArr.getMap(index);
                    DHTraceLogger.INSTANCE.debug("RN", "277141当前的原始数据 -> itemPlayMap:" + itemPlayMap);
                    ArrayList<PlayInfoBean> playInfoBeans = ConvertUtil.convertJSArray2PlayInfoBeanList(playInfoBeanArr, false);
                    UiThreadUtil.runOnUiThread(() -> {
                        DoorMainActivity.launch(reactApplicationContext,playInfoBeans,index);
                        ThreadPool.shutdown();
                    });
                });
                break;
            case CALL:
                // Unlike VIDEO and DOOR, CALL runs entirely on the bridge thread. A play list that
                // is missing or empty, or fewer than three args, shows a toast and returns. A null
                // extras map, a null first bean, or a missing userId returns silently.
                ReadableArray callPlayInfoArr = args.getArray(1);
                ArrayList<PlayInfoBean> playInfoBeans = callPlayInfoArr != null ? ConvertUtil.convertJSArray2PlayInfoBeanList(callPlayInfoArr, false) : null;
                if(playInfoBeans == null || playInfoBeans.isEmpty() || args.size() <= 2) {
                    ToastUtils.showShortText(reactApplicationContext,"参数错误");
                    return;
                }
                ReadableMap extras = args.getMap(2);
                if(extras == null) {
                    return;
                }
                boolean showWeChatBindTip = false;
                if(extras.hasKey("showWeChatBindTip")) {
                    showWeChatBindTip = extras.getBoolean("showWeChatBindTip");
                }
                // Defaults to false unless the key exists and holds true.
                boolean onlyCallAuthority = extras.hasKey("onlyCallAuthority") && extras.getBoolean("onlyCallAuthority");

                String userId = null;
                if(extras.hasKey("userId")) {
                    // Unlike VIDEO, userId is read only with getString, so it is expected to be a
                    // string here.
                    userId = extras.getString("userId");
                }

                String companyId = null;
                if(extras.hasKey("companyId")) {
                    if (extras.getType("companyId").equals(ReadableType.String)) {
                        companyId = extras.getString("companyId");
                    } else if (extras.getType("companyId").equals(ReadableType.Number)) {
                        companyId = String.valueOf(extras.getInt("companyId"));
                    }
                }

                PlayInfoBean playInfoBean = playInfoBeans.get(0);
                if(playInfoBean == null || userId == null) {
                    return;
                }
                // With showWeChatBindTip set, the stored boolean under the key from
                // getIgnoreBindWechatTipKey chooses the screen: true opens VisualTalkActivity
                // directly, and false or unset opens BindMiniProgramDialogActivity with userId.
                if(showWeChatBindTip) {
                    String ignoreBindWechatTipKey = VisualTalkUtilKt.getIgnoreBindWechatTipKey(playInfoBean, userId);
                    PreferencesHelper preferencesHelper = PreferencesHelper.getInstance(reactApplicationContext);
                    if(preferencesHelper.getBoolean(ignoreBindWechatTipKey, false)) {
                        VisualTalkActivity.launch(reactApplicationContext, playInfoBean, null, null, null, onlyCallAuthority, 0, companyId);
                    } else {
                        BindMiniProgramDialogActivity.launch(reactApplicationContext, playInfoBean, userId, companyId, onlyCallAuthority, 1);
                    }
                } else {
                    DHTraceLogger.INSTANCE.debug("406176", "RNReactNativeRouterModule === jumpActivity === showWeChatBindTip=false");
                    VisualTalkActivity.launch(reactApplicationContext, playInfoBeans.get(0), null, null, null, onlyCallAuthority, 0,companyId);
                }
                break;
            case CRUISE:
                break;
            default:
                break;

        }
    }
    /****************************************RN获取AI动测框的状态*******************************************/
    @ReactMethod
    public void getTargetBoxStatus(ReadableMap eventData, Callback callback){
        String deviceId = "";
        if(eventData.hasKey("deviceId")){
            deviceId = eventData.getString("deviceId");
        }
        String channelId = "";
        if(eventData.hasKey("channelId")){
            // channelId is normalised so a numeric 2 and a string "2" produce the same key as in
            // setTargetBoxStatus. Other types leave it empty.
            ReadableType type = eventData.getType("channelId");
            if(type.equals(ReadableType.String)){
                channelId = eventData.getString("channelId");
            }else if(type.equals(ReadableType.Number)){
                channelId = String.valueOf(eventData.getInt("channelId"));
            }
        }
        boolean hasSeeTargetDetection = PreferencesMMKVHelper.get("target_detection-" + deviceId+"-"+channelId, false);
        callback.invoke(hasSeeTargetDetection);
    }

    /****************************************RN设置AI动测框的状态*******************************************/
    @ReactMethod
    public void setTargetBoxStatus(ReadableMap eventData, Callback callback){
        String deviceId = "";
        if(eventData.hasKey("deviceId")){
            deviceId = eventData.getString("deviceId");
        }
        String  channelId = "";
        if(eventData.hasKey("channelId")){
            ReadableType type = eventData.getType("channelId");
            if(type.equals(ReadableType.String)){
                channelId = eventData.getString("channelId");
            }else if(type.equals(ReadableType.Number)){
                channelId = String.valueOf(eventData.getInt("channelId"));
            }
        }
        boolean targetBox = false;
        if(eventData.hasKey("targetBox")){
            targetBox = eventData.getBoolean("targetBox");
        }
        PreferencesMMKVHelper.set("target_detection-" + deviceId+"-"+channelId, targetBox);
        if(callback!=null){
            callback.invoke(true);
        }
    }

    /*****************************登录成功之后准备视频窗口与初始化数据************************************/
    @ReactMethod
    public void addOrUpdatePwd(String deviceId, String devicePwd) {
        // Hands a single device password update to DeviceDataManagerUtil; unlike setDevicePsws, it
        // does not replace the full list.
        DeviceDataManagerUtil.INSTANCE.addOrUpdatePwd(deviceId,devicePwd);
    }

    @ReactMethod
    public void setLoginInfo(ReadableMap loginInfo){
        DHTraceLogger.INSTANCE.debug("407176", "RNReactNativeRouterModule === setLoginInfo");
        initHttpClient(loginInfo);
        StreamManagerUtil.INSTANCE.init(reactContext.getApplicationContext());
        RecordDownloadManager.INSTANCE.restoreUserTasks();
    }

    @ReactMethod
    public void logout(){
        DHTraceLogger.INSTANCE.info("322865", "退出了！");
        // Stops the current user's record download tasks; restoreUserTasks in setLoginInfo is the
        // counterpart.
        RecordDownloadManager.INSTANCE.stopUserTasks();
    }

    /**
     * 接收JS传来的乐橙SDK的token
     **/
    @ReactMethod
    public void updateUserAuthInfo(String token) {
        DHTraceLogger.INSTANCE.info("322865 乐橙token->", TextUtils.isEmpty(token) ? "empty" : "updated");
        // Kept in a static field that play code reads. The log line records only whether the token
        // is empty, never its value.
        PlayConfigs.LC_TOKEN = token;
    }
    /********************************其他pageList,PlayDetail拉的流，长链接信息，录像文件信息的传递********************************/
    
    @ReactMethod
    public void updatePlayTokenList(ReadableArray playInfoListStr){
        DHTraceLogger.INSTANCE.debug("407176", "RNReactNativeRouterModule === updatePlayTokenList === size:" + (playInfoListStr != null ? playInfoListStr.size() : 0));
        ArrayList<PlayInfoBean> playInfoBeanList = ConvertUtil.convertJSArray2PlayInfoBeanList(playInfoListStr, true);
        ConvertUtil.getInstance().setPlayStreamArray(playInfoBeanList);
        List<P2pInfo> p2pInfoList = new ArrayList<>();
        List<LongConectionInfo> longConectionInfoList = new ArrayList<>();
        LongConnHelper.Companion.clearCache();
        if(playInfoBeanList!=null){
            for (int i = 0;i < playInfoBeanList.size();i++){
                PlayInfoBean playInfoBean = playInfoBeanList.get(i);
                //流的唯一标识，长链接中的token
                String userToken = playInfoBean.getUserToken();
                String sourceType = playInfoBean.getSourceType();
                String playInfoAbility = playInfoBean.getPlayInfoAbility();
                int streamPort = playInfoBean.getStreamPort();
                // The P2P port comes from the device ability string: RTS V1 forces 8086, RTS V2
                // forces 554, and anything else keeps the stream port from the bean.
                if (DeviceAbilityHelper.isP2PRTSV1(playInfoAbility)) {
                    streamPort = 8086;
                }else if(DeviceAbilityHelper.isP2PRTSV2(playInfoAbility)){
                    streamPort = 554;
                }
                p2pInfoList.add(new P2pInfo(playInfoBean.getDeviceId(), 1, streamPort,playInfoBean.getDevLoginName(),playInfoBean.getDevLoginPassword()));
                String streamEntryAddr = playInfoBean.getStreamInfo().getStreamEntryAddr();
                if(streamEntryAddr != null){
                    String[] arr = Objects.requireNonNull(streamEntryAddr).split(":");
                    if (arr.length == 2){
                        String host = arr[0].replaceAll("//","");
                        boolean isHttps = host.startsWith("https")?true:false;
                        int port = Integer.parseInt(arr[1]);
                        longConectionInfoList.add(new LongConectionInfo(host, port, isHttps, userToken, sourceType));
                    }else if(arr.length == 3){
                        boolean isHttps = arr[0].startsWith("https")?true:false;
                        String host = arr[1].replaceAll("//","");
                        int port = Integer.parseInt(arr[2]);
                        longConectionInfoList.add(new LongConectionInfo(host, port, isHttps, userToken, sourceType));
                    }else{
                        DHTraceLogger.INSTANCE.debug("407176", "RNReactNativeRouterModule === updatePlayTokenList === 方法的Address为空");
                    }
                }else{
                    DHTraceLogger.INSTANCE.debug("407176", "RNReactNativeRouterModule === updatePlayTokenList === 初始化长链接方法的streamEntryAddr为空");
                }
                // Long-connection data is created twice per stream, once with true and once with
                // false, so both variants exist for each play entry.
                LongConnHelper.Companion.createLongData(playInfoBean,true);
                LongConnHelper.Companion.createLongData(playInfoBean,false);
            }
            // Gson serialises the whole P2P list to one JSON array; the SDK receives every device
            // in a single addDevices call.
            LCOpenSDK_LoginManager.getInstance().addDevices(new Gson().toJson(p2pInfoList));
            LongConnHelper.Companion.initLogin();
        }else{
            DHTraceLogger.INSTANCE.debug("407176", "RNReactNativeRouterModule === updatePlayTokenList === 初始化长链接方法的playInfoBeanArrayList为空");
        }
    }

    @ReactMethod
    public void deleteDeviceLocalResolution(ReadableMap map){
        DHTraceLogger.INSTANCE.debug("406176", "RNReactNativeRouterModule === deleteDeviceLocalResolution map:" + map);
    }

    /***************************以下接收接口，拉流接口等等********************************/
    @ReactMethod
    public void receiveCallInfo(ReadableMap map){
        UiThreadUtil.runOnUiThread(() -> {
            if (map != null) {
                String deviceId = "";
                if (map.hasKey("deviceId")) {
                    deviceId = map.getString("deviceId");

                }

                String channelId = "";
                if (map.hasKey("channelId")) {
                    channelId = map.getString("channelId");

                }

                String deviceName = "";
                if (map.hasKey("deviceName")) {
                    deviceName = map.getString("deviceName");

                }

                int deviceType;
                if(map.hasKey("devType")) {
                    deviceType = map.getInt("devType");

                }

                boolean multiFlag = false;
                if(map.hasKey("multiFlag")) {
                    multiFlag = map.getBoolean("multiFlag");

                }

                ArrayList<String> list = new ArrayList<>();
                if(map.hasKey("channelIds")) {
                    ReadableArray channelIdsArr = map.getArray("channelIds");
                    if (channelIdsArr != null) {
                        for (int i = 0; i < channelIdsArr.size(); i++) {
                            list.add(channelIdsArr.getString(i));
                        }
                    }
                }

                String alNoticeId = "";
                if(map.hasKey("_ALIYUN_NOTIFICATION_ID_")) {
                    alNoticeId = map.getString("_ALIYUN_NOTIFICATION_ID_");
                }

            }
        });
    }

    @ReactMethod
    public void receiveCallTalkInfo(ReadableMap map) {
        DHTraceLogger.INSTANCE.debug("406176", "RNReactNativeRouterModule === receiveCallTalkInfo === map:" + map);
        UiThreadUtil.runOnUiThread(() -> {
            if(map != null) {
                String deviceId = "";
                if(map.hasKey("deviceId")) {
                    deviceId = map.getString("deviceId");
                }
                String channelId = "";
                if(map.hasKey("channelId")) {
                    channelId = map.getString("channelId");
                }
                String deviceName = "";
                if (map.hasKey("deviceName")) {
                    deviceName = map.getString("deviceName");
                }
                String companyId = "";
                // companyId is only read when the key exists; otherwise it stays empty.
                if(map.hasKey("companyId") && map.getType("companyId").equals(ReadableType.String)){
                    companyId = map.getString("companyId");
                }else if(map.hasKey("companyId") && map.getType("companyId").equals(ReadableType.Number)){
                    companyId = String.valueOf(map.getInt("companyId"));
                }
                String callId = "";
                if(map.hasKey("callId")){
                    callId = map.getString("callId");
                }
                if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(channelId)) {
                    return;
                }
                if(CallStatusManager.INSTANCE.isCallingBusy()) {
                    DHTraceLogger.INSTANCE.debug("406176", "RNReactNativeRouterModule-----receiveCallTalkInfo--- deviceId="+deviceId+" companyId:"+companyId);
                    ToastUtils.showShortText(reactContext,"正在通话中，拒接其他设备呼叫");
                } else {
                    DHTraceLogger.INSTANCE.debug("406176", "RNReactNativeRouterModule-----receiveCallTalkInfo--- launch,deviceId="+deviceId+" companyId:"+companyId + "callId:"+callId);
                    VisualTalkActivity.launch(reactContext, null, deviceId, channelId, callId,false, 1, companyId);
                }
            }
        });
    }

    @ReactMethod
    public void jumpToWechat(ReadableMap map) {
        if(map != null) {
            String deviceId = "";
            if(map.hasKey("deviceId")) {
                deviceId = map.getString("deviceId");
            }
            String channelId = "";
            if(map.hasKey("channelId")) {
                channelId = map.getString("channelId");
            }
            String companyId = "";
            // As in receiveCallTalkInfo, companyId is only read when the key exists.
            if(map.hasKey("companyId") && map.getType("companyId").equals(ReadableType.String)){
                companyId = map.getString("companyId");
            }else if(map.hasKey("companyId") && map.getType("companyId").equals(ReadableType.Number)){
                companyId = String.valueOf(map.getInt("companyId"));
            }
            if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(channelId)) {
                return;
            }
            VisualTalkUtilKt.routeWechatMiniProgram(reactContext, deviceId, channelId, companyId, false);
        }
    }
    
    @ReactMethod
    public static void jumpToWechatToInstallAtHome() {
    }

    @ReactMethod
    public static void setBackgroundNotification(ReadableMap map, String extraStr) {
    }

    @ReactMethod
    public void goAIMotionZone(ReadableMap map) {
        if(map != null) {
            String deviceId = "";
            if(map.hasKey("deviceId")) {
                deviceId = map.getString("deviceId");
            }
            String channelId = "";
            if(map.hasKey("channelId")) {
                channelId = map.getString("channelId");
            }
            String cameraStatus = "1";
            if(map.hasKey("cameraStatus")) {
                cameraStatus = map.getString("cameraStatus");
            }
            if(!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(cameraStatus)) {
                PersonMotionActivity.Companion.launch(reactContext, deviceId, channelId, Integer.parseInt(cameraStatus));
            }
        }
    }

    @ReactMethod
    public void getThumbnail(ReadableMap params, Callback callback) {
        String deviceId = "";
        if(params.hasKey("deviceId")) {
            deviceId = params.getString("deviceId");
        }
        String channelId = "";
        if(params.hasKey("channelId")) {
            channelId = params.getString("channelId");
        }
    }

    /********************************开发环境配置部分*****************************/
    public void initHttpClient(ReadableMap dataMap) {
        String salt = "";
        String host = "app-server.example";
        String port ="443";
        String token = "";

        if(dataMap != null) {
            if(dataMap.hasKey("host")) {
                host = dataMap.getString("host").split("//")[1].split(":")[0];
                LoginConfigs.host = host;
            }
            if(dataMap.hasKey("port")) {
                port = dataMap.getString("port");
                LoginConfigs.port = port;
            }
            if(dataMap.hasKey("salt")) {
                salt = dataMap.getString("salt");
                LoginConfigs.salt = salt;
            }
            if(dataMap.hasKey("token")) {
                token = dataMap.getString("token");
                LoginConfigs.token = token;
            }
            if(dataMap.hasKey("userName")) {
                LoginConfigs.user_name = Objects.requireNonNull(dataMap.getString("userName"));
            }
        }
        DHTraceLogger.INSTANCE.info("RNReactNativeRouterModule", "host:"+host+",port:"+port);
        // The play config is first set from the host alone, then the network clients and the
        // player adapter are initialised synchronously, before the remote environment lookup runs.
        Business.getInstance().initPlayConfig(host);
        ApiClient.get().initEnvironment(host, port, salt, token, true);
        YLPlayerAdapterImpl.Companion.get().init();
        // The token is the fallback device id. The pool task below replaces it with the push
        // service device id when that id is non-empty.
        String deviceID = token;
        // The environment lookup runs on a pool thread so the network request does not block the
        // bridge. Any exception, including one from the push service or the request, is logged and
        // ends the task.
        ThreadPool.submit(() -> {
            String resultDeviceID = deviceID;
            try {
                String possibleID = PushServiceFactory.getCloudPushService().getDeviceId();
                DHTraceLogger.INSTANCE.debug("GetEnvConfigResp", "deviceID:" + possibleID);
                if(!TextUtils.isEmpty(possibleID)) {
                    resultDeviceID = possibleID;
                }
                GetEnvConfigResp resp = YLPlayerAdapterImpl.Companion.get().getEnvConfig(resultDeviceID);
                DHTraceLogger.INSTANCE.debug("GetEnvConfigResp", "deviceID:" + resultDeviceID + ",resp:" + resp);
                if(resp != null && resp.success && resp.data != null){
                    String lcEnv = null;
                    int lcPort = 0;
                    String lcUrl = null;
                    if(resp.getData().getLorreno()!=null){
                        lcEnv = resp.getData().getLorreno().getHost();
                        lcPort = resp.getData().getLorreno().getPort();
                        lcUrl = resp.getData().getLorreno().getUriPrefix();
                    }
                    String syEnv = null;
                    int syPort = 0;
                    String syUrl = null;
                    if(resp.getData().getIotmiddle()!=null){
                        syEnv = resp.getData().getIotmiddle().getHost();
                        syPort = resp.getData().getIotmiddle().getPort();
                        syUrl = resp.getData().getIotmiddle().getUriPrefix();
                    }
                    // The play config is only updated when both the lorreno and iotmiddle hosts,
                    // prefixes and non-zero ports are all present. Otherwise the config from
                    // initPlayConfig stays in place.
                    if(!TextUtils.isEmpty(lcEnv) && !TextUtils.isEmpty(syEnv) && !TextUtils.isEmpty(lcUrl) && !TextUtils.isEmpty(syUrl)
                            && lcPort!=0 && syPort !=0){
                        Business.getInstance().updatePlayConfig(lcEnv, lcPort, lcUrl, syEnv, syPort, syUrl);
                    }
                    // P2P server data from the response is checked only for host, username and
                    // auth id, and the result is written only to the log.
                    boolean hasIniP2p = false;
                    if(resp.getData().getDhP2P()!=null && !TextUtils.isEmpty(resp.getData().getDhP2P().host) &&
                            !TextUtils.isEmpty(resp.getData().getDhP2P().username) &&
                            !TextUtils.isEmpty(resp.getData().getDhP2P().p2pAuthId)){
                        DHTraceLogger.INSTANCE.debug("GetEnvConfigResp", "initP2pSvrWithHost...");
                        hasIniP2p = true;
                    }
                    if(resp.getData().getLcP2P()!=null && !TextUtils.isEmpty(resp.getData().getLcP2P().host) && !TextUtils.isEmpty(resp.getData().getLcP2P().p2pAuthId)){
                        DHTraceLogger.INSTANCE.debug("GetEnvConfigResp", "hasIniP2p:" + hasIniP2p);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DHTraceLogger.INSTANCE.info("getEnv", e.toString());
            }
        });
        
    }

    /************************************RN原态发送通知**********************************/
    public void sendCmdRespEventType(WritableMap params, String eventType) {
        if(reactContext != null) {
            switch (eventType) {
                case GO_BACK_EVENT:
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(GO_BACK_EVENT,params);
                    break;
                case NET_RESULT:
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(NET_RESULT,params);
                    break;
                case GO_BACK_H5:
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(GO_BACK_H5,params);
                    break;
                case JUMP_RN:
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(JUMP_RN, params);
                    break;
                case GOBACK_RN:
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(GOBACK_RN,params);
                    break;
                case PREVIEW_RESULT:
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(PREVIEW_RESULT,params);
                    break;
                case CRUISE_RESULT:
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(CRUISE_RESULT,params);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Finishes the given activity, tells JS to go back with GOBACK_RN, then starts a fresh
     * instance of the registered main activity's class, using the finishing activity as context.
     * If there is no main activity, only the finish and the event happen.
     */
    public void finishWithGoMainActivity(Activity activity) {
        activity.finish();
        WritableMap writableMap = Arguments.createMap();
        getInstance().sendCmdRespEventType(writableMap,GOBACK_RN);
        Activity mainActivity = ActivityTaskManager.getInstance().getMainActivity();
        if(mainActivity != null) {
            activity.startActivity(new Intent(activity,mainActivity.getClass()));
        }
    }

    /**
     * 视频文件转换
     * */
    @ReactMethod
    public void startConvert(ReadableMap data) {
        String sourceFileFormate = ".dav";
        if(data.hasKey("sourceFileFormate")) {
            sourceFileFormate = data.getString("sourceFileFormate");
        }
        String dstFilePath = "";
        if(data.hasKey("dstFilePath")) {
            dstFilePath = data.getString("dstFilePath");
        }
        String sourceFilePath = "";
        if(data.hasKey("sourceFilePath")) {
            sourceFilePath = data.getString("sourceFilePath");
        }

        boolean sourceFileExists = new File(sourceFilePath).exists();
        DHTraceLogger.INSTANCE.debug("GalteDex_TAG", "sourceFileFormate:"+sourceFileFormate+",dstFilePath:"+dstFilePath+",sourceExists:"+sourceFileExists+",sourceFilePath:"+sourceFilePath);
        if(!sourceFileExists || new File(sourceFilePath).length() <= 0 || TextUtils.isEmpty(dstFilePath) || TextUtils.isEmpty(sourceFilePath)) {
            VideoConvertUtils.INSTANCE.sendCmdRespEvent(reactContext, 3, sourceFilePath,  dstFilePath,0);
            return;
        } else {
            // Copies into final locals because the lambda below can capture only effectively final
            // variables, and the three strings are reassigned above.
            final String sourceFileFormateFinal = sourceFileFormate;
            final String dstFilePathFinal = dstFilePath;
            final String sourceFilePathFinal = sourceFilePath;
            ThreadPool.submit(() -> {
                VideoConvertUtils.INSTANCE.startConvert(reactContext, sourceFileFormateFinal, dstFilePathFinal, sourceFilePathFinal);
            });
        }
    }

    @ReactMethod
    public void cancelConvert() {
        // Stopping also runs on the pool, so it waits behind any task already queued there.
        ThreadPool.submit(() -> {
            VideoConvertUtils.INSTANCE.stopConvert();
        });
    }

    /**
     * Returns the path of a config file under the given folder, copying it from assets once if it
     * is missing. An existing file is reused untouched. On a copy, lines are rewritten with "\r\n"
     * endings. On IOException the partial file is deleted, so the final exists check returns null
     * rather than a half-written path. A null context returns null at once.
     */
    static String configAudioFrameworkParam(Context context, String audioProcessConfigFilePath, String fileName) {
        if (context == null) {return null;}
        File pcfgFile = new File(audioProcessConfigFilePath + "/" + fileName);
        if (pcfgFile.exists()) {
            return pcfgFile.getAbsolutePath();
        }
        try {
            InputStreamReader isr = new InputStreamReader(context.getAssets().open(fileName));
            BufferedReader br = new BufferedReader(isr);
            String str;
            pcfgFile.createNewFile();
            FileWriter fw = new FileWriter(pcfgFile);
            while ((str = br.readLine()) != null) {
                fw.write(str + "\r\n");
            }
            fw.flush();
            fw.close();
            br.close();
            isr.close();
        } catch (IOException e) {
            e.printStackTrace();
            pcfgFile.delete();
        }
        if (pcfgFile.exists()) {
            return pcfgFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Recursively adds a file or folder tree to an open zip stream. Each directory level appends
     * its name and "/" to the prefix, so zipping folder "logfile" with prefix "" creates entries
     * such as "logfile/a.log" and "logfile/sub/b.log". Files are copied in 1 KB chunks. The caller
     * owns zipOut and closes it.
     */
    public void addFolderToZip(File folder, String parentFolder, ZipOutputStream zipOut) throws IOException {
        if (folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                addFolderToZip(file, parentFolder + folder.getName() + "/", zipOut);
            }
        } else {
            byte[] buffer = new byte[1024];
            FileInputStream fis;
            try (FileInputStream return_fis = new FileInputStream(folder) ){
                fis = return_fis;
                ZipEntry zipEntry = new ZipEntry(parentFolder + folder.getName());
                zipOut.putNextEntry(zipEntry);
                int len;
                while ((len = fis.read(buffer)) > 0) {
                    zipOut.write(buffer, 0, len);
                }
            }
        }
    }

    @ReactMethod
    public void zipMobileLogFileSwitch(String sourceURL, String targetURL, Callback callback) {
        try{
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(targetURL))) {
                File sourceFolder = new File(sourceURL);
                addFolderToZip(sourceFolder, "", zos);
                zos.close();
            } catch ( IOException e) {
                callback.invoke(false);
                return;
            }
            callback.invoke(true);
        }catch (Exception e){

        }
    }

    @ReactMethod
    public void setEquipmentTestLog(String value){
        // Stores the flag that initFile reads on its next call. Only "YES" enables file and
        // console logging, so a change takes effect the next time initFile runs.
        PreferencesMMKVHelper.set("equipmentTestLogKey",value);
    }
    @ReactMethod
    public void getEquipmentTestLog(Callback callback){
        // Returns the stored flag, or "NO" when it has never been set.
        callback.invoke(PreferencesMMKVHelper.get("equipmentTestLogKey", PreferencesMMKVHelper.get("equipmentTestLogKey", "NO")));
    }

    @ReactMethod
    public void getCurrentEnv(Callback callback) {
        String env = Business.host2Type(LoginConfigs.host);
        if (env == null) {
            return;
        }
        String lcEnv = LoginConfigs.host;
        String syEnv = "";
        String syEnvName = "";
        String paasEnv = "paas-gateway.example";
        String compileTime = ApkUtils.Companion.getApkCompileTime(reactContext);
        if (env.equals(HostConfig.SERVICE_TYPE_TC_PASS)) {
            syEnv = HostConfig.host_paas;
            syEnvName = "集成环境";
            paasEnv = "203.0.113.10";
        } else if (env.equals(HostConfig.SERVICE_TYPE_DEV_PASS)) {
            syEnv = HostConfig.host_paas_dev;
            syEnvName = "开发环境";
            paasEnv = "203.0.113.20";
        } else if (env.equals(HostConfig.SERVICE_TYPE_RELEASE)) {
            syEnv = HostConfig.host_paas_release;
            syEnvName = "线上Release环境";
        }else if(env.equals(HostConfig.SERVICE_TYPE_HEALTH)){
            syEnv = HostConfig.host_paas;
            syEnvName = "集成环境";
            paasEnv = "203.0.113.10";
        } else {
            syEnv = HostConfig.host_paas_online;
            syEnvName = "线上环境";
        }

        WritableMap result = Arguments.createMap();
        result.putString("envName", syEnvName);
        result.putString("buildDate", compileTime);
        result.putString("appEnv", lcEnv);
        result.putString("middleEnv", syEnv);
        result.putString("paasEnv", paasEnv);
        if (callback != null) {
            callback.invoke(result);
        }
    }

    /**
     * Moves media from the public Downloads galteDex/mediaDir folder into the app's private files
     * dir: it copies first and deletes the source only afterwards. Failures are logged and not
     * rethrown.
     */
    private void movePicAndMovie(ReactApplicationContext reactContext) {
        try {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/galteDex/mediaDir";
            String filePath = reactContext.getFilesDir().getAbsolutePath()+"/galteDex/mediaDir";
            DHTraceLogger.INSTANCE.debug("406176", "RNReactNativeRouterModule === movePicAndMovie path:" + filePath);
            FileUploadUtil.Companion.copyDirectory(new File(path), new File(filePath));
            boolean deleteSuccess = FileUploadUtil.Companion.deleteDirectory(new File(path));
            DHTraceLogger.INSTANCE.debug("406176", "RNReactNativeRouterModule === movePicAndMovie deleteDirectory:" + deleteSuccess);
        }catch (Exception e){
            DHTraceLogger.INSTANCE.debug("406176", "RNReactNativeRouterModule === movePicAndMovie 异常了:" + e);
        }

    }

    /**
     * 向 RN 发送任意事件（事件名即 eventType）；React 上下文未建立时不发送
     */
    public void sendEventType(WritableMap params, String eventType) {
        if(reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventType, params);
        }
    }
}
