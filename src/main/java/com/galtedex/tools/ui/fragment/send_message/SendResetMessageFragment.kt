/*
 * Shows the reset-password step that sends a security code to the phone held in the
 * ResetPasswordBean passed in the fragment arguments. The change-phone link opens a confirmation
 * dialog that leads to the power-off screen. The send button opens the captcha dialog, and a
 * non-empty verification from handleVerifySucess triggers the code request on mViewModel. The view
 * model's effects then hide the loading indicator and show a toast or navigate.
 */
package com.galtedex.tools.ui.fragment.send_message

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.account.login.LoginViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.base.BaseNavigationFragment
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.tools.databinding.SendResetMessageFragmentLayoutBinding
import com.galtedex.tools.ui.dialog.TipDialog
import kotlinx.coroutines.launch

class SendResetMessageFragment : BaseNavigationFragment<SendResetMessageFragmentLayoutBinding>(
    SendResetMessageFragmentLayoutBinding::inflate
) {
    private val mViewModel: SendMessageViewModel by viewModels()
    val mLoginViewModel: LoginViewModel by activityViewModels()
    /**
     * Set only in initData. Reading it earlier, for example in handleVerifySucess, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mData: ResetPasswordBean

    override fun initData() {
        // A missing argument or one of another type makes this cast throw, so the screen cannot
        // open without the bean.
        mData = requireArguments().getSerializable("reset_constants_bean") as ResetPasswordBean
        val byPwdFindVersion = mData.byPwdFindVersion
        fgViewBinding?.tvTip2?.text = getString(
            R.string.tools_your_device_reserve_phone_number_send_security_code_reset_password,
            mData.phone
        )
        if (byPwdFindVersion == 1) {
            //当byPwdFindVersion=1，不展示”修改接受手机号“
            fgViewBinding?.tvChangePhone?.isVisible = false
        }
        // The trim predicate strips leading and trailing characters whose code is at or below a
        // space, such as NUL padding or newlines.
        DHTraceLogger.debug(
            "50536", "code = ${
                String(
                    mData.code
                ).trim { it <= ' ' }
            }"
        )
    }

    override fun initListener() {
        fgViewBinding?.let { binding ->
            binding.tvChangePhone.clickWithTrigger {
                val dialog = TipDialog(
                    requireContext(),
                    getString(R.string.tools_change_receiving_phone_number_restart_device),
                    requireContext().getString(R.string.tools_change)
                ) {
                    // Forwards the same arguments bundle, so the power-off screen receives the
                    // same bean.
                    findNavController().navigate(
                        R.id.action_SendResetMessageFragment_to_PowerOffFragment,
                        requireArguments()
                    )
                }
                dialog.show()

            }
            binding.buttonSend.clickWithTrigger {
                // The code request is not sent here; it waits for a successful captcha in
                // handleVerifySucess.
                showJTCaptchaDialog()
            }

        }

        // Collection runs in lifecycleScope and is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            mViewModel.effect.collect { effect ->
                hideLoading()
                when (effect) {
                    is ViewEffect.ShowToastResId -> toast(effect.message)
                    is ViewEffect.ShowToast -> toast(effect.message)
                    is ViewEffect.NavigateFragment -> findNavController().navigate(
                        effect.id,
                        effect.bundle
                    )
                    else -> {}
                }
            }
        }

    }

    override fun handleVerifySucess(status: Boolean, captchaVerification: String) {
        if (captchaVerification.isNotEmpty()) {
            showLoading()
            // The captcha result travels to the view model inside mData, next to the trimmed code
            // and an empty second argument.
            mData.captchaVerification = captchaVerification
            mViewModel.getSecurityCode(
                String(mData.code).trim { it <= ' ' },
                "",
                mData
            )
        } else {
            // An empty verification sends no request and shows no loading.
            toast("验证失败请刷新重试")
        }
    }

    override fun isNeedVerify() = true
}
