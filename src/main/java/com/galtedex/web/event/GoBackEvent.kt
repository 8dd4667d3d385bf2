/*
 * Parameterless message event that serializes to a single method field, GoBackMsg.
 */
package com.galtedex.web.event

class GoBackEvent : MessageEvent() {
    val method: String = "GoBackMsg"
}
