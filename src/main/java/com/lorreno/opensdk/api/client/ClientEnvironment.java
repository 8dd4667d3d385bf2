/*
 * Keeps the SDK's process-wide settings in static fields, so every caller reads and writes one
 * shared copy. init() fills context, clientVersion and clientSafeCode from the running Android
 * app. Everything else is stored by the setters and returned unchanged by the getters. Call order
 * matters: getContext returns null and clientSafeCode stays "" until init succeeds. A
 * setClientSafeCode made before init is overwritten when init succeeds. One made after init
 * replaces the computed value.
 */
package com.lorreno.opensdk.api.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Every member is static, so the class holds no instance state and is used only through its static
 * methods.
 */
public abstract class ClientEnvironment {
    /**
     * These are named platform values; setPlatform stores any string and does not check it against
     * them.
     */
    public static final String PLATFORM_COS = "cos";
    public static final String PLATFORM_DOLYNK = "dolynk";
    public static final String PLATFORM_TERMINAL = "terminal";
    public static final String PLATFORM_DCLOUD = "dcloud";
    public static final String PLATFORM_IOT = "iot";

    private static String appId = "";
    private static String appSecret = "";
    private static String apiVersion = "";
    private static String sdkVersion = "";
    private static String proVersion = "";
    private static String clientVersion = "";
    private static String terminalCompanyId = "";
    private static String clientSafeCode = "";
    private static String clientUaInfo = "";
    private static String phoneId = "";
    private static String openUserId = "";
    private static String authorization = "";
    /**
     * Starts as "/openapi/", the same default as ProxyServerParameter's UriPrefix, until
     * setPrefixUri replaces it.
     */
    private static String prefixUri = "/openapi/";
    private static String clientMac = "ff:ff:ff:ff:ff:ff";
    private static String logFilePath = "";
    private static int logLevel = 0;
    /**
     * iSwitch starts at 1 and changes only together with sCaPath, through setCaInfo.
     */
    private static int iSwitch = 1;
    private static String sCaPath = "";
    private static String platform = "";
    private static String appVersion = "";
    private static String appSource = "";
    private static Context context;

    // dolynk参数
    private static String dolynkDeviceId = "";
    private static String dolynkToken = "";

    // COS参数
    private static String cosReqVer = "";
    private static String cosAuth = "";
    private static String cosSignKey = "";

    /**
     * No setter exists in this class, so getClientType always returns "0".
     */
    private static String clientType = "0";
    // 代理服务器参数
    private static String proxyHost;
    /**
     * Unlike the other strings, the proxy fields start as null, so their getters return null until
     * setProxy or the individual setters run.
     */
    private static Integer proxyPort;
    private static String proxyUser;
    private static String proxyPassword;

    // 大云订制
    private static String dcloudUser = "";
    private static String dclouPwd = "";

