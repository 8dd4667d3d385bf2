/*
 * Message event carrying only an integer status, serialized by Gson as status.
 */
package com.galtedex.web.event

class PayStatusEvent(val status: Int) : MessageEvent()
