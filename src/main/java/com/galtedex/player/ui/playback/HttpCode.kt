/*
 * Holds HTTP status codes as compile-time constants, so callers compare response codes against
 * names rather than bare numbers.
 */
package com.galtedex.player.ui.playback

object HttpCode {
    const val SC_OK = 200
    const val Bad_Request = 400
    const val Unauthorized = 401
    const val Forbidden = 403
    const val Not_Found = 404
    const val Precondition_Failed = 412 //（Precondition Failed）前提条件失败
    const val Internal_Server_Error = 500
    const val Service_Unavailable = 503
}
