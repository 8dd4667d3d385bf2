/*
 * Reports a body to the micro-application data address from ServiceConstant, which is read at
 * build() time, and parses the reply as MicroDataResponse.
 */
package com.velvara.monitor_mid_service.request;

public class MicroDataRequest extends TelberenRequest{
    public MicroDataRequest(String body) {
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.REPORT_MICRO_APPLICATION_DATA_URI);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new MicroDataResponse();
    }
}
