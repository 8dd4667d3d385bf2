/*
 * Builds the JSON body and headers of one open-API REST call. A concrete request implements build,
 * which must call buildApi before getUri, getBody or getApiId return anything but empty strings.
 * buildApi stamps the body with a fresh time, nonce and signature, and the header methods then
 * hash that same body, so build has to run before getHeadvalue or getPaasHeadvalue. createResponse
 * supplies the BaseResponse subclass that parses the reply.
 */
package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.UUID;

/**
 * One REST call of the open API. A bean's build(id) calls buildApi with the API name, its
 * parameters, the sequence id and its flag; the body is then
 * {"id": seq, "system": {ver, appId, time, nonce, sign}, "params": {...}} posted to
 * uriPrefix + apiName. Host, port and protocol left unset (empty, 0, -1) are filled in by Client.
 */
public abstract class BaseRequest {
    public String host = "";
    public int port = 0;
    public int protoType = -1;
    /**
     * Read from ClientEnvironment once, when the request is constructed; buildApi treats a null
     * prefix as empty.
     */
    public String uriPrefix = ClientEnvironment.getPrefixUri();
    public String accessSource = "lc";
    public String iotAccessToken = "";
    public String paasAccessToken = "";
    public String paasChannelId = "";

    private String method = "POST";
    private String apiName = "";
    private String uri = "";
    private String body = "";
    private String flag = "";
    /**
     * Set by buildApi to the id passed to build, which is also written as the body's "id".
     */
    private int index;
    private int priority;
    private int keepAlive = 1;

    public abstract boolean build(int id);

    public abstract BaseResponse createResponse();

    protected boolean buildApi(String apiName, JSONObject params, int id, String flag) {
        this.apiName = apiName;
        this.flag = flag;
        this.index = id;
        // With prefix "/api/" and apiName "deviceInfo" the uri becomes "/api/deviceInfo".
        this.uri = (uriPrefix == null ? "" : uriPrefix) + apiName;
        try {
            // Whole seconds since the epoch, e.g. 12345678 ms gives "12345".
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            // A random UUID without its four dashes, 32 hex characters, so each build gives a
            // different body and signature.
            String nonce = UUID.randomUUID().toString().replace("-", "");
            JSONObject system = new JSONObject();
            system.put("ver", "1.0");
            system.put("appId", ClientEnvironment.getAppId());
            system.put("time", time);
            system.put("nonce", nonce);
            // The signature ties the app secret to this time and nonce; the secret itself is not
            // put in the body.
            system.put("sign", Utils.base64Md5("time:" + time + ",nonce:" + nonce + ",appSecret:" + ClientEnvironment.getAppSecret()));
            JSONObject root = new JSONObject();
            root.put("id", String.valueOf(id));
            root.put("system", system);
            // A null params becomes an empty object, so "params" is always present.
            root.put("params", params == null ? new JSONObject() : params);
            body = root.toString();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The API name the reply is checked against. */
    public String getApiId() {
        return apiName;
    }

    public String getUri() {
        return uri;
    }

    public String getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getContentType() {
        return "application/json";
    }

    public String getFlag() {
        return flag;
    }

    public int getIndex() {
        return index;
    }

    public int getPriority() {
        return priority;
    }

    public int getKeepAlive() {
        return keepAlive;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    /** Headers (CRLF separated) sent through the HTTP proxy. */
    public String getHeadvalue() {
        StringBuilder sb = new StringBuilder();
        // Hashed over the current body, so it matches only what the last build produced.
        sb.append("Content-MD5: ").append(Utils.base64Md5(body)).append("\r\n");
        // User-Agent and Authorization lines are added only when non-empty; every line ends with
        // CRLF.
        if (!ClientEnvironment.getClientUaInfo().isEmpty()) {
            sb.append("User-Agent: ").append(ClientEnvironment.getClientUaInfo()).append("\r\n");
        }
        if (iotAccessToken != null && !iotAccessToken.isEmpty()) {
            sb.append("Authorization: ").append(iotAccessToken).append("\r\n");
        }
        return sb.toString();
    }

    public String getPaasHeadvalue(String accessToken) {
        // Unlike getHeadvalue, there is no User-Agent line and the Authorization line is always
        // written with the given token.
        return "Content-MD5: " + Utils.base64Md5(body) + "\r\nAuthorization: " + accessToken + "\r\n";
    }

    public void setHeadvalue(HttpURLConnection connection, String user, String pwd, String uaInfo, String contentMd5) {
        if (uaInfo != null && !uaInfo.isEmpty()) {
            connection.setRequestProperty("User-Agent", uaInfo);
        }
        if (user != null && !user.isEmpty()) {
            connection.setRequestProperty("x-pcs-username", user);
            // Set only for a non-empty user; the password goes into the hash together with the
            // body's MD5 and is not sent itself.
            connection.setRequestProperty("x-pcs-signature", Utils.base64Md5(user + ":" + pwd + ":" + contentMd5));
        }
    }
}
