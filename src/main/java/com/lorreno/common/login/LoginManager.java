/*
 * Keeps all state in concurrent maps keyed by device serial: the device JSON as added, the last
 * reported login result, live login handles and P2P server addresses. getNetSDKHandler is the only
 * call that creates a handle, using the app's INetsdkLogin and the address stored by addDevices;
 * that handle is returned from cache until a disconnect, reconnect, connection change, negative
 * login result, device removal or unInit drops it. Status queries derive online/offline and link
 * type from whether a handle exists, and login results reach the listener on the calling thread.
 */
package com.lorreno.common.login;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.login.LoginListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device login manager of the open SDK. Keeps the devices the app adds (JSON arrays of
 * {"Sn","Psk","IP","Port",...}), the P2P servers it is given, the login results and handles, and
 * reports login results to its LoginListener. The P2P, relay and TUTK networks are the vendor's
 * native side and none is reachable here: P2P ports and OZ/TUTK handles are 0 ("none"); a device
 * is logged in only locally, through the INetsdkLogin the app sets.
 */
public class LoginManager {
    private static final String TAG = "LoginManager";
    /**
     * Login types passed to the listener and returned by getLinkType.
     */
    private static final int LOGIN_TYPE_P2P = 0;
    private static final int LOGIN_TYPE_NETSDK = 1;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile LoginManager sInstance;
    private static volatile String sCustomDns;

    /**
     * Serial to device object as added; its IP and Port feed local login and getDevState.
     */
    private final Map<String, JSONObject> mDevices = new ConcurrentHashMap<>();
    /**
     * Serial to the last value from notifyLoginResult; negative values are errors, read by
     * getErrNo and getDevLogInfo.
     */
    private final Map<String, Integer> mLoginResults = new ConcurrentHashMap<>();
    /**
     * Serial to local login handle; having an entry is what makes a device "online" and link type
     * 1.
     */
    private final Map<String, Long> mHandles = new ConcurrentHashMap<>();
    /**
     * Host to "host:port" for each P2P server given to init or addP2pSvr.
     */
    private final Map<String, String> mServers = new ConcurrentHashMap<>();
    private volatile LoginListener mListener;
    private volatile INetsdkLogin mNetsdkLogin;
    /**
     * A value of 0 or less means putDevices sets no limit.
     */
    private volatile int mMaxDeviceNum;
    /**
     * Set by init or initNetSDK and cleared by unInit; addP2pSvr refuses, and reConnectAll returns
     * false, while it is false.
     */
    private volatile boolean mInit;

