/*
 * Gives one shared entry point for login, device list, P2P server setup and device-handle calls,
 * writing a log line and then passing nearly every call to a Login instance taken in the
 * constructor. The static helpers address2IpEx, connectingTest, setCustomDNS and testMtu go
 * straight to LoginManager's static methods and need no instance. The static initializer runs
 * Loader.init before any member is used, so the native libraries are loaded first. Besides Login,
 * the manager holds a BusinessManager, used only for the non-cached handle path, and a relay flag
 * recorded by the three P2P server setup methods.
 */
package com.lorreno.opensdk;

import com.lorreno.common.business.BusinessManager;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.listener.LoginListenerAdapter;
import com.lorreno.opensdk.listener.NetsdkLoginAdapt;
import com.lorreno.opensdk.login.Login;
import com.lorreno.opensdk.login.LoginListener;
import com.lorreno.opensdk.media.RunnableRest;
import com.lorreno.opensdk.utils.Utils;

public class LCOpenSDK_LoginManager
{
    public static final String TAG = "LCOpenSDK_LoginManager";
    /**
     * Each manager builds its own BusinessManager; the constructor calls createBusiness("") on it,
     * and only getNetSDKHandler with useClient false reads it afterwards.
     */
    private BusinessManager mBusiness = new BusinessManager();
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built manager once another
     * thread has published it.
     */
    private static volatile LCOpenSDK_LoginManager sInstance;

    static
    {
        // Loader.init has an empty body; the call only forces Loader's static block to run, and if
        // a native library fails to load, that throwable makes this class's initialization fail
        // too.
        Loader.init();
    }

    private Login mLogin;

    /**
     * False until addP2pSvr, initP2PSeverAfterSDK or initP2pSvrWithHost copies its isReset
     * argument here; only isRelay reads it.
     */
    private boolean mIsRelay;

    private LCOpenSDK_LoginManager()
    {
        Logger.d(TAG, "new LCOpenSDK_LoginManager");
        // The Login singleton is captured once, so this manager keeps using that object even if
        // Login.clearInstance is called later.
        mLogin = Login.getInstance();
        mBusiness.createBusiness("");
    }

    public static String address2IpEx(String domain, boolean isKeepDns, String dnssvr, int timeoutMs)
    {
        Logger.d(TAG, "address2IpEx domain:" + domain);
        return LoginManager.address2IpEx(domain, isKeepDns, dnssvr, timeoutMs);
    }

    /**
     * Not synchronized; after this, the next getInstance builds a new manager, which takes
     * whatever Login.getInstance returns at that point, while callers still holding the old
     * manager keep the old objects.
     */
    public static void clearInstance()
    {
        sInstance = null;
        Login.clearInstance();
    }

    public static boolean connectingTest(String host, int port, boolean isp2p, String snorurl, int timeoutMs)
    {
        Logger.d(TAG, "connectingTest domainName:" + host + ",port:" + port + ",dnssvr:" + snorurl);
        return LoginManager.connectingTest(host, port, isp2p, snorurl, timeoutMs);
    }

    public static LCOpenSDK_LoginManager getInstance()
    {
        if (sInstance == null)
        {
            // Locks on Login.class, and the second null check inside the lock stops two threads
            // that both saw null from each constructing a manager.
            synchronized (Login.class)
            {
                if (sInstance == null)
                {
                    sInstance = new LCOpenSDK_LoginManager();
                }
            }
        }
        return sInstance;
    }

    public static boolean setCustomDNS(String server, int timeoutMs)
    {
        Logger.d(TAG, "setCustomDNS dns:" + server + ",timeoutMs:" + timeoutMs);
        return LoginManager.setCustomDNS(server, timeoutMs);
    }

    public static int testMtu(String host, int port, int minTimeoutMs)
    {
        Logger.d(TAG, "testMtu name:" + host + ",port:" + port + ",timeout:" + minTimeoutMs);
        return LoginManager.testMtu(host, port, minTimeoutMs);
    }

    public boolean addDevices(String content)
    {
        Logger.d(TAG, "addDevices:[]");
        // Content rejected by Utils.checkNUll returns false without reaching Login.
        if (Utils.checkNUll(content))
        {
            Logger.d(TAG, "addDevices error! param is null");
            return false;
        }
        return mLogin.addDevices(content);
    }

    public boolean addDevices(String serverConfig, String content)
    {
        Logger.d(TAG, "addDevices:[]");
        // The config is only checked here and not passed on; when the check passes, the devices
        // are added through the common LoginManager singleton instead of mLogin.
        if (!RunnableRest.checkServerConfig(serverConfig))
        {
            Logger.e(TAG, "get serverConfig failed");
            return false;
        }
	return LoginManager.getInstance().addDevices( content);
    }

    public boolean addDevices_Memo(String content)
    {
        Logger.d(TAG, "addAllDevices:[]");
        if (Utils.checkNUll(content))
        {
            Logger.d(TAG, "addDevices_Memo error! param is null");
            return false;
        }
        return mLogin.addDevices_Memo(content);
    }

