/*
 * Wraps a PayStatusEvent as param, tagged with method payResult for the page.
 */
package com.galtedex.web.event

class PayResultEvent(val param: PayStatusEvent) : MessageEvent() {
    val method: String = "payResult"
}
