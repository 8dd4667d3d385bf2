/*
 * Response type whose parse() reads nothing from the body and whose date header is always null.
 */
package com.velvara.monitor_mid_service.request;

public class BindVisualEventResponse extends TelberenResponse {

    @Override
    public void parse() {

    }

    @Override
    public String getDateHeader() {
        return null;
    }
}
