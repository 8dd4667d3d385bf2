/*
 * Sends a body to the crash address that ServiceConstant holds when build() runs, and has the
 * reply parsed by Jump2ActivityResponse.
 */
package com.velvara.monitor_mid_service.request;

public class CrashRequest extends TelberenRequest {
    public CrashRequest(String body) {
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.CRASH_URI);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Jump2ActivityResponse();
    }
}