    public int addP2pSvr(String host, int port, String user, String address, boolean isReset, int p2pServerType,
            String mtu)
    {
        Logger.d(TAG, "addP2pSvr host:" + host + ",port:" + port + ",user:" + user + ",isRelay:" + isReset + ",p2pServerType:" + p2pServerType);
        // The flag is stored before delegating, so isRelay reports the last requested value
        // whatever addP2pSvr returns.
        mIsRelay = isReset;
        return mLogin.addP2pSvr(host, port, user, address, isReset, p2pServerType, mtu);
    }

    public void delAllDevices()
    {
        Logger.d(TAG, "delAllDevices");
        mLogin.delAllDevices();
    }

    public boolean delDevices(String connType)
    {
        Logger.d(TAG, "delDevices");
        return mLogin.delDevices(connType);
    }

    public boolean destroyNetSDKHandleByOZ(String SessionId)
    {
        Logger.d(TAG, "destroyNetSDKHandleByOZ deviceId:" + SessionId);
        return mLogin.destroyNetSDKHandleByOZ(SessionId);
    }

    public boolean disConnectAll()
    {
        Logger.d(TAG, "disConnectAll");
        return mLogin.disConnectAll();
    }

    public boolean disConnectByDeviceId(String deviceId)
    {
        Logger.d(TAG, "disConnectByDevice deviceId:" + deviceId);
        return mLogin.disConnectByDeviceId(deviceId);
    }

    public String getDevLogInfo(String deviceId)
    {
        Logger.d(TAG, "getDevLogInfo sn:" + deviceId);
        return mLogin.getDevLogInfo(deviceId);
    }

    public int getDevState(String host, boolean isLocal, byte[] devState, int[] devStateLen)
    {
        Logger.d(TAG, "getDevState sn:" + host + ", isQueryCache:" + isLocal);
        return mLogin.getDevState(host, isLocal, devState, devStateLen);
    }

    public int getDevState(String host, byte[] devState, int[] devStateLen)
    {
        Logger.d(TAG, "getDevState sn:" + host);
        // Same as the four-argument overload with isLocal fixed to false.
        return mLogin.getDevState(host, false, devState, devStateLen);
    }

    public int getErrNo(String devId)
    {
        Logger.d(TAG, "getErrNo sn:" + devId);
        // A private 5-byte buffer with length array {5} receives the error text and is then
        // dropped; only the int result from Login reaches the caller. Use the three-argument
        // overload to read the text.
        byte[] buffer = new byte[5];
        int[] bufferLen = new int[]
        { buffer.length };
        return mLogin.getErrNo(devId, buffer, bufferLen);
    }

    public int getErrNo(String uuid, byte[] errorNo, int[] errorNoLen)
    {
        Logger.d(TAG, "getErrNo sn:" + uuid);
        return mLogin.getErrNo(uuid, errorNo, errorNoLen);
    }

    public int getLinkType(String host, int port)
    {
        Logger.d(TAG, "getLinkType devId:" + host + ",port:" + port);
        return mLogin.getLinkType(host, port);
    }

    public long getNetSDKHandleByOZ(String deviceId, String host, String user, String extrInfo, int port, int timeout,
            String localAddr)
    {
        Logger.d(TAG, "getNetSDKHandleByOZ devSeq:" + deviceId + ",devId:" + host + ",user:" + user + ",port:" + port + ",timeout:" + timeout);
        return mLogin.getNetSDKHandleByOZ(deviceId, host, user, extrInfo, port, timeout, localAddr);
    }

    public long getNetSDKHandler(String deviceId, boolean useClient, int timeout)
    {
        Logger.d(TAG, "getNetSDKHandler, isUseCache：" + useClient);
        // With useClient true the handle comes from Login; with false it comes from this manager's
        // BusinessManager, again with false.
        if (useClient)
        {
            return mLogin.getNetSDKHandler(deviceId, useClient, timeout);
        }
        else
        {
            return mBusiness.getNetSDKHandler(deviceId, false, timeout);
        }
    }

    public long getNetSDKHandlerByTUTK(String uuid, String strUType, String strUUID, int startPort, int endPort, int timeout, String localAddr)
    {
        Logger.d(TAG, "getNetSDKHandlerByTUTK uid:" + uuid + ",username:" + strUType + ",localPort:" + startPort + ",remotePort:" + endPort + ",timeout:" + timeout);
        return mLogin.getNetSDKHandlerByTUTK(uuid, strUType, strUUID, startPort, endPort, timeout, localAddr);
    }

    public String getP2PDeviceInfo(String devID, int timeoutMs)
    {
        Logger.d(TAG, "getP2PPort sn:" + devID + ",  timeout:" + timeoutMs);
        return mLogin.getP2PDeviceInfo(devID, timeoutMs);
    }

