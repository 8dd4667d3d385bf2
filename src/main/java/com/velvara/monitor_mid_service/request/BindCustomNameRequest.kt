/*
 * Wraps a caller-supplied body as a request sent to the events URI, with replies handled by
 * BindCustomNameResponse.
 */
package com.velvara.monitor_mid_service.request

class BindCustomNameRequest(body: String): TelberenRequest() {
    init {
        setBody(body)
    }

    override fun build(): Boolean {
        setUri(ServiceConstant.POST_EVENTS_URI)
        return true
    }

    override fun createResponse(): TelberenResponse? {
        return BindCustomNameResponse()
    }
}
