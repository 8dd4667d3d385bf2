/*
 * Sends a body to the hot-device report address and returns a BindVisualEventResponse, whose
 * parse() reads nothing from the body.
 */
package com.velvara.monitor_mid_service.request;

public class HotDeviceReportRequest extends TelberenRequest {

    public HotDeviceReportRequest(String body) {
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.HOT_DEVICE_REPORT);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new BindVisualEventResponse();
    }
}
