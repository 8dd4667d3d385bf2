/*
 * Sends a body to the page-view address that ServiceConstant holds at build() time, and parses the
 * reply with Jump2ActivityResponse.
 */
package com.velvara.monitor_mid_service.request;

public class Jump2ActivityRequest extends TelberenRequest {
    public Jump2ActivityRequest(String body) {
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.JUMP_URI);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Jump2ActivityResponse();
    }
}
