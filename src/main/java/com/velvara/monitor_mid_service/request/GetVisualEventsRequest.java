/*
 * Logs the body, then builds a request to fetch the visual event list from the address in
 * ServiceConstant, with the reply parsed by GetVisualEventsResponse.
 */
package com.velvara.monitor_mid_service.request;

import android.util.Log;

public class GetVisualEventsRequest extends TelberenRequest {

    public GetVisualEventsRequest(String body) {
        Log.e("34944", "body----" + body);
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.GET_EVENTS_URI);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetVisualEventsResponse();
    }
}
