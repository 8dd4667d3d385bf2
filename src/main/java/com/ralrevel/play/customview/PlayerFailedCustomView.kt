/*
 * Shows a reload overlay over a window's surface when playback fails. It hides the overlay on a
 * new play request for that window, on other statuses, or when the window info reports an offline,
 * sleeping or privacy-mode device. Tapping the icon hides the overlay and asks the proxy to play
 * that window again. Optional interceptors can consume custom messages and play-status callbacks
 * before this view acts on them.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.common.CustomMessage
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R

class PlayerFailedCustomView(
    context: Context, playWindowMode: PlayWindowMode, val playManagerProxy: PlayManagerProxy
) : PlayerCommonCustomView(context, playWindowMode) {
    /**
     * 自定义播放状态拦截器
     */
    var customInterceptor: IPlayStatusInterceptor? = null

    /**
     * 自定义Message拦截器
     */
    var customMessageInterceptor: ICustomMessageInterceptor? = null

    /**
     * Sets the refresh icon and reload text on the common views passed in by the parent class.
     */
    override fun initIconAndTextContent(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(R.drawable.smb_icon_card_refresh_48_n)
        tvCommon.text = context.getString(R.string.Video_Reload_Play)
    }

    /**
     * Hides first, then replays the window whose index is held in the current playerWindowInfo.
     */
    override fun ivCommonClickInvoke(ivCommon: ImageView) {
        hide()
        playManagerProxy.playSingle(playerWindowInfo.winIndex)
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        // Only a non-null info for this window is considered. Offline is checked first, then
        // sleeping, then privacy mode, and each case logs all three flags before hiding. If none
        // is set, visibility is left as it is.
        if (playerWindowInfo != null && checkWinIndexHit(playerWindowInfo.winIndex)) {
            if (playerWindowInfo.isOfflineDevice) {
                DHTraceLogger.debug("SMBPlay", "PlayerFailedCustomView hide isOfflineDevice=${playerWindowInfo.isOfflineDevice} isSleeping=${playerWindowInfo.isSleeping} isPrivacyMode=${playerWindowInfo.isPrivacyMode}")
                hide()
            } else if (playerWindowInfo.isSleeping) {
                DHTraceLogger.debug("SMBPlay", "PlayerFailedCustomView hide isOfflineDevice=${playerWindowInfo.isOfflineDevice} isSleeping=${playerWindowInfo.isSleeping} isPrivacyMode=${playerWindowInfo.isPrivacyMode}")
                hide()
            } else if (playerWindowInfo.isPrivacyMode) {
                DHTraceLogger.debug("SMBPlay", "PlayerFailedCustomView hide isOfflineDevice=${playerWindowInfo.isOfflineDevice} isSleeping=${playerWindowInfo.isSleeping} isPrivacyMode=${playerWindowInfo.isPrivacyMode}")
                hide()
            }
        }
    }

    override fun onCustomMessage(winIndex: Int, subIndex: Int, customMessage: CustomMessage?) {
        // A true result from the interceptor consumes the message and skips the base handling. A
        // null interceptor or a false result passes the message on.
        if (customMessageInterceptor != null && customMessageInterceptor?.onCustomMessage(winIndex, subIndex, customMessage) == true) {
            return
        }
        super.onCustomMessage(winIndex, subIndex, customMessage)
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?) {
        // The base class receives the status before the interceptor runs, so a true from the
        // interceptor only skips this view's own show and hide logic.
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        if (customInterceptor != null && customInterceptor?.onPlayStatusCallback(winIndex, subIndex, playStatusType) == true) {
            return
        }
        if (!checkWinIndexHit(winIndex, subIndex)) {
            return
        }
        // For example, ePlayFailed shows the reload text. eStatusUnknown with type 3 shows the
        // text the play provider maps from its code and type, while eStatusUnknown with type 5
        // hides. Any other status, including null, hides.
        when (playStatusType) {
            PlayStatusType.eStatusTimeOut, PlayStatusType.eNetworkAbort, PlayStatusType.ePlayFailed -> {
                tvCommon.text = context.resources.getString(com.ralrevel.common.R.string.Video_Reload_Play)
                show()
            }

            PlayStatusType.eStatusUnknown -> {
                if (playStatusType.type == 99 || playStatusType.type == 3) {
                    tvCommon.text = SMBProviderManager.playProvider.getStrByPlayCode(context, playStatusType.code, playStatusType.type)
                    show()
                } else {
                    DHTraceLogger.debug("SMBPlay", "PlayerFailedCustomView hide onPlayStatusCallback $playStatusType")
                    hide()
                }
            }

            else -> {
                DHTraceLogger.debug("SMBPlay", "PlayerFailedCustomView hide onPlayStatusCallback $playStatusType")
                hide()
            }
        }
    }

    private fun checkStopStatus(): Boolean {
        // True only when playerWindowInfo is non-null and its sleeping, offline and privacy-mode
        // flags are all false. A null info gives false, because null == false is false.
        return if (playerWindowInfo?.isSleeping == false && playerWindowInfo?.isOfflineDevice == false && !(playerWindowInfo?.isPrivacyMode ?: false)) true
        else false
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // A play request for this window hides the overlay until a later failure status shows it
        // again.
        if (checkWinIndexHit(winIndex, subIndex)) {
            DHTraceLogger.debug("SMBPlay", "PlayerFailedCustomView hide onRequestPlay")
            hide()
        }
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_FAILED
    }

    companion object {
        const val CUSTOM_VIEW_FAILED = "player_failed"
    }
}
