package com.lorreno.opensdk.api;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.Client;
import com.lorreno.opensdk.api.client.ProxyServerParameter;

/**
 * Sends LCOpenSDK_Api requests through one Client over HttpProxyRequest (Client.requestEx). The
 * host is "host[:port]"; protocol "https" selects Client.PROTO_HTTPS.
 */
public class LCOpenSDK_Api_Impl {
    private static final Client client = new Client();

    public static BaseResponse request(BaseRequest request, int timeout) throws Exception {
        Client.addCount();
        return client.requestEx(request, timeout);
    }

    /** Sends to the server the parameters name, in place of the default host. */
    public static BaseResponse request(BaseRequest request, int timeout, ProxyServerParameter pxp) throws Exception {
        if (pxp != null) {
            request.host = pxp.getHost();
            request.port = pxp.getPort();
            request.protoType = "https".equalsIgnoreCase(pxp.getProtocol()) ? Client.PROTO_HTTPS : Client.PROTO_HTTP;
            request.accessSource = pxp.getAccessSource();
            request.uriPrefix = pxp.getUriPrefix();
        }
        return request(request, timeout);
    }

    /** protocol is "host[:port]" of the server; endPort is used when it names no port. */
    public static void setHost(String protocol, int endPort) {
        setHostEx(protocol, protocol, endPort);
    }

    public static void setHostEx(String protocol, String masterHost, int endPort) {
        String host = masterHost;
        int protoType = Client.PROTO_HTTP;
        if (host.startsWith("https://")) {
            protoType = Client.PROTO_HTTPS;
            host = host.substring("https://".length());
        } else if (host.startsWith("http://")) {
            host = host.substring("http://".length());
        } else if (protocol != null && protocol.startsWith("https")) {
            protoType = Client.PROTO_HTTPS;
        }
        client.setHost(host, protoType);
        client.setPort(endPort);
    }
}
