/*
 * Holds one event's id, name and an untyped key-value property map.
 */
package com.velvara.monitor_mid_service.basedata

data class BaseMapEntity (
    var eventId: String,
    var eventName: String,
    var eventProperty: HashMap<Any, Any>
        )
