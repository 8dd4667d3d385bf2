/*
 * Holds the connection, client-identity and credential settings for the SDK's REST calls as one
 * mutable bean that only stores values. A few iot and paas values are public fields, and some of
 * those also have accessors; every other value is private behind a plain get/set pair. The
 * constructor gives every private String an empty value, both private ports -1 and the int flags
 * 0, so a fresh instance returns no null until a setter is passed null. No method here validates,
 * derives or cross-checks fields, so keeping them consistent is up to the caller.
 */
package com.lorreno.opensdk.api;

public class RestApiConfig {
    /**
     * Public, with no getter or setter: iotHttpProtoType, iotHost, iotPort and iotUriPrefix are
     * read and written directly on the instance, and these initializers run before the constructor
     * body.
     */
    public int iotHttpProtoType = 0;
    public String iotHost = "";
    /**
     * iotPort starts at 0, unlike port and lcopen_port, which the constructor sets to -1.
     */
    public int iotPort = 0;
    public String iotUriPrefix = "";
    /**
     * Reachable both directly and through getIotAccessToken/setIotAccessToken; both routes touch
     * the same field, so a direct write is seen by the getter.
     */
    public String iotAccessToken = "";
    /**
     * paasAppId and paasAppSecret follow the same pattern: public, initialised to an empty string,
     * and also wrapped by a get/set pair.
     */
    public String paasAppId = "";
    public String paasAppSecret = "";
    /**
     * host/port/isHTTPS/caPath/isUseCA and
     * lcopen_host/lcopen_port/lcopen_ca_path/lcopen_isDisableCA/lcopen_prefix are kept
     * independently, so setting a field in one group never changes the other group or the iot
     * fields.
     */
    private String host;
    private int port;
    private String clientType;
    private String clientID;
    private String clientVersion;
    private String project;
    private String pushID;
    private String authUserName;
    private String authPwdMd5;
    private String clientOV;
    private String clientOS;
    private String terminalModel;
    private String terminalID;
    private String language;
    private String clientProtoVersion;
    private String appID;
    /**
     * This flag, like isUseCA and lcopen_isDisableCA, is an int rather than a boolean, so its
     * setter stores any value, not only 0 or 1.
     */
    private int isHTTPS;
    private String caPath;
    private int isUseCA;
    private String lcopen_safe_code;
    private String lcopen_sdk_version;
    private String lcopen_api_version;
    private String lcopen_os_version;
    private String lcopen_type;
    private String lcopen_mac;
    private String lcopen_host;
    private int lcopen_port;
    private String lcopen_ca_path;
    private int lcopen_isDisableCA;
    private String lcopen_appId;
    private String lcopen_appSecret;
    private String lcopen_prefix;
    private String openUserId;
    private String appSource;
    private String clientUaInfo;
    private String cosReqVer;  // cos请求版本
    private String cosSignKey; // cos的key
    private String cosAuth;    // cos的Authorization
    private String authorization;
    private String terminalCompanyId; // 终端厂商ID
    private String dolynkToken;
    private String dolynkDeviceId;
    private String appVersion;
    private String phoneId;

    /**
     * Assigns every private field explicitly and leaves none at Java's null default, so on a new
     * instance the getters return "" for Strings, -1 for both ports and 0 for the flags.
     */
    public RestApiConfig() {
        this.host = "";
        // -1 lies outside the TCP port range 0–65535, so it cannot be confused with a real port,
        // whereas iotPort's starting value 0 is inside that range.
        this.port = -1;
        this.clientType = "";
        this.clientID = "";
        this.clientVersion = "";
        this.project = "";
        this.pushID = "";
        this.authUserName = "";
        this.authPwdMd5 = "";
        this.clientOV = "";
        this.clientOS = "";
        this.terminalModel = "";
        this.terminalID = "";
        this.language = "";
        this.clientProtoVersion = "";
        this.appID = "";
        this.isHTTPS = 0;
        this.caPath = "";
        this.isUseCA = 0;
        this.lcopen_safe_code = "";
        this.lcopen_sdk_version = "";//SDK版本号
        this.lcopen_api_version = "";//协议版本号
        this.lcopen_os_version = "";//设备系统版本信息
        this.lcopen_type = "";//终端类型
        this.lcopen_mac = "";//手机mac
        this.lcopen_host = "";
        // Same -1 starting value as port, set independently of it.
        this.lcopen_port = -1;
        this.lcopen_ca_path = "";//ca证书地址
        this.lcopen_isDisableCA = 0;//关闭ca
        this.lcopen_appId = "";//APP ID
        this.lcopen_appSecret = "";//app密钥
        this.lcopen_prefix = "";//lcopen前缀
        this.openUserId = "";
        this.appSource = "";
        this.clientUaInfo = "";
        this.cosReqVer = "";
        this.cosSignKey = "";
        this.cosAuth = "";
        this.authorization = "";
        this.terminalCompanyId = "";
        this.dolynkToken = "";
        this.dolynkDeviceId = "";
        this.appVersion = "";
        this.phoneId = "";
    }

