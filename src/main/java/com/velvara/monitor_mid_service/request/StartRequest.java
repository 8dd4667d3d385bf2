package com.velvara.monitor_mid_service.request;

public class StartRequest extends TelberenRequest {
    public StartRequest(String body) {
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.START_URI);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Jump2ActivityResponse();
    }
}
