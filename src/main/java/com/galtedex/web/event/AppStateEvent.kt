/*
 * Wraps another MessageEvent under param, tagged with method AppState when serialized.
 */
package com.galtedex.web.event

class AppStateEvent(val param: MessageEvent) : MessageEvent() {
    val method: String = "AppState"
}
