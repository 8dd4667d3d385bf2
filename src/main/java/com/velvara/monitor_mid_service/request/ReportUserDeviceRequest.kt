/*
 * Posts a caller-supplied body to the user-device report URI; build always succeeds, and replies
 * become ReportUserDeviceResponse objects.
 */
package com.velvara.monitor_mid_service.request

/**
 * 上报用户设备关系
 *
 */
class ReportUserDeviceRequest(body: String):TelberenRequest(){
    init {
        setBody(body)
    }

    override fun build(): Boolean {
        setUri(ServiceConstant.USER_DEVICE_REPORT_DEVICE_URI)
        return true
    }

    override fun createResponse(): TelberenResponse{
        return ReportUserDeviceResponse()
    }
}
