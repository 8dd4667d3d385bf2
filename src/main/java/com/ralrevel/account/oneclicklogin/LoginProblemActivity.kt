/*
 * Uses the privacy-agreement bottom popup as the whole screen, so the activity lives only while
 * that popup is showing. initViewSMB creates the popup with a confirm action that starts WeChat
 * login through the app bridge provider. It then makes the status bar transparent over the
 * statusBar view and shows the popup through XPopup with a callback. That callback sends back
 * presses to the popup's dismiss and finishes the activity on every dismissal, so dialog must be
 * assigned before the builder shows it.
 */
package com.ralrevel.account.oneclicklogin

import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.fendarel.SMBProviderManager
import com.ralrevel.account.databinding.ActivityLoginProblemBinding
import com.ralrevel.account.pop.PrivateDialogPopup
import com.galtedex.core.base.BaseActivity

class LoginProblemActivity:BaseActivity<ActivityLoginProblemBinding>(ActivityLoginProblemBinding::inflate) {
    /**
     * Nullable because it is only assigned in initViewSMB but is also read from the back-press
     * callback.
     */
    var dialog:PrivateDialogPopup?=null
    override fun initViewSMB() {
        dialog = PrivateDialogPopup(this, confirmListener = {
            // 调起微信登录
            SMBProviderManager.getAPPBridgeProvider().loginWeiXin()
        })
        //处理沉浸式
        ImmersionBar.with(this).statusBarView(actViewBinding.statusBar).transparentBar().init()
        // An empty listener makes the root clickable, so taps on it are consumed and do nothing.
        actViewBinding.rootLayout.setOnClickListener {  }
        XPopup.Builder(this)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : XPopupCallback{
                // Returning true marks the back press as handled; the dismiss it triggers reaches
                // onDismiss, which finishes the activity.
                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    dialog?.dismiss()
                    return true
                }

                override fun onShow(popupView: BasePopupView?) {}

                // Confirm, cancel, outside touch and back all end here, so the activity closes
                // right after WeChat login is started.
                override fun onDismiss(popupView: BasePopupView?) {
                    finish()
                }

                override fun beforeShow(popupView: BasePopupView?) {}
                override fun onCreated(popupView: BasePopupView?) {}

                override fun beforeDismiss(popupView: BasePopupView?) {}
                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                override fun onKeyBoardStateChanged(
                    popupView: BasePopupView?,
                    height: Int
                ) {
                }

                override fun onClickOutside(popupView: BasePopupView?) {
                }

            })
            .autoDismiss(true).asCustom(dialog).show()
    }
    /**
     * Nothing to load; the screen is driven entirely by the popup.
     */
    override fun initDataSMB() {
    }
}
