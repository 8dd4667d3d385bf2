/*
 * Capture result holding a success flag, a path, a media type and a window index.
 */
package com.galtedex.player.bean

data class CaptureInfo(
    var captureSuccess: Boolean = false, var path: String = "",
    var mediaType: String = "picture",
    val winIndex: Int = 0
)
