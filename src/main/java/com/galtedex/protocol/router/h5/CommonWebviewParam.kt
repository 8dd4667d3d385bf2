/*
 * Carries the URL, the title and two display flags given to lanuchCommonWebview.
 */
package com.galtedex.protocol.router.h5

data class CommonWebviewParam(
    val url:String,
    val title:String,
    val needControl:Boolean = true,
    val withTitleBar:Boolean = false
)
