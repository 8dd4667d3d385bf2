package com.galtedex.player.ui

import android.view.View
import android.widget.TextView
import com.android.dhsdk.play.windowcomponent.window.PlayWindow

/**
 * Play widget of the play screen over its play window: split on/off and window count, the video
 * zoom scale, and the stream info text (resolution and size).
 */
class ESWidget(private val playWindow: PlayWindow, private val infoView: TextView?) {
    private var multiSpilt = false

    fun setMultiSpiltEnable(enable: Boolean) {
        multiSpilt = enable
    }

    /** Windows shown at once; only applied while split is enabled. */
    var splitScreenType = 1
        set(value) {
            field = value
            playWindow.setSplitMode(playWindow.selectedWindowIndex, if (multiSpilt) value else 1)
        }

    var videoScale = 1.0F
        set(value) {
            field = value
            playWindow.scaleX = value
            playWindow.scaleY = value
        }

    fun setSpsInfo(info: String) {
        infoView?.text = info
        infoView?.visibility = View.VISIBLE
    }
}
