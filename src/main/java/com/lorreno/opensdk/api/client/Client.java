/*
 * Sends SDK requests over HTTP or HTTPS and turns the replies into response objects. A Client
 * holds a default host, port and protocol type, and each request path first copies these into any
 * BaseRequest field left unset (empty host, port 0, protoType -1) before building a URL.
 * requestOnce and requestOnce_cost connect directly through HttpURLConnection, and
 * requestOnce_cost also times the wait for the reply. requestOnceEx hands the call to an
 * HttpProxyRequest and rewrites the URL and method for certain PTZ request classes. The public
 * request methods wrap these paths: a non-200 reply is returned as is, and a 200 reply that fails
 * to parse is fetched once more.
 */
package com.lorreno.opensdk.api.client;

import android.text.TextUtils;

import com.lorreno.opensdk.api.utils.BaseLogger;
import com.lorreno.opensdk.api.utils.Utils;

import com.lorreno.opensdk.api.utils.ssl.TrustAllX509TrustManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class Client
{
    /**
     * Protocol codes compared against protoType, set to 0 and 1 in the static block. requestOnceEx
     * and its PaaS URL branches test the literal 0 rather than these fields.
     */
    public static int PROTO_HTTP;
    public static int PROTO_HTTPS;
    /**
     * Shared by all Client instances. Only addCount changes it, and each requestOnce variant
     * passes its current value to BaseRequest.build.
     */
    private static int count;
    /**
     * Client-wide defaults, copied into a request whose own host is empty, port is 0 or protoType
     * is -1. host stays null until setHost or setMediaHost is called, and port stays 0 until
     * setPort.
     */
    private String host;
    private int port;
    private int protoType;

    static {
        Client.PROTO_HTTP = 0;
        Client.PROTO_HTTPS = 1;
        // setFollowRedirects is a static HttpURLConnection setting, so this turns on redirect
        // following for every HttpURLConnection in the process, not only for those opened here.
        HttpURLConnection.setFollowRedirects(true);
        Client.count = 0;
    }

    public Client() {
        super();
        // New clients default to plain HTTP (PROTO_HTTP).
        this.protoType = 0;
    }

    /**
     * Synchronized on the class, so increments from several threads are not lost.
     */
    public static synchronized void addCount() {
        ++Client.count;
    }

    private String buildStrUrl(final BaseRequest baseRequest) {
        final int httpsIndex = baseRequest.host.indexOf("https://");
        final int httpIndex = baseRequest.host.indexOf("http://");
        boolean https;
        boolean hasPort;
        String host;
        if (httpsIndex >= 0) {
            https = true;
            // The colon search starts after the scheme, so the scheme's own colon is not taken for
            // a port separator.
            hasPort = baseRequest.host.indexOf(":", "https://".length()) >= 0;
            host = baseRequest.host.substring(httpsIndex + "https://".length(), baseRequest.host.length());
        }
        else if (httpIndex >= 0) {
            https = false;
            hasPort = baseRequest.host.indexOf(":", "http://".length()) >= 0;
            host = baseRequest.host.substring(httpIndex + "http://".length(), baseRequest.host.length());
        }
        else {
            // no scheme given: decide by port 443 or the request's protocol type
            https = baseRequest.host.endsWith(":443") || baseRequest.protoType == Client.PROTO_HTTPS;
            hasPort = baseRequest.host.indexOf(":") >= 0;
            host = baseRequest.host;
        }
        final StringBuilder sb = new StringBuilder().append(https ? "https://" : "http://").append(host);
        if (!hasPort && baseRequest.port != 0) {
            sb.append(":").append(baseRequest.port);
        }
        return sb.append(baseRequest.getUri()).toString();
    }

    /**
     * Pulls the value of a "token" key out of a request body by scanning characters, not by
     * parsing JSON, and takes the first quoted string after the key. Example: for {"token":"Bearer
     * abc"} the key is found at 1, the next quote at 9, and the value runs to the closing quote,
     * giving "Bearer abc". Returns null for a null body, a missing key or an unterminated value.
     */
    private String parseTokenFormReqBody(final String body) {
        if (body == null) {
            return null;
        }
        final String tokenKey = "\"token\"";
        final int keyIndex = body.indexOf(tokenKey);
        if (keyIndex >= 0 && keyIndex < body.length()) {
            final int afterKey = keyIndex + tokenKey.length();
            final String quote = "\"";
            final int openQuote = body.indexOf(quote, afterKey);
            if (openQuote >= 0 && openQuote < body.length()) {
                final int valueStart = openQuote + quote.length();
                final int closeQuote = body.indexOf(quote, valueStart);
                if (closeQuote >= 0 && closeQuote < body.length()) {
                    return body.substring(valueStart, closeQuote);
                }
            }
        }
        return null;
    }

    /**
     * Sends one request directly and wraps the reply in the request's own response type. Returns
     * null when build fails. Any I/O failure is printed and rethrown, and the connection is
     * disconnected in every case. The request object is modified here when defaults are filled in,
     * so a later retry reuses those values.
     */
    private BaseResponse requestOnce(final BaseRequest baseRequest, final int timeout) throws Exception {
        if (!baseRequest.build(Client.count)) {
            BaseLogger.e("Client request building fail.");
            return null;
        }
        BaseLogger.i("Client HTTPRequest : " + baseRequest.getClass().getSimpleName());
        BaseLogger.d("Client requestOnce method:" + baseRequest.getMethod() + ",uri:" + baseRequest.getUri());
        BaseLogger.d("jdoe HTTPRequest : before change default[host:" + this.host + ",port" + this.port + ",prototype:" + this.protoType + "][req(" + baseRequest.host + baseRequest.port + baseRequest.protoType + ")]");
        // Fill only unset fields from the client defaults: an empty host, a protoType of -1 and a
        // port of 0 count as unset.
        if (baseRequest.host.isEmpty()) {
            baseRequest.host = this.host;
        }
        if (baseRequest.protoType == -1) {
            baseRequest.protoType = this.protoType;
        }
        if (baseRequest.port == 0) {
            baseRequest.port = this.port;
        }
        // Receives the resolved host, after defaults are applied and before the connection is
        // opened.
        TrustAllX509TrustManager.setHost(baseRequest.host);
        final String strUrl = this.buildStrUrl(baseRequest);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection)new URL(strUrl).openConnection();
            // The cast holds because an https URL yields an HttpsURLConnection. The shared TLS
            // context from SingletonHolder supplies the socket factory.
            if (strUrl.indexOf("https://") >= 0) {
                final HttpsURLConnection httpsURLConnection = (HttpsURLConnection)connection;
                httpsURLConnection.setSSLSocketFactory(SingletonHolder.context.getSocketFactory());
            }
            BaseLogger.d("Client requestOnce url:" + strUrl);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-type", baseRequest.getContentType());
            // Connection: close asks the server not to keep the socket open, and the finally block
            // disconnects regardless.
            connection.setRequestProperty("Connection", "close");
            if (!TextUtils.isEmpty(ClientEnvironment.getCosAuth())) {
                connection.setRequestProperty("CosAuth", ClientEnvironment.getCosAuth());
            }
            if (!TextUtils.isEmpty(ClientEnvironment.getCosReqVer())) {
                connection.setRequestProperty("cos-request-version", ClientEnvironment.getCosReqVer());
            }
            // A token found in the body becomes the Authorization header only if it contains
            // "Bearer". A non-empty iotAccessToken below replaces this header, because
            // setRequestProperty overwrites an existing key.
            final String token = parseTokenFormReqBody(baseRequest.getBody());
            if (token != null && token.contains("Bearer")) {
                connection.setRequestProperty("Authorization", token);
            }
            // A timeout of 0 or less leaves the connection's default timeouts in place.
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            // The MD5 is taken over the body before it is written and is also passed to
            // setHeadvalue, so both depend on the same body string.
            final String contentMd5 = Utils.base64Md5(baseRequest.getBody());
            connection.setRequestProperty("Content-MD5", contentMd5);
            // Either setHeadvalue adds headers built from the environment credentials, or the IoT
            // access token is sent as Authorization; the two are never both applied.
            if (TextUtils.isEmpty(baseRequest.iotAccessToken)) {
                baseRequest.setHeadvalue(connection, ClientEnvironment.getDcloudUser(), ClientEnvironment.getDclouPwd(), ClientEnvironment.getClientUaInfo(), contentMd5);
            }
            else {
                connection.setRequestProperty("Authorization", baseRequest.iotAccessToken);
            }
            // Any method other than POST is sent as GET. The method and body must be set before
            // getInputStream, which is what sends the request.
            if (baseRequest.getMethod().equals("POST")) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                final OutputStream outputStream = connection.getOutputStream();
                outputStream.write(baseRequest.getBody().getBytes("UTF-8"));
                outputStream.flush();
                outputStream.close();
            }
            else {
                connection.setRequestMethod("GET");
            }
            // HttpURLConnection throws from getInputStream for statuses of 400 and above, so such
            // replies leave through the catch block instead of becoming a response object.
            final InputStream inputStream = connection.getInputStream();
            final StringBuilder sb = new StringBuilder();
            // Only a 200 body is read, and other statuses yield an empty body. Lines are joined
            // without separators, so newlines in the reply are dropped.
            if (connection.getResponseCode() == 200) {
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                bufferedReader.close();
            }
            inputStream.close();
            BaseLogger.d("Client requestOnce response, url:" + strUrl + " ,code:" + connection.getResponseCode() + ",msg:" + connection.getResponseMessage() + ",body:" + sb.toString());
            // createResponse lets each request type supply its own BaseResponse subclass. The body
            // is only stored here; parsing happens in the public request methods.
            final BaseResponse response = baseRequest.createResponse();
            response.setCode(connection.getResponseCode());
            response.setDesc(connection.getResponseMessage());
            response.setBody(sb.toString());
            return response;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private BaseResponse requestOnceEx(final BaseRequest baseRequest, final int timeout) throws Exception {
        if (!baseRequest.build(Client.count)) {
            BaseLogger.e("request building fail.");
            return null;
        }
        BaseLogger.i("HTTPRequest : " + baseRequest.getClass().getSimpleName());
        BaseLogger.d("jdoe HTTPRequest : before change default[host:" + this.host + ",port" + this.port + ",prototype:" + this.protoType + "][req(" + baseRequest.host + baseRequest.port + baseRequest.protoType + ")]");
        if (baseRequest.host.isEmpty()) {
            baseRequest.host = this.host;
        }
        if (baseRequest.protoType == -1) {
            baseRequest.protoType = this.protoType;
        }
        if (baseRequest.port == 0) {
            baseRequest.port = this.port;
        }
        TrustAllX509TrustManager.setHost(baseRequest.host);
        // The proxy request receives the resolved host, port and protocol, so defaults must be
        // filled in before this line.
        final HttpProxyRequest httpProxyRequest = new HttpProxyRequest(baseRequest.host, baseRequest.port, baseRequest.protoType, baseRequest.accessSource);
        final StringBuilder sb = new StringBuilder();
        String scheme;
        if (baseRequest.protoType == 0) {
            scheme = "http";
        }
        else {
            scheme = "https";
        }
        // protoType 0 means HTTP and any other value HTTPS. Unlike buildStrUrl, this URL never
        // gets a port.
        final String strUrl = sb.append(scheme).append("://").append(baseRequest.host).append(baseRequest.getUri()).toString();
        if (!httpProxyRequest.createConnection()) {
            return null;
        }
        BaseLogger.d("jdoe HTTPRequest : before strUrl[" + strUrl + "]");
        String finalUrl = null;
        // The labeled block picks finalUrl. Every class other than ControlMovePTZ and
        // ControlMovePTZyunlian leaves through break resolveUrl; those two fall through to the
        // builder after the inner if.
        resolveUrl: {
            if (!baseRequest.getClass().getSimpleName().equals("ControlMovePTZ") && !baseRequest.getClass().getSimpleName().equals("ControlMovePTZyunlian")) {
                if (baseRequest.getClass().getSimpleName().equals("PaaSPTZMove")) {
                    StringBuilder urlBuilder;
                    if (baseRequest.host.indexOf(":") >= 0) {
                        if (baseRequest.protoType != 0) {
                            urlBuilder = new StringBuilder().append("https");
                        }
                        else {
                            urlBuilder = new StringBuilder().append("http");
                        }
                        urlBuilder = urlBuilder.append("://").append(baseRequest.host);
                    }
                    else {
                        if (baseRequest.protoType != 0) {
                            urlBuilder = new StringBuilder().append("https");
                        }
                        else {
                            urlBuilder = new StringBuilder().append("http");
                        }
                        urlBuilder = urlBuilder.append("://").append(baseRequest.host).append(":").append(baseRequest.port);
                    }
                    final String url = urlBuilder.append("/things/operation/ptz/move/channels/").append(baseRequest.paasChannelId).toString();
                    // setMethod here overrides whatever method build chose. The step-move branch
                    // uses POST and the other PaaS branches use PUT.
                    baseRequest.setMethod("PUT");
                    finalUrl = url;
                }
                else if (baseRequest.getClass().getSimpleName().equals("PaaSPTZStepMove")) {
                    StringBuilder urlBuilder;
                    if (baseRequest.host.indexOf(":") >= 0) {
                        if (baseRequest.protoType != 0) {
                            urlBuilder = new StringBuilder().append("https");
                        }
                        else {
                            urlBuilder = new StringBuilder().append("http");
                        }
                        urlBuilder = urlBuilder.append("://").append(baseRequest.host);
                    }
                    else {
                        if (baseRequest.protoType != 0) {
                            urlBuilder = new StringBuilder().append("https");
                        }
                        else {
                            urlBuilder = new StringBuilder().append("http");
                        }
                        urlBuilder = urlBuilder.append("://").append(baseRequest.host).append(":").append(baseRequest.port);
                    }
                    finalUrl = urlBuilder.append("/things/operation/ptz/step/move/channels/").append(baseRequest.paasChannelId).toString();
                    baseRequest.setMethod("POST");
                }
                else if (baseRequest.getClass().getSimpleName().equals("PaaSPTZMoveDirectly")) {
                    StringBuilder urlBuilder;
                    if (baseRequest.host.indexOf(":") >= 0) {
                        if (baseRequest.protoType != 0) {
                            urlBuilder = new StringBuilder().append("https");
                        }
                        else {
                            urlBuilder = new StringBuilder().append("http");
                        }
                        urlBuilder = urlBuilder.append("://").append(baseRequest.host);
                    }
                    else {
                        if (baseRequest.protoType != 0) {
                            urlBuilder = new StringBuilder().append("https");
                        }
                        else {
                            urlBuilder = new StringBuilder().append("http");
                        }
                        urlBuilder = urlBuilder.append("://").append(baseRequest.host).append(":").append(baseRequest.port);
                    }
                    final String url = urlBuilder.append("/things/operation/ptz/moveDirectly/channels/").append(baseRequest.paasChannelId).toString();
                    baseRequest.setMethod("PUT");
                    finalUrl = url;
                }
                else if (baseRequest.getClass().getSimpleName().equals("PaaSPTZFiFocus")) {
                    StringBuilder urlBuilder;
                    if (baseRequest.host.indexOf(":") >= 0) {
                        if (baseRequest.protoType != 0) {
                            urlBuilder = new StringBuilder().append("https");
                        }
                        else {
                            urlBuilder = new StringBuilder().append("http");
                        }
                        urlBuilder = urlBuilder.append("://").append(baseRequest.host);
                    }
                    else {
                        if (baseRequest.protoType != 0) {
                            urlBuilder = new StringBuilder().append("https");
                        }
                        else {
                            urlBuilder = new StringBuilder().append("http");
                        }
                        urlBuilder = urlBuilder.append("://").append(baseRequest.host).append(":").append(baseRequest.port);
                    }
                    final String url = urlBuilder.append("/things/operation/ptz/fi/focus/channels/").append(baseRequest.paasChannelId).toString();
                    baseRequest.setMethod("PUT");
                    finalUrl = url;
                }
                else {
                    // A class not matched by name keeps the URL built above and its own method.
                    finalUrl = strUrl;
                    if (baseRequest.getClass().getSimpleName().equals("PaaSPTZFiIris")) {
                        StringBuilder urlBuilder;
                        if (baseRequest.host.indexOf(":") >= 0) {
                            if (baseRequest.protoType != 0) {
                                urlBuilder = new StringBuilder().append("https");
                            }
                            else {
                                urlBuilder = new StringBuilder().append("http");
                            }
                            urlBuilder = urlBuilder.append("://").append(baseRequest.host);
                        }
                        else {
                            if (baseRequest.protoType != 0) {
                                urlBuilder = new StringBuilder().append("https");
                            }
                            else {
                                urlBuilder = new StringBuilder().append("http");
                            }
                            urlBuilder = urlBuilder.append("://").append(baseRequest.host).append(":").append(baseRequest.port);
                        }
                        final String url = urlBuilder.append("/things/operation/ptz/fi/iris/channels/").append(baseRequest.paasChannelId).toString();
                        baseRequest.setMethod("PUT");
                        finalUrl = url;
                    }
                }
                break resolveUrl;
            }
            final StringBuilder urlBuilder;
            if (baseRequest.host.indexOf(":") >= 0) {
                if (baseRequest.protoType != 0) {
                    urlBuilder = new StringBuilder().append("https");
                }
                else {
                    urlBuilder = new StringBuilder().append("http");
                }
                urlBuilder.append("://").append(baseRequest.host);
            }
            else {
                if (baseRequest.protoType != 0) {
                    urlBuilder = new StringBuilder().append("https");
                }
                else {
                    urlBuilder = new StringBuilder().append("http");
                }
                urlBuilder.append("://").append(baseRequest.host).append(":").append(baseRequest.port);
            }
            // ControlMovePTZ and ControlMovePTZyunlian ignore getUri and use uriPrefix followed by
            // controlMovePTZ.
            finalUrl = urlBuilder.append(baseRequest.uriPrefix).append("controlMovePTZ").toString();
        }
        BaseLogger.d("jdoe HTTPRequest : after strUrl[" + finalUrl + "]");
        // setUrlPrefix is static on HttpProxyRequest, so the prefix is shared with other proxy
        // requests rather than tied to this one.
        HttpProxyRequest.setUrlPrefix(baseRequest.uriPrefix);
        String headValue;
        // A non-empty PaaS access token selects the PaaS header value; otherwise the request's
        // standard header value is used.
        if (baseRequest.paasAccessToken.length() > 0) {
            headValue = baseRequest.getPaasHeadvalue(baseRequest.paasAccessToken);
        }
        else {
            headValue = baseRequest.getHeadvalue();
        }
        final HttpProxyResponse proxyResponse;
        try {
            // The literal false and the keep-alive, index and priority values are passed straight
            // to the proxy. If the call throws, the proxy is closed before the exception
            // propagates.
            proxyResponse = httpProxyRequest.request(finalUrl, baseRequest.getMethod(), baseRequest.getContentType(), headValue, baseRequest.getBody(), false, timeout, baseRequest.getKeepAlive(), baseRequest.getIndex(), baseRequest.getPriority());
        }
        catch (Exception e) {
            httpProxyRequest.close();
            throw e;
        }
        if (proxyResponse == null) {
            httpProxyRequest.close();
            return null;
        }
        final BaseResponse response = baseRequest.createResponse();
        response.setCode(proxyResponse.getRespCode());
        response.setDesc(proxyResponse.getRespMsg());
        response.setBody(proxyResponse.getBody());
        // Close runs here on the success path; a null proxy response or a thrown request closes
        // above.
        httpProxyRequest.close();
        return response;
    }

    /**
     * Follows the same direct path as requestOnce, with three differences. It sets any non-null
     * body token as Authorization, and it always calls setHeadvalue. It also records in
     * responseTime[0] the milliseconds from just before the body is sent, or connect for GET,
     * until getInputStream returns. It does not call TrustAllX509TrustManager.setHost.
     */
    private BaseResponse requestOnce_cost(final BaseRequest baseRequest, final long[] timeCosts, final long[] responseTime, final int timeout) throws Exception {
        if (!baseRequest.build(Client.count)) {
            BaseLogger.e("request building fail.");
            return null;
        }
        BaseLogger.i("HTTPRequest : " + baseRequest.getClass().getSimpleName());
        BaseLogger.d("jdoe HTTPRequest : before change default[host:" + this.host + ",port" + this.port + ",prototype:" + this.protoType + "][req(" + baseRequest.host + baseRequest.port + baseRequest.protoType + ")]");
        if (baseRequest.host.isEmpty()) {
            baseRequest.host = this.host;
        }
        if (baseRequest.protoType == -1) {
            baseRequest.protoType = this.protoType;
        }
        if (baseRequest.port == 0) {
            baseRequest.port = this.port;
        }
        final String strUrl = this.buildStrUrl(baseRequest);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection)new URL(strUrl).openConnection();
            if (strUrl.indexOf("https://") >= 0) {
                final HttpsURLConnection httpsURLConnection = (HttpsURLConnection)connection;
                httpsURLConnection.setSSLSocketFactory(SingletonHolder.context.getSocketFactory());
            }
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-type", baseRequest.getContentType());
            connection.setRequestProperty("Connection", "close");
            if (!TextUtils.isEmpty(ClientEnvironment.getCosAuth())) {
                connection.setRequestProperty("CosAuth", ClientEnvironment.getCosAuth());
            }
            if (!TextUtils.isEmpty(ClientEnvironment.getCosReqVer())) {
                connection.setRequestProperty("cos-request-version", ClientEnvironment.getCosReqVer());
            }
            final String token = parseTokenFormReqBody(baseRequest.getBody());
            if (token != null) {
                connection.setRequestProperty("Authorization", token);
            }
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            final String contentMd5 = Utils.base64Md5(baseRequest.getBody());
            connection.setRequestProperty("Content-MD5", contentMd5);
            baseRequest.setHeadvalue(connection, ClientEnvironment.getDcloudUser(), ClientEnvironment.getDclouPwd(), ClientEnvironment.getClientUaInfo(), contentMd5);
            long currentTimeMillis;
            if (baseRequest.getMethod().equals("POST")) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // The clock starts after the headers are set, so header building is not counted.
                currentTimeMillis = System.currentTimeMillis();
                final OutputStream outputStream = connection.getOutputStream();
                outputStream.write(baseRequest.getBody().getBytes("UTF-8"));
                outputStream.flush();
                outputStream.close();
            }
            else {
                connection.setRequestMethod("GET");
                currentTimeMillis = System.currentTimeMillis();
                // GET connects explicitly so that the connect falls inside the timed span.
                connection.connect();
            }
            final InputStream inputStream = connection.getInputStream();
            // Callers must pass an array of length at least 1, and only index 0 is written.
            // Example: a start at 1000 ms and getInputStream returning at 1250 ms store 250.
            responseTime[0] = System.currentTimeMillis() - currentTimeMillis;
            final StringBuilder sb = new StringBuilder();
            if (connection.getResponseCode() == 200) {
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                bufferedReader.close();
            }
            inputStream.close();
            final BaseResponse response = baseRequest.createResponse();
            response.setCode(connection.getResponseCode());
            response.setDesc(connection.getResponseMessage());
            response.setBody(sb.toString());
            return response;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public int getProtoType() {
        return this.protoType;
    }

    /**
     * Runs requestOnce and returns a non-200 reply without parsing it. For a 200 reply the loop
     * calls parse with the API id. If parsing fails, the request is sent once more and that reply
     * is parsed too, because parse is evaluated before retry; the loop then stops whatever the
     * result. A null from requestOnce is returned as null.
     */
    public <T extends BaseResponse> T request(final BaseRequest baseRequest, final int timeout) throws Exception {
        BaseResponse baseResponse = this.requestOnce(baseRequest, timeout);
        if (baseResponse != null) {
            BaseLogger.i("HTTPResponse: " + baseResponse.getCode() + " " + baseResponse.getDesc());
            if (baseResponse.getCode() != 200) {
                return (T) baseResponse;
            }
            for (boolean retry = true; !baseResponse.parse(baseRequest.getApiId()) && retry; retry = false, baseResponse = this.requestOnce(baseRequest, timeout)) {}
        }
        return (T) baseResponse;
    }

    /**
     * Maps a nested RequestData object to its request class by reflection. A class named
     * com.x.Foo$RequestData yields com.x.Foo by cutting the 12 characters of "$RequestData". The
     * request class needs a public no-argument constructor and a public data field. The response's
     * public data field is returned only for HTTP 200 with API code "1000" or "0"; any other
     * outcome, or a class not named this way, gives null.
     */
    public <T> T request(final Object requestData, final int timeout) throws Exception {
        final String name = requestData.getClass().getName();
        if (!name.endsWith("$RequestData")) {
            return null;
        }
        final BaseRequest baseRequest = (BaseRequest)Class.forName(name.substring(0, name.length() - 12)).newInstance();
        baseRequest.getClass().getField("data").set(baseRequest, requestData);
        final BaseResponse response = this.request(baseRequest, timeout);
        if (response != null && response.getCode() == 200 && (response.getApiRetCode().equals("1000") || response.getApiRetCode().equals("0"))) {
            return (T)response.getClass().getField("data").get(response);
        }
        return null;
    }

    /**
     * Applies the same parse-and-retry rule as request(BaseRequest, int) to requestOnceEx, and
     * returns a null from the proxy path as null.
     */
    public <T extends BaseResponse> T requestEx(final BaseRequest baseRequest, final int timeout) throws Exception {
        BaseResponse baseResponse = this.requestOnceEx(baseRequest, timeout);
        if (baseResponse != null) {
            BaseLogger.i("HTTPResponse: " + baseResponse.getCode() + " " + baseResponse.getDesc());
            if (baseResponse.getCode() != 200) {
                return (T) baseResponse;
            }
            // The retry uses requestOnceEx, so the second attempt also goes through the proxy
            // path.
            for (boolean retry = true; !baseResponse.parse(baseRequest.getApiId()) && retry; retry = false, baseResponse = this.requestOnceEx(baseRequest, timeout)) {}
        }
        return (T) baseResponse;
    }

    /**
     * Times the first attempt through requestOnce_cost. The single retry after a failed parse goes
     * through requestOnce, which takes no timing arrays, so responseTime holds the first attempt's
     * figure.
     */
    public <T extends BaseResponse> T request_cost(final BaseRequest baseRequest, final long[] timeCosts, final long[] responseTime, final int timeout) throws Exception {
        BaseResponse baseResponse = this.requestOnce_cost(baseRequest, timeCosts, responseTime, timeout);
        if (baseResponse != null) {
            BaseLogger.i("HTTPResponse: " + baseResponse.getCode() + " " + baseResponse.getDesc());
            if (baseResponse.getCode() != 200) {
                return (T)baseResponse;
            }
            for (boolean retry = true; !baseResponse.parse(baseRequest.getApiId()) && retry; retry = false, baseResponse = this.requestOnce(baseRequest, timeout)) {}
        }
        return (T) baseResponse;
    }

    /**
     * Sets the default host and protocol together and passes the host to TrustAllX509TrustManager.
     * setMediaHost changes only the host and makes no such call.
     */
    public void setHost(final String host, final int protoType) {
        this.host = host;
        this.protoType = protoType;
        TrustAllX509TrustManager.setHost(host);
    }

    public void setMediaHost(final String host) {
        this.host = host;
    }

    /**
     * Default port for requests whose port is 0. buildStrUrl appends it only when it is non-zero.
     */
    public void setPort(final int port) {
        this.port = port;
    }

    public void setProtoType(final int protoType) {
        this.protoType = protoType;
    }

    /**
     * Holds one TLS SSLContext shared by all HTTPS connections. The JVM initializes the holder the
     * first time an https request reads context. init with three nulls uses the default key
     * managers, trust managers and random source. A failure is printed, not rethrown.
     */
    private static class SingletonHolder
    {
        private static SSLContext context = null;

        static {
            try {
                SingletonHolder.context = SSLContext.getInstance("TLS");
                SingletonHolder.context.init(null, null, null);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
