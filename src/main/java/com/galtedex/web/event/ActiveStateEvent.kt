/*
 * Message event whose Gson JSON carries a fixed state of active.
 */
package com.galtedex.web.event

class ActiveStateEvent : MessageEvent() {
    val state: String = "active"
}
