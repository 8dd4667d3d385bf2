/*
 * Groups a keyed guide step: one required picture, an optional second, and an optional click
 * callback.
 */
package com.galtedex.player.bean

data class GuideInfo(
    val key: String,
    val guiderPicture1: GuidePicture,
    val guiderPicture2: GuidePicture? = null,
    val onClicked: (() -> Unit)? = null
)