    public int getP2PPort(String devices, int timeoutMs)
    {
        Logger.d(TAG, "getP2PPort devJson[], timeout:" + timeoutMs);
        return mLogin.getP2PPort(devices, timeoutMs);
    }

    public int getP2PPort(String devID, int offset, int timeoutMs)
    {
        Logger.d(TAG, "getP2PPort sn:" + devID + ", port:" + offset + ", timeout:" + timeoutMs);
        return mLogin.getP2PPort(devID, offset, timeoutMs);
    }

    public int initComponentWithP2pUserName(String user, String address, boolean isReset)
    {
        Logger.d(TAG, "initComponentWithP2pUserName user:" + user + ",isRelay:" + isReset);
        // Returns 0 in every case, whatever initWithoutSrv does.
        mLogin.initWithoutSrv(user, address, isReset);
        return 0;
    }

    public boolean initNetSDK()
    {
        Logger.d(TAG, "initNetSDK");
        return mLogin.initNetSDK();
    }

    public boolean initP2PSeverAfterSDK(String host, int port, String user, String address, boolean isReset, int p2pServerType,
            String mtu)
    {
        Logger.d(TAG, "InitP2PSeverAfterSDK" + host + port + user + isReset + p2pServerType + ",uuid:" + mtu);
        // As in addP2pSvr, the relay flag is recorded before the call and does not depend on its
        // result.
        mIsRelay = isReset;
        return mLogin.initP2PSeverAfterSDK(host, port, user, address, isReset, p2pServerType, mtu);
    }

    public int initP2pSvrWithHost(String host, int port, String user, String address, boolean isReset, int p2pServerType,
            String mtu)
    {
        Logger.d(TAG, "initP2pSvrWithHost host:" + host + ",port:" + port + ",user:" + user + ",isRelay:" + isReset);
        mIsRelay = isReset;
        // Delegates to Login.initLoginMgr with the same seven arguments and returns its int
        // result.
        return mLogin.initLoginMgr(host, port, user, address, isReset, p2pServerType, mtu);
    }

    public int initReporterSvrWithHost(String host, int port, int type, int timeout)
    {
        Logger.d(TAG, "initReporterSvrWithHost host:" + host + ",port:" + port + ",protocolType:" + type + ",timeout:" + timeout);
        return mLogin.initReporterMgr(host, port, type, timeout);
    }

    public int initTUTKP2P(int maxAllowedConn)
    {
        Logger.d(TAG, "initTUTKP2P maxConnectionAllowed:" + maxAllowedConn);
        return mLogin.initTUTKP2P(maxAllowedConn);
    }

    public boolean isRelay()
    {
        return mIsRelay;
    }

    public void notifyConnectionChange()
    {
        Logger.d(TAG, "notifyConnectionChange");
        mLogin.notifyConnectionChange();
    }

    public void notifyLoginResult(String loginSVR)
    {
        Logger.d(TAG, "notifyLoginResult result:" + loginSVR);
        mLogin.notifyLoginResult(loginSVR);
    }

    public boolean reConnectAll()
    {
        Logger.d(TAG, "reConnectAll");
        return mLogin.reConnectAll();
    }

    public void setClientId(String user)
    {
        Logger.d(TAG, "setClientId" + user);
        mLogin.setClientId(user);
    }

    public void setListener(LCOpenSDK_LoginListener listener)
    {
        Logger.d(TAG, "setListener");
        // A new adapter is built on each call and subscribed to the LoginListener singleton under
        // an empty key.
        LoginListenerAdapter adapter = new LoginListenerAdapter(listener);
        LoginListener.getInstance().subscribe(adapter, "");
    }

    public void setMaxDeviceNum(int maxDeviceNum)
    {
        Logger.d(TAG, "setMaxDeviceNum:" + maxDeviceNum);
        mLogin.setMaxDeviceNum(maxDeviceNum);
    }

    public void setNetSDKLogin(LCOpenSDK_NetsdkLogin netSDKLogin)
    {
        Logger.d(TAG, "setNetSDKLogin");
        // The SDK-facing callback is wrapped in NetsdkLoginAdapt before Login receives it.
        NetsdkLoginAdapt adapter = new NetsdkLoginAdapt(netSDKLogin);
        mLogin.setNetSDKLogin(adapter);
    }

    public void setTUTKP2PLogPath(String path, int level)
    {
        Logger.d(TAG, "setTUTKP2PLogPath path:" + path + ",maxSize:" + level);
        mLogin.setTUTKP2PLogPath(path, level);
    }

    public boolean startOzP2P(String user)
    {
        Logger.d(TAG, "startOzP2P path:" + user);
        return mLogin.startOzP2P(user);
    }

    public void unInit()
    {
        Logger.d(TAG, "unInit");
        // Only Login.uninit is called; the singleton reference and the relay flag stay as they
        // are.
        mLogin.uninit();
    }

    public int uninitTUTKP2P()
    {
        Logger.d(TAG, "uninitTUTKP2P.");
        return mLogin.uninitTUTKP2P();
    }

}
