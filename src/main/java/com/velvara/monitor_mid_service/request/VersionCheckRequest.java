/*
 * Sends a body to the latest-version address from ServiceConstant, read when build() runs, and
 * parses the reply with VersionCheckResponse.
 */
package com.velvara.monitor_mid_service.request;

public class VersionCheckRequest extends TelberenRequest {
    public VersionCheckRequest(String body) {
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.CHECK_VERSION);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new VersionCheckResponse();
    }
}