    public static LoginManager getInstance() {
        if (sInstance == null) {
            synchronized (LoginManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginManager();
                }
            }
        }
        return sInstance;
    }

    /** Resolves a domain name to its first IP address, "" when it does not resolve. */
    public static String address2IpEx(String domain, boolean isKeepDns, String dnssvr, int timeoutMs) {
        // Goes through the system resolver; a failure of any kind is logged and returns "".
        try {
            return InetAddress.getByName(domain).getHostAddress();
        } catch (Exception e) {
            Logger.e(TAG, "address2IpEx " + domain + ": " + e.getMessage());
            return "";
        }
    }

    /** Whether a TCP connection to host:port opens within the timeout. */
    public static boolean connectingTest(String host, int port, boolean isp2p, String snorurl, int timeoutMs) {
        try (Socket socket = new Socket()) {
            // A timeout of 0 would make Socket.connect wait without limit, so values below 1
            // become 1 ms.
            socket.connect(new InetSocketAddress(host, port), Math.max(timeoutMs, 1));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setCustomDNS(String server, int timeoutMs) {
        sCustomDns = server;
        return true;
    }

    /** The MTU to use towards host:port (Ethernet's 1500), -1 when the host is not reachable. */
    public static int testMtu(String host, int port, int minTimeoutMs) {
        // A reachable host gives 1500, while a refused or timed-out connection gives -1.
        return connectingTest(host, port, false, "", minTimeoutMs) ? 1500 : -1;
    }

    /**
     * Replaces the server list with this one server; handles go only when clearAll is true, and
     * devices and results are kept.
     */
    public boolean init(String host, int port, String user, String pwd, boolean clearAll, int timeout, String rootCA) {
        if (clearAll) {
            mHandles.clear();
        }
        mServers.clear();
        // Stored as "host:port", e.g. host "a" and port 8800 give "a:8800".
        mServers.put(host, host + ":" + port);
        mInit = true;
        return true;
    }

    public boolean initP2PSeverAfterSDK(String host, int port, String user, String pwd, boolean clearAll, int timeout,
                                        String rootCA) {
        return init(host, port, user, pwd, clearAll, timeout, rootCA);
    }

    public boolean addP2pSvr(String host, int port, String user, String pwd, boolean clearAll, int timeout, String rootCA) {
        if (!mInit) {
            return false;
        }
        // Adds next to the existing servers; the same host again replaces its entry.
        mServers.put(host, host + ":" + port);
        return true;
    }

    public boolean initNetSDK() {
        mInit = true;
        return true;
    }

    public void setListener(LoginListener listener) {
        mListener = listener;
    }

    public void setNetSDKLogin(INetsdkLogin netsdkLogin) {
        mNetsdkLogin = netsdkLogin;
    }

    public int initTUTKP2P(int maxConnections) {
        return 0;
    }

    public int uninitTUTKP2P() {
        return 0;
    }

    public void setTUTKP2PLogPath(String path, int maxLogCount) {
        Logger.d(TAG, "setTUTKP2PLogPath " + path);
    }

    public void setLogLevel(int level) {
        Logger.d(TAG, "setLogLevel " + level);
    }

    public void setMaxDeviceNum(int maxDeviceNum) {
        mMaxDeviceNum = maxDeviceNum;
    }

    /** The OZ P2P service is not reachable here. */
    public boolean startOzP2P(String user) {
        return false;
    }

    public boolean addDevices(String arrayJson) {
        return putDevices(arrayJson);
    }

    public boolean addDevices_Memo(String arrayJson) {
        return putDevices(arrayJson);
    }

    /**
     * Adds or replaces devices by Sn, skipping entries that are not objects or lack an Sn. It
     * stops at the first new device beyond mMaxDeviceNum and returns false, with earlier entries
     * of the same array already stored; an unparsable array returns false and stores nothing.
     */
    private boolean putDevices(String arrayJson) {
        try {
            JSONArray array = new JSONArray(arrayJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject device = array.optJSONObject(i);
                if (device == null || device.optString("Sn").isEmpty()) {
                    continue;
                }
                // With a limit of 2 and two devices stored, re-adding a stored Sn still passes,
                // while a third Sn fails.
                if (mMaxDeviceNum > 0 && mDevices.size() >= mMaxDeviceNum && !mDevices.containsKey(device.optString("Sn"))) {
                    Logger.e(TAG, "addDevices: max device number " + mMaxDeviceNum + " reached");
                    return false;
                }
                mDevices.put(device.optString("Sn"), device);
            }
            return true;
        } catch (JSONException e) {
            Logger.e(TAG, "addDevices: " + e.getMessage());
            return false;
        }
    }

    /**
     * Login results and servers are kept; only devices and their handles go.
     */
    public void delAllDevices() {
        mDevices.clear();
        mHandles.clear();
    }

    /**
     * Accepts device objects or plain serial strings; each removal also drops the handle but keeps
     * the login result.
     */
    public boolean delDevices(String arrayJson) {
        try {
            JSONArray array = new JSONArray(arrayJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject device = array.optJSONObject(i);
                String sn = device == null ? array.optString(i) : device.optString("Sn");
                mDevices.remove(sn);
                mHandles.remove(sn);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Dropping every handle makes the next getNetSDKHandler log in again; the return value only
     * tells whether init has run.
     */
    public boolean reConnectAll() {
        mHandles.clear();
        return mInit;
    }

    public boolean disConnectAll() {
        mHandles.clear();
        return true;
    }

    /**
     * True only if a handle existed; the device itself stays added.
     */
    public boolean disConnectByDeviceId(String deviceId) {
        return mHandles.remove(deviceId) != null;
    }

    public boolean destroyNetSDKHandleByOZ(String deviceId) {
        return mHandles.remove(deviceId) != null;
    }

    /** {"SN":1,"SN2":-1,...}: whether the cached login of each device is still valid. */
    public void notifyLoginResult(String jsonStr) {
        // Each value is stored; a negative one also drops the handle and is passed to the
        // listener, while 0 or above is reported as success (0), all under the P2P login type.
        // E.g. {"A":1,"B":-3} reports A with 0 and B with -3 and drops B's handle.
        try {
            JSONObject results = new JSONObject(jsonStr);
            Iterator<String> keys = results.keys();
            while (keys.hasNext()) {
                String sn = keys.next();
                // A value that is not a number reads as 0, which counts as success.
                int result = results.optInt(sn);
                mLoginResults.put(sn, result);
                if (result < 0) {
                    mHandles.remove(sn);
                }
                report(LOGIN_TYPE_P2P, sn, result >= 0 ? 0 : result);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "notifyLoginResult: " + e.getMessage());
        }
    }

    /** The network changed: every login must be made again. */
    public void notifyConnectionChange() {
        mHandles.clear();
    }

    /** JSON of the given devices' (a JSON array of serials) login state. */
    public String getDevLogInfo(String arrJson) {
        // Unknown serials still appear, with added and login false and result 0; a string that is
        // not an array gives "{}".
        JSONObject info = new JSONObject();
        try {
            JSONArray array = new JSONArray(arrJson);
            for (int i = 0; i < array.length(); i++) {
                String sn = array.optString(i);
                JSONObject one = new JSONObject();
                one.put("added", mDevices.containsKey(sn));
                one.put("login", mHandles.containsKey(sn));
                // 0 when no result was ever reported for the serial.
                one.put("result", mLoginResults.containsKey(sn) ? mLoginResults.get(sn) : 0);
                info.put(sn, one);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "getDevLogInfo: " + e.getMessage());
        }
        return info.toString();
    }

    /** The last login error of the device, as text in result; returns the error number. */
    public int getErrNo(String deviceId, byte[] result, int[] expected) {
        Integer errNo = mLoginResults.get(deviceId);
        // A missing or non-negative result counts as no error, 0.
        int value = errNo == null || errNo >= 0 ? 0 : errNo;
        // The decimal number as text, e.g. -3 becomes the two bytes of "-3".
        byte[] text = String.valueOf(value).getBytes();
        // Copied only when it fits both the caller's stated capacity expected[0] and the array,
        // and expected[0] then becomes the length written; no terminator is added.
        if (result != null && expected != null && text.length <= Math.min(expected[0], result.length)) {
            System.arraycopy(text, 0, result, 0, text.length);
            expected[0] = text.length;
        }
        return value;
    }

    /** 1 for a device logged in locally, 0 (P2P) otherwise. */
    public int getLinkType(String deviceId, int channel) {
        // Depends only on the handle; channel does not change the answer.
        return mHandles.containsKey(deviceId) ? LOGIN_TYPE_NETSDK : LOGIN_TYPE_P2P;
    }

    /** 0 with the state ("online"/"offline") in devStatus and the device port in port[0]; -1 for an unknown device. */
    public int getDevState(String deviceId, boolean isRelay, byte[] devStatus, int[] port) {
        // Returns -1 only for serials never added; an added device without a handle reads
        // "offline".
        JSONObject device = mDevices.get(deviceId);
        if (device == null) {
            return -1;
        }
        byte[] state = (mHandles.containsKey(deviceId) ? "online" : "offline").getBytes();
        // Written without a terminator and only when it fits; a buffer that is too short is left
        // as is while 0 is still returned.
        if (devStatus != null && state.length <= devStatus.length) {
            System.arraycopy(state, 0, devStatus, 0, state.length);
        }
        if (port != null && port.length > 0) {
            // 0 when the device JSON has no Port.
            port[0] = device.optInt("Port");
        }
        return 0;
    }

    public int getP2PPort(String devJson, int vLevel) {
        return 0;
    }

    public int getP2PPort(String devId, int vLevel, int channel) {
        return 0;
    }

    public String getP2PDeviceInfo(String devId, int vLevel) {
        return null;
    }

    public long getNetSDKHandleByOZ(String sn, String account, String pwd, String ip, int port, int streamType, String channel) {
        return 0;
    }

    public int getNetSDKHandlerByTUTK(String sn, String account, String pwd, int streamType, int localTimeout,
                                      int localInterval, String rootCA) {
        return 0;
    }

    /**
     * Logs a device in locally: sdkParam is {"Sn","Type","Port","User","Pwd"}; the address comes
     * from the device as added. The handle is kept until the device is disconnected.
     */
    public long getNetSDKHandler(String sdkParam, boolean needRelay, int vLevel) {
        String sn;
        String user;
        String pwd;
        try {
            JSONObject param = new JSONObject(sdkParam);
            sn = param.optString("Sn");
            user = param.optString("User");
            pwd = param.optString("Pwd");
        } catch (JSONException e) {
            // Unparsable parameters return 0 without any listener report.
            return 0;
        }
        // A cached handle is returned with no new login or report, even if User or Pwd differ from
        // the first login.
        Long cached = mHandles.get(sn);
        if (cached != null) {
            return cached;
        }
        JSONObject device = mDevices.get(sn);
        // Read once into a local so that a concurrent setNetSDKLogin cannot change it between the
        // check and the call.
        INetsdkLogin netsdkLogin = mNetsdkLogin;
        long handle = 0;
        // Login is tried only for an added device with a non-empty IP while an INetsdkLogin is
        // set; otherwise the handle stays 0 and a failure is reported.
        if (device != null && netsdkLogin != null && !device.optString("IP").isEmpty()) {
            handle = netsdkLogin.netsdkLogin(sn, device.optString("IP"), device.optInt("Port"), user, pwd);
        }
        // 0 means failure and is not cached, so the next call tries the login again.
        if (handle != 0) {
            mHandles.put(sn, handle);
        }
        // Reported under the local login type, with 0 on success and -1 on failure.
        report(LOGIN_TYPE_NETSDK, sn, handle != 0 ? 0 : -1);
        return handle;
    }

    /**
     * Everything is cleared except the listener, the INetsdkLogin and the device limit.
     */
    public void unInit() {
        mInit = false;
        mDevices.clear();
        mHandles.clear();
        mLoginResults.clear();
        mServers.clear();
    }

    private void report(int loginType, String deviceId, int errorCode) {
        // Copied to a local so that a concurrent setListener(null) cannot slip in between the
        // check and the call; the listener runs on the caller's thread.
        LoginListener listener = mListener;
        if (listener != null) {
            listener.onLoginResult(loginType, deviceId, errorCode);
        }
    }
}
