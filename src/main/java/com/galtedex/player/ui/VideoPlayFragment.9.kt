package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {
    private var editPasswordDialogPopup: EditTextDialogPopup? = null //密码验证弹窗
    private fun showVerifyPopup() {
        // Each call builds a new popup and overwrites this field, so it only ever points at the
        // most recent one. The string argument lists the characters the input will accept, and
        // maxLength caps the typed password at 32 characters.
        editPasswordDialogPopup = EditTextDialogPopup(requireContext(),
            getString(R.string.popup_pwd_tip),
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#$%^*()/\\-_=+<>|{}?.\\[\\]",
            maxLength = 32,
            title = getString(R.string.popup_tip_pwd_hint),
            cursorColor = R.color.color_eb4d44,
            listener = OnInputConfirmListener { text ->
                DHTraceLogger.debug(
                    "406176", "VideoPlayFragment === showVerifyPopup === 已输入密码"
                )
                // The typed password is logged only as an event, never as its value, before it
                // goes to the view model's key-error handler.
                mVideoPlayFragmentModel.handlePlayKeyError(text)
            },
            dismissOnTouchOutside = false)

        // Touching outside never closes the popup, so the user has to confirm or cancel.
        // isDestroyOnDismiss frees it once it is dismissed, so a later prompt needs a fresh
        // instance.
        val hideOrShowPopup = XPopup.Builder(
            requireContext()
        ).hasNavigationBar(true).isViewMode(false).isDestroyOnDismiss(true).hasBlurBg(false)
            .dismissOnTouchOutside(false).autoDismiss(true)
            .asCustom(editPasswordDialogPopup)

        hideOrShowPopup.show()
    }
}
