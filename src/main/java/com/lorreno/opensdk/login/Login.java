/*
 * Wraps a shared login manager, a shared report manager and a per-instance business object behind
 * one lazily built singleton, and forwards most calls to them. Initialisation sets two flags, one
 * for the login side and one for the reporting side. Many device, port and handle calls return
 * false, 0 or null until the login flag is set, and the reporting calls wait for the report flag
 * in the same way. Server addresses are either passed in or fetched on a background thread through
 * the business object's REST config, which then runs the same init paths. uninit releases both
 * managers, the REST API, the business object and all listener subscriptions.
 */
package com.lorreno.opensdk.login;

import android.text.TextUtils;

import com.lorreno.common.business.BusinessManager;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.INetsdkLogin;
import com.lorreno.common.login.LoginManager;
import com.lorreno.common.login.ReportManager;
import com.lorreno.opensdk.LCOpenSDK_RestApiParameter;
import com.lorreno.opensdk.LCOpenSDK_Utils;
import com.lorreno.opensdk.api.RestApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login {
    // 登录管理模块
    private LoginManager mLoginMgr = null;
    // 上报服务模块
    private ReportManager mReporterMgr = null;
    /**
     * Owned by this Login instance and created with an empty business name. It serves the REST
     * server-config lookups and is destroyed in uninit.
     */
    private BusinessManager mBusiness = null;

    /**
     * Set by initNetSDK, initP2PSeverAfterSDK and initLoginMgr, and never reset anywhere in this
     * class, not even by uninit. Most login-side calls check it before forwarding.
     */
    private boolean isInitLoginMgr = false;
    /**
     * Written from the background thread started by initReporterMgr() and read on caller threads,
     * so it is volatile to make that write visible. Like the login flag, nothing here sets it back
     * to false.
     */
    private volatile boolean isInitReportMgr = false;
    private static final String TAG = "LCOpenSDK Login";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor has finished.
     */
    private static volatile Login sInstance = null; // 单例

    /**
     * Private so that getInstance is the only way to build an instance. Each construction creates
     * and registers a new BusinessManager.
     */
    private Login() {
        mLoginMgr = LoginManager.getInstance();
        mReporterMgr = ReportManager.getInstance();
        mBusiness = new BusinessManager();
        mBusiness.createBusiness("");
    }

    /**
     * Only drops the reference and releases nothing, so call uninit first if the managers should
     * be shut down. The next getInstance builds a fresh Login with a new BusinessManager.
     */
    public static void clearInstance() {
        sInstance = null;
    }

    /**
     * The first null check avoids locking once an instance exists. The second check, taken under
     * the class lock, stops two racing threads from each constructing one.
     */
    public static Login getInstance() {
        if (null == sInstance) {
            synchronized (Login.class) {
                if (null == sInstance) {
                    sInstance = new Login();
                }
            }
        }
        return sInstance;
    }

    private void uninitLoginMgr() {
        mLoginMgr.unInit();
    }

    private void uninitReporterMgr() {
        mReporterMgr.unInit();
    }

    public void setNetSDKLogin(INetsdkLogin netsdkLogin) {
        mLoginMgr.setNetSDKLogin(netsdkLogin);
    }

    public int initTUTKP2P(int maxc) {
        return mLoginMgr.initTUTKP2P(maxc);
    }

    public int uninitTUTKP2P() {
        return mLoginMgr.uninitTUTKP2P();
    }

    public void setTUTKP2PLogPath(String logPath, int maxLogCount) {
        Logger.d(TAG, "setTUTKP2PLogPath path:" + logPath
                + ",maxSize:" + maxLogCount);
        mLoginMgr.setTUTKP2PLogPath(logPath, maxLogCount);
    }

    /**
     * @param maxCount 设设备管理模块最大管理设备数目
     */
    public void setMaxDeviceNum(int maxCount) {
        // Silently ignored until one of the login init paths has succeeded.
        if (!isInitLoginMgr) return;
        mLoginMgr.setMaxDeviceNum(maxCount);
    }

    public boolean startOzP2P(String userName) {
        return mLoginMgr.startOzP2P(userName);
    }

    /**
     * @param svrHostAddr p2p服务器
     * @param svrPort     p2p服务器端口
     * @param pssHostAddr pss服务器
     * @param pssPort     pss服务器端口
     * @param user        用户名
     * @param pwd         密码
     */
    public void init(String svrHostAddr, int svrPort,
                     String pssHostAddr, int pssPort,
                     String user, String pwd, boolean clearAllPreSet,
                     int timeOut, String rootCA) {
        // Initialises login first, then reporting with type 0 and a 3000 timeout. Both return
        // codes are discarded, so an empty PSS host or a port of 0 or less only logs an error and
        // leaves reporting off.
        initLoginMgr(svrHostAddr, svrPort, user, pwd, clearAllPreSet, timeOut, rootCA);
        initReporterMgr(pssHostAddr, pssPort, 0, 3000);
    }

    /**
     * 本地登录
     */
    public boolean initNetSDK() {
        // Marks login as initialised on success but, unlike initP2PSeverAfterSDK and initLoginMgr,
        // registers no LoginListener.
        if (!mLoginMgr.initNetSDK()) {
            Logger.e(TAG, "initNetSDK failed.");
            return false;
        }
        isInitLoginMgr = true;
        return true;
    }

    /**
     * sdk init after initP2P
     *
     * @param svrHostAddr ozutong server host
     * @param svrPort     ozutong serrver port
     * @param user        account user
     * @param pwd         account pwd
     */
    public boolean initP2PSeverAfterSDK(String svrHostAddr, int svrPort,
                              String user, String pwd, boolean clearAllPreSet,
                              int timeOut, String rootCA) {
        Logger.d(TAG, "initP2PSeverAfterSDK.");
        if (!mLoginMgr.initP2PSeverAfterSDK(svrHostAddr, svrPort, user, pwd, clearAllPreSet, timeOut, rootCA)) {
            Logger.d(TAG, "initP2PSeverAfterSDK failed");
            return false;
        }
        // The listener is registered only after the login manager accepts the server settings, and
        // the flag is set after that.
        mLoginMgr.setListener(LoginListener.getInstance());
        isInitLoginMgr = true;
        return true;
    }


    /**
     * Returns at once. The config lookup and init happen on a new thread, so callers learn of
     * completion only through the init flags or the listener.
     */
    public void initWithoutSrv(final String user, final String pwd, final boolean clearAll) {
        // 获取sdk 服务器地址
        Thread requestServer = new Thread(new Runnable() {
            @Override
            public void run() {
                RestApiConfig config = LCOpenSDK_RestApiParameter.getConfig();
                mBusiness.initRestApi(config);
                String p2HostAddr = "";
                int p2pPort = 0;
                String pssHostAddr = "";
                int pssPort = 0;
                // Config type 0 supplies both the P2P and the PSS endpoints.
                ServerInfo info = mBusiness.getServerConfig(0, "");
                // On a missing or non-OK reply, init still runs with empty hosts and port 0. The
                // login manager then receives an empty address, and initReporterMgr rejects the
                // PSS pair.
                if (info == null || !info.code.equals("OK")) {
                    Logger.d(TAG, "GetServerConfig failed");
                } else {
                    p2HostAddr = info.p2pHost;
                    p2pPort = info.p2pPort;
                    pssHostAddr = info.pssHost;
                    pssPort = info.pssPort;
                }
                // A timeout of -1 and an empty rootCA are passed to the login manager unchanged.
                init(p2HostAddr, p2pPort, pssHostAddr, pssPort, user, pwd, clearAll, -1 , "");
            }
        });
        requestServer.start();
    }

    /**
     * init loginmanager
     *
     * @param clearAll    是否需要清除nat预打洞信息，对于某些需要跨子网访问的网络，需要清除原有的预打洞信息，重新设置nat信息
     */
    public int initLoginMgr(String svrHostAddr, int svrPort, String user, String pwd, boolean clearAll, int timeOut, String rootCA) {
        // Returns 0 on success and -1 when the login manager rejects the settings. The flag and
        // listener are left untouched on failure.
        Logger.d(TAG, "init loginMgr");
        if (!mLoginMgr.init(svrHostAddr, svrPort, user, pwd, clearAll, timeOut, rootCA)) {
            Logger.d(TAG, "init loginMgr failed");
            return -1;
        }
        mLoginMgr.setListener(LoginListener.getInstance());
        isInitLoginMgr = true;

        return 0;
    }

    public int addP2pSvr(String svrHostAddr, int svrPort, String user, String pwd, boolean clearAll, int timeOut, String rootCA) {
        Logger.d(TAG, "init loginMgr");
        // Adds a further P2P server, so it requires a successful login init first and returns -1
        // otherwise.
        if (!isInitLoginMgr) return -1;
        if (!mLoginMgr.addP2pSvr(svrHostAddr, svrPort, user, pwd, clearAll, timeOut, rootCA)) {
            Logger.d(TAG, "addP2pSvr loginMgr failed");
            return -1;
        }
        return 0;
    }

    public int initReporterMgr(String svrHostAddr, int svrPort, int type, int timeOut) {
        Logger.d(TAG, "init ReporterMgr");
        // Rejects a null or empty host and any port of 0 or less before touching the manager.
        if (TextUtils.isEmpty(svrHostAddr) || svrPort <= 0) {
            Logger.e(TAG, "init ReporterMgr failed, param illegal");
            return -1;
        }
        // When called again, this tears down the previous reporter session before starting a new
        // one.
        if (isInitReportMgr) {
            mReporterMgr.unInit();
        }
        // The char cast keeps the low 16 bits, so every valid port from 1 to 65535 passes
        // unchanged, for example 8000 stays 8000.
        mReporterMgr.init(svrHostAddr, (char)svrPort, type, timeOut);
        isInitReportMgr = true;
        return 0;
    }


    public void initReporterMgr() {
        Logger.d(TAG, "initReporterMgr");
        // Runs on a new thread and returns immediately. getStreamMode relies on this to start
        // reporting lazily.
        Thread requestReportServer = new Thread(new Runnable() {
            @Override
            public void run() {
                RestApiConfig config = LCOpenSDK_RestApiParameter.getConfig();
                mBusiness.initRestApi(config);
                ServerInfo info = mBusiness.getServerConfig(2, "");
                // Gives up when the reply is missing or not OK, when its pssHost is empty, or when
                // reporting was already set up, so repeated triggers do not reinitialise it.
                if (info == null || !info.code.equals("OK") || info.pssHost.isEmpty() || isInitReportMgr) {
                    Logger.e(TAG, "initReporterMgr failed");
                    return;
                }
                Logger.d(TAG, "Login initReporterMgr" + info.p2pHost + info.p2pPort);
                // This path uses type 1 with a 3000 timeout, while init uses type 0.
                mReporterMgr.init(info.p2pHost, (char) info.p2pPort, 1, 3000);
                isInitReportMgr = true;
            }
        });
        requestReportServer.start();
    }

    /**
     * 增加设备管理 格式："[{\"Sn\":\"nvry\",\"Psk\":\"abcd\",\"IP\":\"127.0.0.1\",\"Port\":2000}]"
     */
    public boolean addDevices(String arrayJson) {
        if (!isInitLoginMgr) return false;
        boolean result = mLoginMgr.addDevices(arrayJson);
        // The return value reflects only the login manager's result. The serial list is sent to
        // the reporter only when reporting is up, and failures there are not surfaced.
        if (isInitReportMgr) {
            mReporterMgr.addDeviceInfo(createReporterDeviceJson(arrayJson));
        }
        return result;
    }

    /**
     * Unlike addDevices, this never informs the reporter.
     */
    public boolean addDevices_Memo(String arrayJson) {
        if (!isInitLoginMgr) return false;
        return mLoginMgr.addDevices_Memo(arrayJson);

    }

    public void delAllDevices() {
        if (!isInitLoginMgr) return;
        mLoginMgr.delAllDevices();
    }

    /**
     * 删除设备 格式："[{\"Sn\":\"nvry\",\"Psk\":\"abcd\",\"IP\":\"127.0.0.1\",\"Port\":2000}]"
     */
    public boolean delDevices(String arrayJson) {
        if (!isInitLoginMgr) return false;
        return mLoginMgr.delDevices(arrayJson);
    }

    public boolean reConnectAll() {
        if (!isInitLoginMgr) return false;
        return mLoginMgr.reConnectAll();
    }

    /**
     * This call and a few others below forward without checking the login flag.
     */
    public boolean destroyNetSDKHandleByOZ(String deviceId) {
        return mLoginMgr.destroyNetSDKHandleByOZ(deviceId);
    }

    /**
     * 退出所有设备
     */
    public boolean disConnectAll() {
        if (!isInitLoginMgr) return false;
        return mLoginMgr.disConnectAll();
    }

    /**
     * 退出设备
     */
    public boolean disConnectByDeviceId(String deviceId) {
        return mLoginMgr.disConnectByDeviceId(deviceId);
    }

    /**
     * 设置登陆结果，缓存结果是否有效
     * {"DECODER_304633":1,"DECODER_1166444":-1,...}
     */
    public void notifyLoginResult(String jsonStr) {
        mLoginMgr.notifyLoginResult(jsonStr);
    }

    public void notifyConnectionChange() {
        mLoginMgr.notifyConnectionChange();
    }

    /**
     * 设置上报服务器clientID
     */
    public void setClientId(String clientId) {
        // Goes to the static ReportService rather than the report manager, so it works whether or
        // not reporting is initialised.
        ReportService.setClientId(clientId);
    }

    /**
     * 获取记录设备日志信息
     */
    public String getDevLogInfo(String arrJson) {
        return mLoginMgr.getDevLogInfo(arrJson);
    }

    public int getErrNo(String decId, byte[] result, int[] expected) {
        return mLoginMgr.getErrNo(decId, result, expected);
    }

    public int getLinkType(String deviceId, int channel) {
        return mLoginMgr.getLinkType(deviceId, channel);
    }

    /**
     *
     * @param deviceId         设备sn
     * @param isRelay          是否中转
     * @param devStatus        设备状态
     * @param port             设备端口
     * @return                 0 成功 -1 失败
     */
    public int getDevState(String deviceId, boolean isRelay, byte[] devStatus, int[] port) {
        return mLoginMgr.getDevState(deviceId, isRelay, devStatus, port);
    }

    /**
     * 获取P2P端口
     */
    public int getP2PPort(String devId, int vLevel, long key) {
        // Builds a Type 1 request with port 0 and empty credentials. For devId "abc" the string is
        // {"Sn":"abc","Type":1,"Port":0,"User":"","Pwd":""}. The key-tagged log lines before and
        // after the call bracket its duration in milliseconds.
        if (!isInitLoginMgr) return 0;
        Logger.d(TAG, "LOG_PLAY_STEP" + key + "_P2P_GetUrlBegin_" + System.currentTimeMillis());
        StringBuilder strBuffer = new StringBuilder();
        strBuffer.append("{\"Sn\":" + "\"" + devId + "\",");
        strBuffer.append("\"Type\":" + 1 + ",");
        strBuffer.append("\"Port\":" + 0 + ",");
        strBuffer.append("\"User\":\"\",");
        strBuffer.append("\"Pwd\":\"\"}");
        Logger.d(TAG, "getP2pPort" + strBuffer.toString());
        int ret = mLoginMgr.getP2PPort(strBuffer.toString(), vLevel);
        Logger.d(TAG, "LOG_PLAY_STEP" + key + "_P2P_GetUrlEnd_" + System.currentTimeMillis());
        return ret;
    }

    /**
     * 获取P2P端口
     */
    public int getP2PPort(String devId, int vLevel) {
        // Unlike the keyed overload, this passes devId to the manager directly without wrapping it
        // in JSON.
        if (!isInitLoginMgr) return 0;
        return mLoginMgr.getP2PPort(devId, vLevel);
    }

    /**
     * 获取P2P设备信息
     */
    public String getP2PDeviceInfo(String devId, int vLevel) {
        if (!isInitLoginMgr) return null;
        Logger.d(TAG, "getP2pPort" + devId);
        return mLoginMgr.getP2PDeviceInfo(devId, vLevel);
    }


    public int getP2PPort(String devId, int vLevel, int channel) {
        if (!isInitLoginMgr) return 0;
        Logger.d(TAG, "getP2pPort" + devId);
        return mLoginMgr.getP2PPort(devId, vLevel, channel);
    }

    /**
     * @param devId    设备序列号
     * @param chanId   通道号
     * @param type     码流类型
     * @return 流类型，上报模块未初始化时返回 -1
     */
    public int getStreamMode(String devId, int chanId, int type) {
        // When reporting is not ready, this starts the asynchronous setup and returns -1 at once.
        // Only a later call can reach the manager.
        if (!isInitReportMgr) {
            initReporterMgr();
            return -1;
        }
        Integer code = new Integer(-1);
        ReportManager.getInstance().getStreamMode(devId, chanId, type, code);
        Logger.d(TAG, "getStreamMode" + code);
        return code;
    }

    /**
     * @param devId    设备序列号
     * @param account  设备账号
     * @param pwd      设备密码
     * @param vLevel   视频等级
     * @param key      日志跟踪
     * @return 句柄，未初始化时返回 0
     */
    public long getNetSDKHandler(String devId, String account, String pwd, int vLevel, long key) {
        // Returns 0 until login init has succeeded.
        if (!isInitLoginMgr) {
            Logger.d(TAG, "loginMgr has not been initialized yet.");
            return 0;
        }
        Logger.d(TAG, "LOG_PLAY_STEP" + key + "_NETSDK_GetUrlBegin_" + System.currentTimeMillis());
        // Builds a Type 0 request that carries the device credentials. For devId "abc", account
        // "admin" and pwd "p" it produces {"Sn":"abc","Type":0,"Port":0,"User":"admin","Pwd":"p"}.
        // Relay is always false on this path.
        StringBuilder strBuffer = new StringBuilder();
        strBuffer.append("{\"Sn\":" + "\"" + devId + "\",");
        strBuffer.append("\"Type\":" + 0 + ",");
        strBuffer.append("\"Port\":" + 0 + ",");
        strBuffer.append("\"User\":\"" + account + "\",");
        strBuffer.append("\"Pwd\":\"" + pwd + "\"}");
        // The logged copy passes through removeSensitiveOfString with the listed key names. The
        // unmasked string goes only to the manager.
        Logger.d(TAG, "getNetSDKHandler" + LCOpenSDK_Utils.removeSensitiveOfString(strBuffer.toString(),
                new String[] {"Pwd", "psk", "pwd", "AK", "SK"}));
        long result = mLoginMgr.getNetSDKHandler(strBuffer.toString(), false, vLevel);
        Logger.d(TAG, "LOG_PLAY_STEP" + key + "_NETSDK_GetUrlEnd_" + System.currentTimeMillis());
        return result;
    }

    public long getNetSDKHandleByOZ(String sn, String account, String pwd, String ip, int port, int streamType, String channel) {
        return mLoginMgr.getNetSDKHandleByOZ(sn, account, pwd, ip, port, streamType, channel);
    }

    public int getNetSDKHandlerByTUTK(String sn, String account, String pwd, int streamType, int localTimeout, int localInterval, String rootCA) {
        return mLoginMgr.getNetSDKHandlerByTUTK(sn, account, pwd, streamType, localTimeout, localInterval, rootCA);
    }

    /**
     * @param sdkParam         设备参数json
     * @param needRelay        是否需要转发
     * @param vLevel           视频等级 0 标清 2高清
     * @return                 句柄，未初始化时返回 0
     */
    public long getNetSDKHandler(String sdkParam, boolean needRelay, int vLevel) {
        // This overload takes the caller's JSON as is and lets the caller choose relay.
        if (!isInitLoginMgr) {
            Logger.e(TAG, "loginMgr not init yet!");
            return 0;
        }
        Logger.d(TAG, "getNetSDKHandler" + LCOpenSDK_Utils.removeSensitiveOfString(sdkParam,
                new String[] {"Pwd", "psk", "pwd", "AK", "SK"}));
        long result = mLoginMgr.getNetSDKHandler(sdkParam, needRelay, vLevel);
        return result;
    }

    /**
     * 上报客户端主动拉流请求
     */
    public boolean reportPullStream(String devId, String sessionId, int status, int channelId, Integer streamType) {
        // Returns false without reporting when reporting is not initialised.
        if (!isInitReportMgr) return false;
        Logger.d(TAG, "reportPullStream" + devId + sessionId + status + channelId + streamType);
        return mReporterMgr.reportPullStream(devId, sessionId, status, channelId, streamType);
    }

    /**
     * 上报客户端主动停流请求
     */
    public boolean reportStopPullStream(String devId, String sessionId, int status, int channelId) {
        if (!isInitReportMgr) return false;
        Logger.d(TAG, "reportStopPullStream");
        return mReporterMgr.reportStopPullStream(devId, sessionId, status, channelId);
    }

    /**
     * 生成上报用的设备序列号列表
     */
    private String createReporterDeviceJson(String arrJson) {
        // Reduces the device array to a JSON array of its Sn strings. For example,
        // [{"Sn":"a"},{"Sn":"b"}] becomes ["a","b"], and an entry without Sn contributes "".
        if (arrJson == null) {
            Logger.d(TAG, "create ReporterDeviceJson error ");
            return null;
        }
        StringBuilder devicesStr = new StringBuilder();
        devicesStr.append("[");
        // If the input is not a JSON array, the exception is printed and the result falls back to
        // "[]".
        try {
            JSONArray strArray = new JSONArray(arrJson);
            for (int i = 0; i < strArray.length(); i ++) {
                JSONObject object = strArray.optJSONObject(i);
                devicesStr.append("\"" + object.optString("Sn") + "\",");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every entry is appended with a trailing comma, so the last comma is the one after the
        // final entry. Removing it keeps the array valid, and an empty input yields "[]".
        int index = devicesStr.lastIndexOf(",");
        if (index != -1) {
            devicesStr.deleteCharAt(index);
        }
        devicesStr.append("]");
        Logger.d(TAG, "create ReporterDeviceJson " + devicesStr.toString());
        return devicesStr.toString();
    }

    /**
     * 释放所有模块
     */
    public void uninit() {
        // Releases the login manager, then reporting, then the REST API and the business object,
        // then all listener subscriptions. The init flags and the singleton reference are left as
        // they were.
        uninitLoginMgr();
        uninitReporterMgr();
        mBusiness.uninitRestApi();
        mBusiness.destroyObject();
        LoginListener.getInstance().unSubscribeAll();
    }
}
