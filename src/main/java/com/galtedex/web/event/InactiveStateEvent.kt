/*
 * Message event whose serialized JSON carries state set to background.
 */
package com.galtedex.web.event

class InactiveStateEvent : MessageEvent() {
    val state: String = "background"
}
