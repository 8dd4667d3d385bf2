/*
 * Posts a body to the event-click address, which is read from ServiceConstant only when build()
 * runs, and answers with EventClickResponse.
 */
package com.velvara.monitor_mid_service.request;

public class EventClickRequest extends TelberenRequest {
    public EventClickRequest(String body) {
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.EVENT_CLICK_URI);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new EventClickResponse();
    }
}
