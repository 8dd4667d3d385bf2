/*
 * Describes an overlay for a sub-window cell: icon, text, background, click handler and mode, with
 * sizes defaulting to dp values from getDp.
 */
package com.galtedex.player.bean

import android.view.View
import com.android.dhsdk.play.CellWindowMode
import com.galtedex.core.utils.getDp

//子窗口自定义蒙层的样式，定义了icon、文字、背景、点击事件等
data class CustomViewConfig(
    val keyForSubWindow: String? = null, //对应子窗口id
    //蒙层icon
    var iconId: Int? = null,
    var iconWidth: Int = getDp(50),
    var iconHeight: Int = getDp(50),
    //蒙层文字资源id
    var textId: Int? = null,
    var textSize: Float = 14f,
    var marginTop: Int = getDp(15),
    var clickListener: View.OnClickListener? = null,
    var background: Int? = null,
    var mode: CellWindowMode? = CellWindowMode.PicInPic
)

/**
 * A single shared instance; its fields are var, so any change to it is seen by every reader.
 */
val CustomViewPlaying = CustomViewConfig(keyForSubWindow = "PLAYING", textId = 0)
