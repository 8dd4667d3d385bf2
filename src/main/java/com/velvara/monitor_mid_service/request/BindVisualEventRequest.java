/*
 * Wraps a body string in a request whose build() targets the bind-visual-event address, logs the
 * body first, and pairs the request with BindVisualEventResponse.
 */
package com.velvara.monitor_mid_service.request;

import android.util.Log;

public class BindVisualEventRequest extends TelberenRequest {

    public BindVisualEventRequest(String body) {
        Log.e("34944", "body----" + body);
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.BIND_VISUAL_EVENT_URI);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new BindVisualEventResponse();
    }
}
