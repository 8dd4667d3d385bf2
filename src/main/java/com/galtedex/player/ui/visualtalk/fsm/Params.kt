/*
 * Payload for state actions; the default code -1 matches neither code constant.
 */
package com.galtedex.player.ui.visualtalk.fsm

const val PARAMS_CODE_ACTIVITY_STOP = 88
const val PARAMS_CODE_NEED_REQUEST = 99
data class Params(
    val code: Int = -1,
    val msg: String? = null,
    val data: Any? = null
)
