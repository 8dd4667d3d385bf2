/*
 * Shows an in-cell overlay asking for a password when playback of a window fails with a stream-key
 * or device-password error, and opens a password dialog when its icon is tapped. Play-status
 * callbacks work out the kind of error and store it in keyErrorType. That value then sets the
 * overlay text and the dialog title, and it is passed to playerAbility together with the typed
 * password. A new play request, a played stream, unbinding the cell or a UI reset sets it back to
 * NONE and hides the overlay. The verification result comes back through showVerifyErrorTip and
 * closeVerifyPopup, which act on the most recently built dialog.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.play.R
import com.galtedex.core.ui.pop.EditTextDialogPopup

class PlayerPermissionErrorCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    val playerAbility: ISMBPlayerAbility
) : PlayerCommonCustomView(context, playWindowMode) {

    companion object {
        const val CUSTOM_VIEW_PERMISSION_ERROR = "player_permission_error"
    }

    /**
     * Holds the last dialog built by showVerifyPopup so later verification results can reach it;
     * it stays null until the icon is first tapped, and the two calls at the end of the class then
     * do nothing.
     */
    private var editPasswordDialogPopup: EditTextDialogPopup? = null
    /**
     * NONE means no password error is pending; any other value lets onPlayInfoBeanChange show the
     * overlay again later.
     */
    private var keyErrorType: PlayKeyErrorType = PlayKeyErrorType.NONE

    override fun getKey(): String {
        return CUSTOM_VIEW_PERMISSION_ERROR
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun initIconAndTextContent(ivCommon: ImageView, tvCommon: TextView) {
        ivCommon.setImageResource(R.drawable.smb_icon_card_encryption_48_n)
        tvCommon.text = context.getString(R.string.Video_Click_To_Input_Device_Pwd)
    }

    override fun ivCommonClickInvoke(ivCommon: ImageView) {
        showVerifyPopup()
    }

    override fun show() {
        super.show()
        DHTraceLogger.debug("SMBPlay", "PlayerPermissionErrorCustomView show winIndex=${playerWindowInfo?.winIndex} keyErrorType=$keyErrorType")
    }

    override fun hide() {
        super.hide()
        DHTraceLogger.debug("SMBPlay", "PlayerPermissionErrorCustomView hide winIndex=${playerWindowInfo?.winIndex}")
    }

    override fun resetUI() {
        super.resetUI()
        keyErrorType = PlayKeyErrorType.NONE
    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(this.playerWindowInfo)

        // Reacts only when the incoming info is the same object this view already holds; a
        // privacy-mode or offline device hides the overlay, otherwise it is re-shown only while a
        // password error is still pending.
        if (this.playerWindowInfo != null && this.playerWindowInfo == info) {
            if (this.playerWindowInfo.isPrivacyMode() || this.playerWindowInfo.isOfflineDevice()) {
                hide()
            } else {
                if (keyErrorType != PlayKeyErrorType.NONE) {
                    show()
                }
            }
        }
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // A new play attempt on this window drops the previous error so an old prompt does not
        // stay over the new stream.
        if (checkWinIndexHit(winIndex, subIndex)) {
            keyErrorType = PlayKeyErrorType.NONE
            hide()
        }
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        if (checkWinIndexHit(winIndex, subIndex)) {
            // Each branch yields the overlay text and may set keyErrorType; the overlay is shown
            // only if the type is not NONE at the end, so the empty strings are never displayed.
            val errorStr = when (playStatusType) {
                PlayStatusType.eStreamPlayed -> {
                    keyErrorType = PlayKeyErrorType.NONE
                    if (isVisible()) {
                        hide()
                    }
                    ""
                }
                PlayStatusType.eplayHlsKeyError, PlayStatusType.eplayRtspKeyMismatch, PlayStatusType.ePlayDhHttpKeyError -> {
                    // While a key error is already on screen, repeated key-error callbacks return
                    // early, so the shown prompt and its error kind are not replaced.
                    if (keyErrorType != PlayKeyErrorType.NONE && isVisible()) {
                        return
                    }
                    // The device lookup uses the index returned by
                    // PlayerUtil.getParentIndexByWinIndex rather than winIndex itself.
                    val cellWinIndex = PlayerUtil.getParentIndexByWinIndex(winIndex)
                    val devicePlayEntity = playerAbility.getDevicePlayEntityByWinIndex(cellWinIndex)
                    val deviceEntity = devicePlayEntity?.deviceEntity
                    // A device reporting TCM ability is asked for its device password
                    // (DEVICE_PWD); any other device is asked for a custom password, which also
                    // changes the dialog title in showVerifyPopup.
                    if (deviceEntity?.hasTCMAbility() == true) {
                        DHTraceLogger.debug("SMBPlay", "PlayerPermissionErrorCustomView hasTCMAbility winIndex=${playerWindowInfo?.winIndex}")
                        keyErrorType = PlayKeyErrorType.DEVICE_PWD
                        context.getString(R.string.Video_Click_To_Input_Device_Pwd_EX)
                    } else {
                        keyErrorType = PlayKeyErrorType.CUSTOM_PWD
                        context.getString(R.string.Video_Click_To_Input_Device_Pwd)
                    }
                }
                else -> {
                    // Any other status counts as a device-password error when the play provider
                    // classifies it as PWD_ERR, when ePlayFailed carries code "3" or "401000", or
                    // when the code is "9050" or "13005" whatever the status; for example
                    // ePlayFailed with code "3" sets DEVICE_PWD and shows the _EX prompt.
                    if (SMBProviderManager.getPlayProvider().localDevPlayState(playStatusType?.code, playStatusType?.type) == SMBPlayConstant.LOCAL_DEV_TYPE.PWD_ERR ||
                        (playStatusType == PlayStatusType.ePlayFailed && (playStatusType?.code == "3" || playStatusType?.code == "401000"))
                        || (playStatusType?.code == "9050")
                        || playStatusType?.code == "13005"
                    ) {
                        keyErrorType = PlayKeyErrorType.DEVICE_PWD
                        context.getString(R.string.Video_Click_To_Input_Device_Pwd_EX)
                    } else {
                        ""
                    }
                }
            }
            if (keyErrorType != PlayKeyErrorType.NONE) {
                tvCommon.text = errorStr
                show()
                // bringToFront places the prompt in front of its sibling views in the cell.
                bringToFront()
            }
        }
    }

    override fun onCellWindowBound(cellWindow: CellWindow?, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, playerWindowInfo)
        // Binding a cell hides the overlay but leaves keyErrorType as it is, unlike
        // onCellWindowUnbound, which also clears it.
        if (isVisible()) {
            hide()
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        keyErrorType = PlayKeyErrorType.NONE
        if (isVisible()) {
            hide()
        }
    }

    private fun showVerifyPopup() {
        val title =
            if (keyErrorType == PlayKeyErrorType.DEVICE_PWD) context.getString(R.string.device_add_detail_pwd) else context.getString(
                com.ralrevel.play.R.string.Video_Device_PWD
            )
        // The input is masked, limited to 32 characters and to the listed character set;
        // confirmListener reads keyErrorType and playerWindowInfo when the user confirms, not when
        // the dialog is built.
        editPasswordDialogPopup = EditTextDialogPopup(
            context, title,
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]",
            hint = context.getString(R.string.web_cos_please_enter),
            maxLength = 32,
            toColor = R.color.brand_fg_2_normal,
            confirmListener = { pwd ->
                playerAbility.verifyDevicePassword(playerWindowInfo.winIndex, keyErrorType, pwd)
            },
            isCancelable = false,
            isPassword = true
        )
        // The dialog cannot be closed by an outside touch and is destroyed on dismiss, while
        // editPasswordDialogPopup still refers to it afterwards.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(true)
            .asCustom(editPasswordDialogPopup).show()
    }

    /**
     * Shows tipContent as a hint in the most recently built password dialog; does nothing if no
     * dialog has been built.
     */
    fun showVerifyErrorTip(tipContent: String) {
        editPasswordDialogPopup?.showHintTip(tipContent)
    }

    fun closeVerifyPopup() {
        editPasswordDialogPopup?.dismissPopup()
    }
}
