/*
 * Base for the requests in this package: it holds the URI, body, method, content type and file
 * paths, and computes the signed x-mccs headers. Subclasses supply build(), which sets the URI,
 * and createResponse(), which picks the parser. The nonce, timestamp, appKey and deviceId are
 * fixed at construction, and the signature combines them with the current body, so the body and
 * timestamp should be final before the headers are read.
 */
package com.velvara.monitor_mid_service.request;

import android.text.TextUtils;

import com.velvara.monitor_mid_service.basedata.BaseInfo;
import com.galtedex.core.utils.MD5Helper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TelberenRequest {
    private String zipFilePath;
    private String filePath;
    private String cmd;
    private List<Long> keyValues;
    private String thirdFilePath;
    private String token;
    private Map<String, String> httpHeaderPropertyMap;
    private String appKey;
    private String deviceId;

    public String getThirdFilePath() {
        return this.thirdFilePath;
    }

    public void setThirdFilePath(String thirdFilePath) {
        this.thirdFilePath = thirdFilePath;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, String> getHttpHeaderPropertyMap() {
        // One map is reused across calls, and each call rewrites the three x-mccs entries from the
        // current body and timestamp. Authorization is added only for a non-empty token and is not
        // removed if the token is later cleared.
        if (this.httpHeaderPropertyMap == null) {
            this.httpHeaderPropertyMap = new HashMap<>();
        }

        this.httpHeaderPropertyMap.put("x-mccs-sign", this.getMCCSHeadSign());
        this.httpHeaderPropertyMap.put("x-mccs-timestamp", this.timestamp);
        this.httpHeaderPropertyMap.put("x-mccs-contentmd5", this.getMd5Body());
        if (!TextUtils.isEmpty(this.getToken())) {
            this.httpHeaderPropertyMap.put("Authorization", this.getToken());
        }

        return this.httpHeaderPropertyMap;
    }

    /**
     * The given map is used as is, so later header reads write into the caller's map.
     */
    public void setHttpHeaderPropertyMap(Map<String, String> httpHeaderPropertyMap) {
        this.httpHeaderPropertyMap = httpHeaderPropertyMap;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return this.appKey;
    }

    private TelberenRequest.Method method;
    private String uri;
    private String body;
    private String contentType;
    private String nonce;
    private String timestamp;
    private final String platform;
    private final String sign;
    private boolean isCompressRsp;

    /**
     * The constructor is package-private, so subclasses must live in this package. appKey and
     * deviceId are read from BaseInfo once here, and later changes to BaseInfo do not reach an
     * existing request.
     */
    TelberenRequest() {
        this.method = TelberenRequest.Method.POST;
        this.uri = "";
        this.filePath = "";
        this.zipFilePath = "";
        this.thirdFilePath = "";
        this.body = "";
        this.nonce = "";
        this.timestamp = "";
        this.appKey = BaseInfo.appKey;
        this.deviceId = BaseInfo.deviceId;
        this.token = "";
        this.platform = "1";
        this.sign = "";
        this.contentType = "application/json";
        this.isCompressRsp = false;
        // (int)(Math.random() * 10000) gives a nonce from 0 to 9999, and it replaces the empty
        // value set above.
        this.nonce = "" + (int)(Math.random() * 10000.0D);
        this.timestamp = "" + System.currentTimeMillis();
    }

    public boolean isCompress() {
        return this.isCompressRsp;
    }

    public void setCompress(boolean compressRsp) {
        this.isCompressRsp = compressRsp;
    }

    public void setMethod(TelberenRequest.Method method) {
        this.method = method;
    }

    public TelberenRequest.Method getMethod() {
        return this.method;
    }

    public void setUri(String url) {
        this.uri = url;
    }

    public String getUri() {
        return this.uri;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return this.contentType;
    }

    /**
     * Encodes the current body with MD5Helper.encode; the result feeds both the contentmd5 header
     * and the signature.
     */
    String getMd5Body() {
        return MD5Helper.encode(this.body);
    }

    String getNonce() {
        return this.nonce;
    }

    String getTimestamp() {
        return this.timestamp;
    }

    /**
     * The header and the signature both read this field, so they stay in step only if the headers
     * are built after this call.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public abstract boolean build();

    public abstract TelberenResponse createResponse();

    public String getZipFilePath() {
        return this.zipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCmd() {
        return this.cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public List<Long> getKeyValues() {
        return this.keyValues;
    }

    public void setKeyValues(List<Long> keyValues) {
        this.keyValues = keyValues;
    }

    public static enum Method {
        GET,
        POST,
        PUT,
        DELETE;

        private Method() {
        }
    }

    /**
     * With the example values below, this yields
     * appKey=k,nonce=42,platform=1,sign=<getSign()>,deviceId=d.
     */
    String getMCCSHeadSign() {
        return "appKey=" + this.appKey + ",nonce=" + this.nonce + ",platform=1,sign=" + this.getSign() + ",deviceId=" + this.deviceId;
    }

    String getSign() {
        // Example: appKey "k", body digest "m", deviceId "d", nonce "42" and timestamp "1000"
        // encode the string k&m&d&42&1&1000&, where 1 is the platform and the trailing ampersand
        // is included.
        return MD5Helper.encode(this.appKey + "&" + this.getMd5Body() + "&" + this.deviceId + "&" + this.nonce + "&1&" + this.timestamp + "&");
    }
}
