/*
 * Holds one shared object that pushes endpoint and identity settings into an SDK and related
 * client libraries. getInstance creates the only instance, and its constructor points the SDK at a
 * fixed host on port 443. build must store an EnvironmentConfig before setHost is used.
 * initPlayConfig turns a host name into a service type with host2Type, picks the matching LC and
 * PaaS endpoints from HostConfig, stores them in public fields and hands them to
 * initBusinessConfig, which packs them into a RestApiConfig. updatePlayConfig takes the endpoints
 * from the caller instead. Both paths then reapply the stored client safe code.
 */
package com.talberel.businesslogic.base;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.business.exception.BusinessException;
import com.talberel.businesslogic.civil.CivilClient;
import com.google.gson.Gson;
import com.telberen.client.TelberenClientEnvironment;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.lorreno.opensdk.LCOpenSDK_LoginManager;
import com.lorreno.opensdk.LCOpenSDK_RestApiParameter;
import com.lorreno.opensdk.api.RestApiConfig;
import com.galtedex.core.utils.HostConfig;

public class Business {

	/**
	 * Each constant carries the int in value (-1, 0 or 1); addP2pSvr and initP2pSvrWithHost take
	 * serverType as that plain int, not as the enum.
	 */
	public static enum P2PServerType {
		server_unknown(-1),
		server_LC(0),
		server_PAAS(1),;


		public int value;

		private P2PServerType(int value){
			this.value = value;
		}
	}
	public static  String AK = "YOUR_AK";
	public static  String SK = "YOUR_SK";
	
    private static String TAG = Business.class.getSimpleName();
    private static volatile Business instance;
    public static Boolean isKeepLive = false;
    /**
     * These timestamps are each set once, to the class-load time in milliseconds; they are public
     * and mutable, and nothing in this class reads them.
     */
    public static long recordTimeStart = System.currentTimeMillis();
    public static long playStart = System.currentTimeMillis();
    public static long startConvertCamera = System.currentTimeMillis();
    public static long convertCameraFinishedAndStartAddCamera = System.currentTimeMillis();
    public static long addCameraFinished = System.currentTimeMillis();
    public static long addCamerasDone = System.currentTimeMillis();
    public static long initPlayFinish = System.currentTimeMillis();

    private EnvironmentConfig environmentConfig;
    /**
     * The endpoint set last handed to the SDK. Only initPlayConfig and updatePlayConfig write it,
     * and it stays null or 0 until one of them runs.
     */
    public String host_lc;
    public int port_lc;
    public String uriPrefix_lc;
    public String host_paas;
    public int port_paas;
    public String uriPrefix_paas;
    public String sourceType_paas = "paas";
    public String sourceType_lc = "lc";
    public int protoType = 0;//http
    public int protoType_https = 1;//https

    /**
     * This is sent to the SDK each time initPlayConfig or updatePlayConfig runs. A code set
     * with setClientSafeCode is stored here and kept for those later calls.
     */
    private static String SafeCode = "YOUR_CLIENT_SAFE_CODE";

    private Business() {
        LCOpenSDK_Api.setHost("openapi.lorreno.cn", 443);
    }

