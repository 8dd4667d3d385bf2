/*
 * Carries a body and yields a DownloadAPKResponse; build() sets no address, so the uri stays as it
 * was already set.
 */
package com.velvara.monitor_mid_service.request;

public class DownloadAPKRequest  extends TelberenRequest{
    public DownloadAPKRequest(String body) {
        setBody(body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new DownloadAPKResponse();
    }

    @Override
    public boolean build() {
        return true;
    }
}
