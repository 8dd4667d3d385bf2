/*
 * Response with an empty parse and no date header.
 */
package com.velvara.monitor_mid_service.request

class EventSceneResponse: TelberenResponse(){
    override fun getDateHeader(): String? {
        return null
    }

    override fun parse() {

    }
}