    /**
     * Each getter returns the stored reference as is, with no copy and no default put in its
     * place; after a setter receives null, the matching getter returns null.
     */
    public String getAppID() {
        return appID;
    }

    public String getAppSource() {
        return appSource;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAuthPwdMd5() {
        return authPwdMd5;
    }

    public String getAuthUserName() {
        return authUserName;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getCaPath() {
        return caPath;
    }

    public String getClientID() {
        return clientID;
    }

    public String getClientOS() {
        return clientOS;
    }

    public String getClientOV() {
        return clientOV;
    }

    public String getClientProtoVersion() {
        return clientProtoVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientUaInfo() {
        return clientUaInfo;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCosAuth() {
        return cosAuth;
    }

    public String getCosReqVer() {
        return cosReqVer;
    }

    public String getCosSignKey() {
        return cosSignKey;
    }

    public String getDolynkDeviceId() {
        return dolynkDeviceId;
    }

    public String getDolynkToken() {
        return dolynkToken;
    }

    public String getHost() {
        return host;
    }

    public String getIotAccessToken() {
        return iotAccessToken;
    }

    /**
     * Returns the raw int flag, with no mapping to boolean, so callers must compare it with the
     * values they stored.
     */
    public int getIsHTTPS() {
        return isHTTPS;
    }

    public int getIsUseCA() {
        return isUseCA;
    }

    public String getLanguage() {
        return language;
    }

    public String getLcopen_api_version() {
        return lcopen_api_version;
    }

    public String getLcopen_appId() {
        return lcopen_appId;
    }

    public String getLcopen_appSecret() {
        return lcopen_appSecret;
    }

    public String getLcopen_ca_path() {
        return lcopen_ca_path;
    }

    public String getLcopen_host() {
        return lcopen_host;
    }

    public int getLcopen_isDisableCA() {
        return lcopen_isDisableCA;
    }

    public String getLcopen_mac() {
        return lcopen_mac;
    }

    public String getLcopen_os_version() {
        return lcopen_os_version;
    }

    /**
     * Returns -1 until setLcopen_port is called.
     */
    public int getLcopen_port() {
        return lcopen_port;
    }

    public String getLcopen_prefix() {
        return lcopen_prefix;
    }

    public String getLcopen_safe_code() {
        return lcopen_safe_code;
    }

    public String getLcopen_sdk_version() {
        return lcopen_sdk_version;
    }

    public String getLcopen_type() {
        return lcopen_type;
    }

    public String getOpenUserId() {
        return openUserId;
    }

    public String getPaasAppId() {
        return paasAppId;
    }

    public String getPaasAppSecret() {
        return paasAppSecret;
    }

    public String getPhoneId() {
        return phoneId;
    }

    /**
     * Returns -1 until setPort is called.
     */
    public int getPort() {
        return port;
    }

    public String getProject() {
        return project;
    }

    public String getPushID() {
        return pushID;
    }

    public String getTerminalCompanyId() {
        return terminalCompanyId;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public String getTerminalModel() {
        return terminalModel;
    }

    /**
     * Setters assign the argument directly, with no null, empty or format check; the last call
     * wins.
     */
    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Stores the string exactly as passed; nothing here hashes, transforms or checks it.
     */
    public void setAuthPwdMd5(String authPwdMd5) {
        this.authPwdMd5 = authPwdMd5;
    }

    public void setAuthUserName(String authUserName) {
        this.authUserName = authUserName;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setCaPath(String caPath) {
        this.caPath = caPath;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setClientOS(String clientOS) {
        this.clientOS = clientOS;
    }

    public void setClientOV(String clientOV) {
        this.clientOV = clientOV;
    }

    public void setClientProtoVersion(String clientProtoVersion) {
        this.clientProtoVersion = clientProtoVersion;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientUaInfo(String clientUaInfo) {
        this.clientUaInfo = clientUaInfo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCosAuth(String cosAuth) {
        this.cosAuth = cosAuth;
    }

    public void setCosReqVer(String cosReqVer) {
        this.cosReqVer = cosReqVer;
    }

    public void setCosSignKey(String cosSignKey) {
        this.cosSignKey = cosSignKey;
    }

    public void setDolynkDeviceId(String dolynkDeviceId) {
        this.dolynkDeviceId = dolynkDeviceId;
    }

    public void setDolynkToken(String dolynkToken) {
        this.dolynkToken = dolynkToken;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Writes the same public field that callers may also assign directly.
     */
    public void setIotAccessToken(String iotAccessToken) {
        this.iotAccessToken = iotAccessToken;
    }

    /**
     * Any int is kept as given; nothing limits it to 0 or 1.
     */
    public void setIsHTTPS(int isHTTPS) {
        this.isHTTPS = isHTTPS;
    }

    public void setIsUseCA(int isUseCA) {
        this.isUseCA = isUseCA;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLcopen_api_version(String lcopen_api_version) {
        this.lcopen_api_version = lcopen_api_version;
    }

    public void setLcopen_appId(String lcopen_appId) {
        this.lcopen_appId = lcopen_appId;
    }

    public void setLcopen_appSecret(String lcopen_appSecret) {
        this.lcopen_appSecret = lcopen_appSecret;
    }

    public void setLcopen_ca_path(String lcopen_ca_path) {
        this.lcopen_ca_path = lcopen_ca_path;
    }

    public void setLcopen_host(String lcopen_host) {
        this.lcopen_host = lcopen_host;
    }

    /**
     * No code here relates this flag to isUseCA; each keeps its own value.
     */
    public void setLcopen_isDisableCA(int lcopen_isDisableCA) {
        this.lcopen_isDisableCA = lcopen_isDisableCA;
    }

    public void setLcopen_mac(String lcopen_mac) {
        this.lcopen_mac = lcopen_mac;
    }

    public void setLcopen_os_version(String lcopen_os_version) {
        this.lcopen_os_version = lcopen_os_version;
    }

    /**
     * No range check: a negative value or one above 65535 is stored unchanged.
     */
    public void setLcopen_port(int lcopen_port) {
        this.lcopen_port = lcopen_port;
    }

    public void setLcopen_prefix(String lcopen_prefix) {
        this.lcopen_prefix = lcopen_prefix;
    }

    public void setLcopen_safe_code(String lcopen_safe_code) {
        this.lcopen_safe_code = lcopen_safe_code;
    }

    public void setLcopen_sdk_version(String lcopen_sdk_version) {
        this.lcopen_sdk_version = lcopen_sdk_version;
    }

    public void setLcopen_type(String lcopen_type) {
        this.lcopen_type = lcopen_type;
    }

    public void setOpenUserId(String openUserId) {
        this.openUserId = openUserId;
    }

    public void setPaasAppId(String paasAppId) {
        this.paasAppId = paasAppId;
    }

    public void setPaasAppSecret(String paasAppSecret) {
        this.paasAppSecret = paasAppSecret;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    /**
     * Stores the value as given, like setLcopen_port; passing -1 restores the constructor's
     * starting value.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public void setTerminalCompanyId(String terminalCompanyId) {
        this.terminalCompanyId = terminalCompanyId;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }
}
