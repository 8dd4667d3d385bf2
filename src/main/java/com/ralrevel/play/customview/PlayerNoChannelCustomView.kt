/*
 * Shows the common icon-and-text layout with a no-screen icon and a no-channel message inside a
 * cell window. It hides itself as soon as it is added, and again whenever a play request hits its
 * own window and sub-window; nothing in this class shows it.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.ralrevel.play.R

class PlayerNoChannelCustomView(context: Context, playWindowMode: PlayWindowMode, playManagerProxy: PlayManagerProxy) :
    PlayerCommonCustomView(context, playWindowMode) {

    companion object {
        const val CUSTOM_VIEW_NO_CHANNEL = "player_no_channel"
    }

    override fun initIconAndTextContent(ivCommon: ImageView, tvCommon: TextView) {
         ivCommon.setImageResource(R.drawable.smb_icon_card_noscreen_48_n)
         tvCommon.text = context.getString(R.string.Video_No_Channel_Video)
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)){
            hide()
        }
    }

    override fun getCustomViewType(): CustomViewType? {
        return CustomViewType.IN_CELL_WINDOW
    }

    /**
     * Tapping the icon does nothing for this view.
     */
    override fun ivCommonClickInvoke(ivCommon: ImageView) {

    }

    override fun onAdded() {
        super.onAdded()
        hide()
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_NO_CHANNEL
    }

}
