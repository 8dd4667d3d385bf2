/*
 * Sends a caller-supplied body to the event-scene URI; build always succeeds, and replies become
 * EventSceneResponse objects.
 */
package com.velvara.monitor_mid_service.request

/**
 * 事件场景信息上报
 *
 */
class EventSceneRequest(body: String):TelberenRequest(){
    init {
        setBody(body)
    }

    override fun build(): Boolean {
        setUri(ServiceConstant.EVENT_SCENE)
        return true
    }

    override fun createResponse(): TelberenResponse?{
        return EventSceneResponse()
    }
}
