package com.galtedex.play2.bean

import android.view.View
import com.android.dhsdk.play.CellWindowMode
import com.galtedex.core.utils.getDp

/**
 * Size and margin defaults are converted with getDp at construction, so they are pixel values, not
 * dp.
 */
data class CustomViewConfig(
        val keyForSubWindow: String? = null,// 对应分屏op的 keyForSubWindow
        var iconId: Int? = null,// icon的resource id
        var iconWidth: Int = getDp(50),// icon 的宽
        var iconHeight: Int = getDp(50),// icon 的高
        var textId: Int? = null, // text的 resource id
        var textSize: Float = 14f, // 字体大小
        var marginTop: Int = getDp(15),// cellWindow底部偏移量
        var clickListener: View.OnClickListener? = null, // 点击事件
        var background:Int?= null,// view 背景
        var mode: CellWindowMode? =CellWindowMode.PicInPic
)

/**
 * Shared instance with mutable fields; changing iconId, listener or other var fields here affects
 * every place that uses this config.
 */
val CustomViewPlaying = CustomViewConfig(keyForSubWindow = "PLAYING",textId = 0)
