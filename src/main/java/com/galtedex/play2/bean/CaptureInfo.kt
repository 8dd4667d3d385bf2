/*
 * Mutable record of one capture's success flag, file path, media kind and winIndex.
 */
package com.galtedex.play2.bean

data class CaptureInfo(
        var captureSuccess: Boolean = false,
        var path: String = "",
        var mediaType: String = "picture",
        val winIndex: Int = 0
)