    // 读取应用上下文，并以包名加签名证书的 SHA1 十六进制串生成 clientSafeCode
    public static void init() {
        // Any exception from reflection, package lookup or the digest is caught and printed, and
        // the fields keep whatever was assigned before the failing step. For example, if
        // getPackageInfo throws, clientSafeCode stays the bare package name and is not
        // URL-encoded.
        try{
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // currentApplication is a static method, so it is invoked with a null receiver; if
            // this step fails, context stays null.
            context = (Context) activityThread.getMethod("currentApplication").invoke(null,(Object[]) null);
            // A model "X" running release "13" gives "X-13".
            clientVersion = Build.MODEL + "-" + Build.VERSION.RELEASE;
            clientSafeCode=context.getPackageName();
            PackageInfo packageInfo=context.getPackageManager().getPackageInfo(clientSafeCode, PackageManager.GET_SIGNATURES);
            Signature[] signatures=packageInfo.signatures;
            MessageDigest digest=MessageDigest.getInstance("SHA1");
            // Only the first signing certificate is hashed; SHA1 yields 20 bytes, which become 40
            // uppercase hex characters.
            byte[] result=digest.digest(signatures[0].toByteArray());
            final char[] hexAlphabet = {
                    '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'
            };
            StringBuilder sb = new StringBuilder(2 * result.length);
            for (int i = 0; i < result.length; i++)
            {
                // The byte is promoted to int before masking. For 0x3A, (0x3A & 0xf0) >> 4 = 3
                // gives '3', and 0x3A & 0x0f = 10 gives 'A'. For a negative byte such as -1 the
                // sign bits are cleared by the mask, giving "FF", so the index always stays within
                // 0..15.
                sb.append(hexAlphabet[(result[i] & 0xf0) >> 4]);
                sb.append(hexAlphabet[result[i] & 0x0f]);
            }
            // The hex digest is appended directly after the package name with no separator, for
            // example "com.x.y" followed by the 40 hex characters.
            clientSafeCode=clientSafeCode+sb;
            // Form-encodes the combined string in UTF-8; letters, digits, '.' and '_' pass through
            // unchanged.
            clientSafeCode = URLEncoder.encode(clientSafeCode, "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setAppSource(String appSource) {
        ClientEnvironment.appSource = appSource;
    }

    public static String getAppSource() {
        return appSource;
    }

    public static String getAuthorization() {
        return authorization;
    }

    public static void setAuthorization(String strAuthorization) {
        authorization = strAuthorization;
    }

    public static String getOpenUserId() {
        return openUserId;
    }

    public static void setOpenUserId(String strOpenUserId) {
        openUserId = strOpenUserId;
    }

    public static String getPhoneId() {
        return phoneId;
    }

    public static void setPhoneId(String strPhoneId) {
        phoneId = strPhoneId;
    }

    public static String getClientUaInfo() {
        return clientUaInfo;
    }

    public static void setClientUaInfo(String strClientUaInfo) {
        clientUaInfo = strClientUaInfo;
    }

    public static String getClientSafeCode() {
        return clientSafeCode;
    }

    /**
     * Overrides the value computed by init; a later successful init overwrites it again.
     */
    public static void setClientSafeCode(String strClientSafeCode) {
        clientSafeCode = strClientSafeCode;
    }

    public static String getTerminalCompanyId() {
        return terminalCompanyId;
    }

    public static void setTerminalCompanyId(String strTerminalCompanyId) {
        terminalCompanyId = strTerminalCompanyId;
    }

    public static String getClientType() {
        return clientType;
    }

    public static Context getContext() {
        return context;
    }

    public static String getClientVersion() {
        return clientVersion;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static String getApiVersion() {
        return apiVersion;
    }

    /**
     * Returns proVersion, which only the third argument of setLCVersion sets.
     */
    public static String getSysVersion() {
        return proVersion;
    }

    /**
     * Sets all three version strings in one call; a null argument is stored as null.
     */
    public static void setLCVersion(String strApiVersion, String strSdkVersion, String strSysVersion) {
        apiVersion = strApiVersion;
        sdkVersion = strSdkVersion;
        proVersion = strSysVersion;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    /**
     * Sets the app id and secret together; the getters return them exactly as passed.
     */
    public static void setSystem(String appId, String appSecret) {
        ClientEnvironment.appId = appId;
        ClientEnvironment.appSecret = appSecret;
    }

    public static String getPrefixUri() {
        return prefixUri;
    }

    public static void setPrefixUri(String strPrefixUri) {
        prefixUri = strPrefixUri;
    }

    public static String getClientMac() {
        return clientMac;
    }

    public static void setClientMac(String strClientMac) {
        clientMac = strClientMac;
    }

    public static void setLogFilePath(String value) {
        logFilePath = value;
    }

    public static String getLogFilePath() {
        return logFilePath;
    }

    public static void setLogLevel(int value) {
        logLevel = value;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * The first argument becomes the value returned by getCaSwitch, the second the value returned
     * by getCaPath.
     */
    public static void setCaInfo(int iCaSwitch, String strCaPath){
        iSwitch = iCaSwitch;
        sCaPath = strCaPath;
    }

    public static String getCaPath(){
        return sCaPath;
    }

    public static int getCaSwitch(){
        return iSwitch;
    }

    public static String getPlatform() {
        return platform;
    }

    public static void setPlatform(String strPlatform) {
        platform = strPlatform;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(String strAppVersion) {
        appVersion = strAppVersion;
    }

    public static String getDolynkDeviceId() {
        return dolynkDeviceId;
    }

    public static void setDolynkDeviceId(String dolynkDeviceId) {
        ClientEnvironment.dolynkDeviceId = dolynkDeviceId;
    }

    public static String getDolynkToken() {
        return dolynkToken;
    }

    public static void setDolynkToken(String dolynkToken) {
        ClientEnvironment.dolynkToken = dolynkToken;
    }

    public static String getCosReqVer() {
        return cosReqVer;
    }

    public static void setCosReqVer(String cosReqVer) {
        ClientEnvironment.cosReqVer = cosReqVer;
    }

    public static String getCosAuth() {
        return cosAuth;
    }

    public static void setCosAuth(String cosAuth) {
        ClientEnvironment.cosAuth = cosAuth;
    }

    public static String getCosSignKey() {
        return cosSignKey;
    }

    public static void setCosSignKey(String cosSignKey) {
        ClientEnvironment.cosSignKey = cosSignKey;
    }

    public static String getproxyHost() {
        return proxyHost;
    }

    public static void setproxyHost(String proxyHost) {
        ClientEnvironment.proxyHost = proxyHost;
    }

    public static Integer getProxyPort() {
        return proxyPort;
    }

    public static void setProxyPort(Integer proxyPort) {
        ClientEnvironment.proxyPort = proxyPort;
    }

    public static String getProxyUser() {
        return proxyUser;
    }

    public static void setProxyUser(String proxyUser) {
        ClientEnvironment.proxyUser = proxyUser;
    }

    public static String getProxyPassword() {
        return proxyPassword;
    }

    public static void setProxyPassword(String proxyPassword) {
        ClientEnvironment.proxyPassword = proxyPassword;
    }

    /**
     * Replaces all four proxy values at once, overwriting anything set through the individual
     * setters; passing null clears that value.
     */
    public static void setProxy(String pxyHost,Integer pxyPort,String pxyUser,String pxypwd){
        proxyHost=pxyHost;
        proxyPort=pxyPort;
        proxyUser=pxyUser;
        proxyPassword=pxypwd;
    }

    public static String getDcloudUser() {
        return dcloudUser;
    }

    public static void setDcloudUser(String dcloudUser) {
        ClientEnvironment.dcloudUser = dcloudUser;
    }

    public static String getDclouPwd() {
        return dclouPwd;
    }

    public static void setDclouPwd(String dclouPwd) {
        ClientEnvironment.dclouPwd = dclouPwd;
    }

}