    /**
     * Must run before setHost, which calls into the stored config; until then getEnvironmentConfig
     * returns null.
     */
    public void build(EnvironmentConfig environmentConfig) throws BusinessException{
        this.environmentConfig = environmentConfig;
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside it stops two threads that both saw null from each creating an instance.
     */
    public static Business getInstance() {
        if (instance == null) {
            synchronized (Business.class) {
                if (instance == null) {
                    instance = new Business();
                }
            }
        }
        return instance;
    }

    public void initBusinessConfig(String host_lc, int port_lc, String uriPrefix_lc, String host_paas, int port_paas, String uriPrefix_paas) {
        // Copies the caller's LC and PaaS host, port and prefix into a fresh RestApiConfig; every
        // other string field gets the same literal on every call.
        RestApiConfig rConfig = new RestApiConfig();
        rConfig.setLcopen_host(host_lc);
        rConfig.setLcopen_port(port_lc);
        rConfig.setLcopen_type("test_lcopen_type");
        rConfig.setLcopen_os_version("test_lcopen_os_version");
        rConfig.setOpenUserId("test_openUserId");
        rConfig.setClientType("test_clientType");
        rConfig.setClientUaInfo("test_clientUaInfo");
        rConfig.setAppSource("test_appSource");
        rConfig.setAuthUserName("test_authUserName");
        rConfig.setAuthPwdMd5("test_authPwdMd5");
        rConfig.setLcopen_mac("test_lcopen_mac");
        rConfig.setLcopen_prefix(uriPrefix_lc);

        // paas平台的地址信息
        rConfig.iotHttpProtoType = 1;
        rConfig.iotHost = host_paas;
        rConfig.iotPort = port_paas;
        rConfig.iotUriPrefix = uriPrefix_paas;

        DHTraceLogger.INSTANCE.debug("initBusinessConfig", new Gson().toJson(rConfig));
        LCOpenSDK_RestApiParameter.setConfig(rConfig);
    }

    public void initPlayConfig(String host){
        // A host that no prefix matches comes back unchanged, fits none of the branches below and
        // so reuses the current field values (null and 0 on a first call).
        String mhost = host2Type(host);
        if (mhost.equals(HostConfig.SERVICE_TYPE_TC_PASS) || mhost.equals(HostConfig.SERVICE_TYPE_TC)){
            host_lc = HostConfig.host_lc;
            port_lc = HostConfig.port_lc;
            uriPrefix_lc = HostConfig.uriPrefix_lc;
            host_paas = HostConfig.host_paas;
            port_paas = HostConfig.port_paas;
            uriPrefix_paas = HostConfig.uriPrefix_paas;
        }else if (mhost.equals(HostConfig.SERVICE_TYPE_DEV_PASS)){
            host_lc = HostConfig.host_lc_dev;
            port_lc = HostConfig.port_lc_dev;
            uriPrefix_lc = HostConfig.uriPrefix_lc;
            host_paas = HostConfig.host_paas_dev;
            port_paas = HostConfig.port_paas_dev;
            uriPrefix_paas = HostConfig.uriPrefix_paas;
        }else if (mhost.equals(HostConfig.SERVICE_TYPE_RELEASE)){
            host_lc = HostConfig.host_lc;
            port_lc = HostConfig.port_lc;
            uriPrefix_lc = HostConfig.uriPrefix_lc;
            host_paas = HostConfig.host_paas_release;
            port_paas = HostConfig.port_paas;
            uriPrefix_paas = HostConfig.uriPrefix_paas;
        }else if (mhost.equals(HostConfig.SERVICE_TYPE_HEALTH)){
            host_lc = HostConfig.host_lc;
            port_lc = HostConfig.port_lc;
            uriPrefix_lc = HostConfig.uriPrefix_lc;
            host_paas = HostConfig.host_paas;
            port_paas = HostConfig.port_paas;
            uriPrefix_paas = HostConfig.uriPrefix_paas;
        }else if (mhost.equals(HostConfig.SERVICE_TYPE_ONLINE)){
            host_lc = HostConfig.host_lc;
            port_lc = HostConfig.port_lc;
            uriPrefix_lc = HostConfig.uriPrefix_lc;
            host_paas = HostConfig.host_paas_online;
            port_paas = HostConfig.port_paas;
            uriPrefix_paas = HostConfig.uriPrefix_paas;
        }
        // Reapplying SafeCode after the new config keeps any code set earlier through
        // setClientSafeCode in force.
        initBusinessConfig(host_lc, port_lc, uriPrefix_lc, host_paas, port_paas, uriPrefix_paas);
        LCOpenSDK_Api.setClientSafeCode(SafeCode);
    }

    public void setLCHost(String host){

    }

    /**
     * Prefixes are tested from most to least specific, so "smb-tc-paas" is checked before "smb-tc"
     * and bare "smb" is checked last. For example "smb-tc-paas.x" gives SERVICE_TYPE_TC_PASS,
     * "smb-dev.x" (no paas) falls through to SERVICE_TYPE_ONLINE, and "abc" is returned as is. A
     * null host throws NullPointerException.
     */
    public static String host2Type(String host){
        String mHost = host;
        if (host.startsWith("smb-tc-paas")){
            mHost = HostConfig.SERVICE_TYPE_TC_PASS;
        }else if (host.startsWith("smb-tc")){
            mHost = HostConfig.SERVICE_TYPE_TC;
        }else if (host.startsWith("smb-dev-paas")){
            mHost = HostConfig.SERVICE_TYPE_DEV_PASS;
        }else if (host.startsWith("smb-release")){
            mHost = HostConfig.SERVICE_TYPE_RELEASE;
        }else if (host.startsWith("smb-health")){
            mHost = HostConfig.SERVICE_TYPE_HEALTH;
        }else if (host.startsWith("smb")){
            mHost = HostConfig.SERVICE_TYPE_ONLINE;
        }
        return mHost;
    }

    /**
     * Stores the caller's endpoints in place of HostConfig values, then pushes them and reapplies
     * the safe code, as initPlayConfig does.
     */
    public void updatePlayConfig(String host_lc, int port_lc, String uriPrefix_lc, String host_paas, int port_paas, String uriPrefix_paas){
        this.host_lc = host_lc;
        this.port_lc = port_lc;
        this.uriPrefix_lc = uriPrefix_lc;
        this.host_paas = host_paas;
        this.port_paas = port_paas;
        this.uriPrefix_paas = uriPrefix_paas;
        initBusinessConfig(host_lc, port_lc, uriPrefix_lc, host_paas, port_paas, uriPrefix_paas);
        LCOpenSDK_Api.setClientSafeCode(SafeCode);
    }

    /**
     * Forwards to the SDK login manager, always with false and an empty string as the fixed extra
     * arguments.
     */
    public void addP2pSvr(String strHoataddr, int nHostport, String strSvrIdentify, String strP2pAuthid, int serverType){
            LCOpenSDK_LoginManager.getInstance().addP2pSvr(strHoataddr, nHostport, strSvrIdentify, strP2pAuthid, false, serverType, "");
        }

    public void initP2pSvrWithHost(String strHoataddr, int nHostport, String strSvrIdentify, String strP2pAuthid, int serverType){
        LCOpenSDK_LoginManager.getInstance().initP2pSvrWithHost(strHoataddr, nHostport, strSvrIdentify, strP2pAuthid, false, serverType, "");
    }

    /**
     * Also applies the code to the SDK at once, so it takes effect without waiting for another
     * config call.
     */
    public void setClientSafeCode(String clientSafeCode) {
        SafeCode = clientSafeCode;
        LCOpenSDK_Api.setClientSafeCode(clientSafeCode);
    }

    /**
     * Keeps the environment config and CivilClient on the same host; this throws
     * NullPointerException if build has not run.
     */
    public void setHost(String host){
        this.environmentConfig.setHost(host);
        CivilClient.instance().setHost(host);
    }

    public void setAppToken(String appToken){
        TelberenClientEnvironment.setAppToken(appToken);
    }

    public void setUserId(String userId){
        TelberenClientEnvironment.setUserId(userId);
    }

    public EnvironmentConfig getEnvironmentConfig() {
        return environmentConfig;
    }
}
