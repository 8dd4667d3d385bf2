/*
 * A settings screen that shows one of two switch rows, chosen by a bundle argument, and lets the
 * user flip that switch only after a biometric check. A tap on either switch goes to its forbidden
 * listener. If the switch is currently opened, a confirmation dialog appears first. Otherwise the
 * biometric prompt runs right away. On success, the fragment asks the view model for the opposite
 * of the switch's current state. The switches are set from the view model's two flows, which are
 * collected in initObserver, so what they show follows those flows.
 */
package com.galtedex.hongdun.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base2.util.id2String
import com.lxj.xpopup.XPopup
import com.ralrevel.account.pop.DialogPopup
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.widget.SwitchView
import com.galtedex.hongdun.R
import com.galtedex.hongdun.biometric.BiometricAuthUtil
import com.galtedex.hongdun.databinding.FragmentHongdunSettingBinding
import kotlinx.coroutines.launch

class HongDunSettingFragment :
    BaseFragment<FragmentHongdunSettingBinding>(FragmentHongdunSettingBinding::inflate) {

    /**
     * Defaults to true and is replaced in initData from the argument. True shows the hongdun row
     * and hides the biometric row; false does the reverse.
     */
    private var isContainHongdun = true
    private val mViewModel by viewModels<HongDunSettingFragmentViewModel>()

    override fun initView() {
        fgViewBinding?.let {
            // The cached switch references stay null until this runs. Until then, the tip and auth
            // code read isOpened as not true.
            bioBtn = it.llBiometric.findViewById(R.id.switch_biometric_btn)
            hongdunBtn = it.llHongdun.findViewById(R.id.switch_hongdun_btn)
            // Taps don't toggle the switches directly; they go through the forbidden listener
            hongdunBtn?.isForbidden(true)
            bioBtn?.isForbidden(true)
            hongdunBtn?.setOnForbiddenListener {
                showHongDunTipDialog()
            }
            bioBtn?.setOnForbiddenListener {
                showBiometricTipDialog()
            }
        }
    }

    /**
     * The popup is set not to dismiss on outside touch or automatically. The cancel action is
     * optional, so by default cancelling runs nothing extra.
     */
    private fun showDialog(
        content: String,
        cancel: String = "取消",
        ok: String = "确定",
        cancelListener: (() -> Unit)? = null,
        confirmListener: () -> Unit
    ) {
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(false)
            .asCustom(
                DialogPopup(
                    requireContext(),
                    "提示",
                    content,
                    cancel = cancel,
                    ok = ok,
                    cancelListener = {
                        cancelListener?.invoke()
                    },
                    confirmListener = {
                        confirmListener.invoke()
                    }
                )
            )
            .show()
    }

    private fun showBiometricTipDialog() {
        // Only closing an opened switch needs confirmation. Opening goes straight to
        // authentication, and the dialog's confirm leads to the same call.
        if (bioBtn?.isOpened == true) {
            val content = getString(R.string.smb_hongdun_close_biometric_dialog_center)
            showDialog(content) {
                doBiometricOpenBiometricAuth()
            }
        } else {
            doBiometricOpenBiometricAuth()
        }
    }

    private fun showHongDunTipDialog() {
        if (hongdunBtn?.isOpened == true) {
            val content = getString(R.string.smb_hongdun_close_switch_dialog_center)
            showDialog(content) {
                doHongDunOpenBiometricAuth()
            }
        } else {
            doHongDunOpenBiometricAuth()
        }
    }



    private fun doHongDunOpenBiometricAuth() {
        BiometricAuthUtil.doBiometricAuth(
            this,
            object : BiometricAuthUtil.BiometricAuthCallBack {
                override fun authSucess() {
                    // The requested value is worked out when authentication succeeds. For example,
                    // an opened switch gives false. A null switch counts as not opened, so the
                    // request is true.
                    mViewModel.setHongdunOpen(hongdunBtn?.isOpened != true)
                }

                // Failure and error do nothing, so the view model is not told and the switch keeps
                // whatever its flow last set.
                override fun authFail() {
                }

                override fun authError(errorCode: Int, errString: String) {
                }
            })
    }

    private fun doBiometricOpenBiometricAuth() {
        BiometricAuthUtil.doBiometricAuth(
            this,
            object : BiometricAuthUtil.BiometricAuthCallBack {
                override fun authSucess() {
                    // Same inversion as the hongdun case, applied to the biometric switch and its
                    // own view model setter.
                    mViewModel.setHongdunBiometricOpen(bioBtn?.isOpened != true)
                }

                override fun authFail() {
                }

                override fun authError(errorCode: Int, errString: String) {
                }
            })
    }

    override fun initData() {
        // A missing arguments bundle and a missing key both resolve to true.
        isContainHongdun = arguments?.getBoolean("bundle_key_is_contain_hongdun", true) ?: true
        fgViewBinding?.llHongdun?.visibility = if (isContainHongdun) View.VISIBLE else View.GONE
        fgViewBinding?.llBiometric?.visibility = if (isContainHongdun) View.GONE else View.VISIBLE
        // Sets the same visibilities as the two lines above again, then picks the page title from
        // the same flag.
        fgViewBinding?.apply {
            llHongdun.visibility = if (isContainHongdun) View.VISIBLE else View.GONE
            llBiometric.visibility = if (isContainHongdun) View.GONE else View.VISIBLE
            title.setTitle(if (isContainHongdun) R.string.smb_hongdun_setting_page_title.id2String() else R.string.smb_hongdun_setting_brometric_page_title.id2String())
        }

    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Each emitted value overwrites the switch's opened state. The switch is looked up
            // from the row on every emission rather than taken from hongdunBtn.
            mViewModel._hongdunOpen.collect {
                fgViewBinding?.llHongdun?.findViewById<SwitchView>(R.id.switch_hongdun_btn)?.isOpened =
                    it
            }
        }
        lifecycleScope.launch {
            // Mirrors the hongdun collector for the biometric row's switch.
            mViewModel._hongdunBiometricOpen.collect {
                fgViewBinding?.llBiometric?.findViewById<SwitchView>(R.id.switch_biometric_btn)?.isOpened =
                    it
            }
        }
    }

    private var hongdunBtn: SwitchView? = null
    private var bioBtn: SwitchView? = null
}
