/*
 * Response whose parse does nothing and which returns no date header.
 */
package com.velvara.monitor_mid_service.request

class ReportUserDeviceResponse: TelberenResponse() {
    override fun getDateHeader(): String? {
        return null
    }

    override fun parse() {

    }
}
