/*
 * Drives the password-reset step where the user enters the SMS security code. initData reads the
 * ResetPasswordBean argument, passes it to the view model and shows a masked phone number.
 * Submitting sends the typed code to checkAuthCode, and the view model's effect flow drives
 * toasts, loading and navigation. Resending opens the captcha dialog first; handleVerifySucess
 * then restarts the countdown and requests a new code. mData is lateinit, so initData must run
 * before handleVerifySucess.
 */
package com.galtedex.tools.ui.fragment.security_code

import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.ralrevel.account.login.LoginViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.base.BaseNavigationFragment
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.tools.databinding.EnterSecurityCodeFragmentLayoutBinding
import kotlinx.coroutines.launch

class EnterSecurityCodeFragment : BaseNavigationFragment<EnterSecurityCodeFragmentLayoutBinding>(
    EnterSecurityCodeFragmentLayoutBinding::inflate
) {
    val mLoginViewModel: LoginViewModel by activityViewModels()
    private val mViewModel: EnterSecurityCodeViewModel by viewModels()
    /**
     * Set in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mData: ResetPasswordBean

    override fun initData() {
        val bundle = requireArguments()
        // The cast throws if the argument is missing or of another type.
        val resetPasswordBean: ResetPasswordBean =
            bundle.getSerializable("reset_constants_bean") as ResetPasswordBean

        this.mData = resetPasswordBean
        mViewModel.setData(this.mData)

        var phone: String = resetPasswordBean.phone
        // Masks all but the first three characters and everything from index 7, e.g. "13812345678"
        // becomes "138****5678"; numbers shorter than 7 characters make substring throw.
        if (!phone.contains("****")) {
            val prefix: String = phone.substring(0, 3)
            val suffix: String = phone.substring(7)
            phone = "$prefix****$suffix"
        }

        fgViewBinding?.tvTip?.text = getString(R.string.tools_security_code_was_sent_via_sms_to, phone)
    }

    override fun initView() {
        super.initView()
        val editX: String? = fgViewBinding?.llEdit?.getEditText()
        if (TextUtils.isEmpty(editX)) {
            fgViewBinding?.buttonSend?.isEnabled = false
        }
    }

    override fun initListener() {

        lifecycleScope.launch {
            // Loading is hidden before every effect, so a ShowLoading(true) effect shows it again
            // after the reset.
            mViewModel.effect.collect { effect ->
                // 处理任何副作用前，先隐藏上一轮的 Loading
                hideLoading()

                when (effect) {
                    is ViewEffect.ShowToastResId -> toast(effect.message)
                    is ViewEffect.ShowToast -> toast(effect.message)
                    is ViewEffect.ShowLoading -> {
                        if (effect.isShow) showLoading() else hideLoading()
                    }

                    is ViewEffect.NavigateFragment -> {
                        NavHostFragment.findNavController(this@EnterSecurityCodeFragment).navigate(effect.id,effect.bundle)
                    }
                    else -> {}
                }
            }
        }

        fgViewBinding?.llEdit?.setEditAfterTextChanged {
            fgViewBinding?.buttonSend?.isEnabled = !TextUtils.isEmpty(fgViewBinding?.llEdit?.getEditText())
        }

        fgViewBinding?.llEdit?.setRestartSendListener {
            showJTCaptchaDialog()
        }

        fgViewBinding?.buttonSend?.clickWithTrigger {
            // This loading stays until the next effect reaches the collector.
            showLoading()
            val strObtainAuthCodeStatus =fgViewBinding?.llEdit?.getEditText()?:""
            mViewModel.checkAuthCode(strObtainAuthCodeStatus)
        }
    }

    override fun handleVerifySucess(status: Boolean, captchaVerification: String) {
        if (captchaVerification.isNotEmpty()) {
            /*验证成功，发送短信*/
            fgViewBinding?.llEdit?.countDownTimer()
            mData.captchaVerification=captchaVerification
            // A masked number is sent as an empty string, so only a full number reaches
            // getSecurityCode.
            val phone = if (!mData.phone.contains("****")) {
                mData.phone
            } else {
                ""
            }
            // Trims leading and trailing characters at or below a space.
            val code = String(mData.code).trim { it <= ' ' }
            mViewModel.getSecurityCode(code, phone, mData.captchaVerification)
        }else{
            toast("验证失败请刷新重试")
        }
    }

    override fun isNeedVerify(): Boolean {
        return true
    }

}
