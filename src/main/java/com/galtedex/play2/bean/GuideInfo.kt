/*
 * Guide step: one required picture, an optional second, an optional click callback.
 */
package com.galtedex.play2.bean

data class GuideInfo(
    val key: String,
    val guiderPicture1: GuidePicture,
    val guiderPicture2: GuidePicture? = null,
    val onClicked: (()->Unit)? = null
)
