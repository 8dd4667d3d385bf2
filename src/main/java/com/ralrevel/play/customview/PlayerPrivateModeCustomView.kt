/*
 * Shows a privacy-mode overlay on a window's video surface while the bound device is in privacy
 * mode and online, and lets the user turn privacy mode off by tapping the icon. Binding a cell and
 * changes to window info both lead to updatePrivateMode, which reads the held playerWindowInfo to
 * decide visibility, and unbinding the cell always hides the overlay.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.ralrevel.play.R

class PlayerPrivateModeCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    val playerAbility: ISMBPlayerAbility
) : PlayerCommonCustomView(context, playWindowMode) {

    companion object {
        const val CUSTOM_VIEW_PRIVATE_MODE = "player_private_mode"
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_PRIVATE_MODE
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun onCellWindowBound(cellWindow: CellWindow?, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, playerWindowInfo)
        // Only info for this view's own window triggers a refresh; updates for other windows are
        // ignored.
        if (playerWindowInfo != null && checkWinIndexHit(playerWindowInfo.winIndex)) {
            updatePrivateMode()
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        hide()
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        if (playerWindowInfo != null && checkWinIndexHit(playerWindowInfo.winIndex)) {
            updatePrivateMode()
        }
    }

    /**
     * Being offline takes priority: an offline device in privacy mode hides the overlay, and
     * nothing changes while no window info is held.
     */
    private fun updatePrivateMode() {
        playerWindowInfo?.run {
            if (isPrivacyMode() && !isOfflineDevice()) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun initIconAndTextContent(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(R.drawable.smb_icon_card_privacy_48_n)
        tvCommon.text = context.getString(R.string.Video_Click_To_Exit_Privacy_Mode)
    }

    /**
     * Asks playerAbility to turn privacy mode off for the window's device; if no device entity is
     * found for the index, the tap does nothing.
     */
    override fun ivCommonClickInvoke(ivCommon: ImageView) {
        playerWindowInfo?.run {
            val devicePlayEntity = playerAbility.getDevicePlayEntityByWinIndex(winIndex)
            if (devicePlayEntity != null) {
                playerAbility.operatePrivateMode(devicePlayEntity, false)
            }
        }
    }
}
