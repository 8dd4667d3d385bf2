/*
 * Sends a body to the running-log upload address that ServiceConstant holds at build() time, and
 * parses the reply as UploadFileResponse.
 */
package com.velvara.monitor_mid_service.request;

public class UploadFileRequest extends TelberenRequest {
    public UploadFileRequest(String body) {
        setBody(body);
    }

    @Override
    public boolean build() {
        setUri(ServiceConstant.UPLOAD_FILE_URI);
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new UploadFileResponse();
    }
}
