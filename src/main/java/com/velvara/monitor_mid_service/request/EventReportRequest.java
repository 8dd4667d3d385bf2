/*
 * Sends a body to the event-report address that ServiceConstant holds at build() time, and parses
 * the reply as EventReportResponse.
 */
package com.velvara.monitor_mid_service.request;

public class EventReportRequest extends TelberenRequest {
    public EventReportRequest(String body) {
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.EVENT_URI);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new EventReportResponse();
    }
}
