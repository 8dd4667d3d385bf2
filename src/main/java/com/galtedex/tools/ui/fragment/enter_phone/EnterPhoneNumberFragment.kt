/*
 * Collects a phone number for a password-reset flow, puts it behind a captcha check and hands the
 * captcha result to the view model. The reset bean comes in through the fragment arguments and is
 * passed to EnterPhoneViewModel. The view model drives the screen by emitting effects (toasts,
 * loading state, navigation) and LiveData flags that this fragment copies onto its views. Pressing
 * send checks the entered number and opens the captcha, and a successful captcha response is
 * passed to navigateEnterSecurityCodeFragment.
 */
package com.galtedex.tools.ui.fragment.enter_phone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.chad.library.adapter.base2.util.id2String
import com.geetest.captcha.GTCaptcha4Client
import com.ralrevel.account.gtverity.GtVerityUtil
import com.ralrevel.account.login.LoginViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.base.BaseDataBindingFragment
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.tools.databinding.ReservedPhoneNumberFragmentLayoutBinding
import com.galtedex.tools.helper.isValidPhoneNumber
import com.galtedex.device.interfaces.OnItemTitleInterface
import kotlinx.coroutines.launch

class EnterPhoneNumberFragment :
    BaseDataBindingFragment<ReservedPhoneNumberFragmentLayoutBinding, EnterPhoneViewModel>(
        ReservedPhoneNumberFragmentLayoutBinding::inflate
    ) {


    /**
     * Null until initView builds it. Every use goes through a safe call, so calls made before then
     * do nothing.
     */
    private var gtCaptcha4Client: GTCaptcha4Client? = null

    val mLoginViewModel: LoginViewModel by activityViewModels()

    private lateinit var mData: ResetPasswordBean
    override fun initData() {
        // requireArguments throws if the fragment was started without arguments, and the cast
        // fails if the "reset_constants_bean" entry is missing or holds another type.
        mData = requireArguments().getSerializable("reset_constants_bean") as ResetPasswordBean
        mViewModel.setData(mData)
    }


    override fun initView() {
        gtCaptcha4Client = GtVerityUtil.getGTCaptcha4Client(requireContext(), object :
            GtVerityUtil.GTCaptcha4ClientResult {
            // Only a true status with a non-empty response moves the flow forward. A false status
            // is ignored and shows no message.
            override fun onSuccess(status: Boolean, response: String) {
                if (status) {
                    if (response.isNotEmpty()) {
                        // The captcha response string goes to the view model, which chooses the
                        // destination and emits it as a NavigateFragment effect or handles it
                        // otherwise.
                        mViewModel.navigateEnterSecurityCodeFragment(response)
                    } else {
                        toast("验证失败请刷新重试")
                    }
                }
            }

            override fun onFailture(error: String) {
                ToastUtils.showShortText(
                    Utils.getContext(), com.ralrevel.account.R.string.smb_verify_check_error.id2String()
                )
            }
        })
    }

    override fun initListener() {
        // Effects are collected in the fragment's lifecycleScope, so collection runs until the
        // fragment itself is destroyed, not just its view.
        lifecycleScope.launch {
            mViewModel.effect.collect { effect ->
                when (effect) {

                    is ViewEffect.ShowToastResId -> toast(effect.message)
                    is ViewEffect.ShowToast -> toast(effect.message)
                    is ViewEffect.NavigateFragment -> {
                        // The destination id and the bundle both come from the view model's
                        // effect. The fragment adds nothing of its own.
                        NavHostFragment.findNavController(this@EnterPhoneNumberFragment)
                            .navigate(effect.id, effect.bundle)
                    }

                    is ViewEffect.ShowLoading -> {
                        if (effect.isShow) {
                            showLoading()
                        } else {
                            hideLoading()
                        }
                    }
                    else -> {}
                }
            }
        }
        mViewModel.llTip4Enable.observe(viewLifecycleOwner) {
            // Shows the tip row as selected when llTip4Enable is true. Tapping the row calls
            // changeTip4State, which can change that flag.
            fgViewBinding?.ivCheck2?.isSelected = it

        }
        //发送按钮
        mViewModel.buttonSendEnable.observe(viewLifecycleOwner) {
            fgViewBinding?.buttonSend?.isEnabled = it
        }

        fgViewBinding?.buttonSend?.clickWithTrigger {
            // The check reads the view model's llEditText value rather than the view, so the
            // captcha opens only for a number that passes isValidPhoneNumber.
            if (isValidPhoneNumber(mViewModel.llEditText.value)) {
                showJTCaptchaDialog()
            } else {
                toast(getString(R.string.tools_phone_tip))
            }
        }

        fgViewBinding?.title?.setItemOnClickListener(object : OnItemTitleInterface {
            override fun onItemBackClick() {
                mViewModel.onItemTitleListener.onItemBackClick()

            }

            override fun onItemRefreshClick() {
                mViewModel.onItemTitleListener.onItemRefreshClick()
            }
        })


        fgViewBinding?.llEdit?.setEditAfterTextChanged {
            // Every edit is passed to the view model, which owns the entered text and the
            // send-button state.
            mViewModel.llEditAfterTextChange.invoke(it)
        }

        fgViewBinding?.llTip4?.clickWithTrigger {
            mViewModel.changeTip4State()
        }
    }


    override fun bindViewModel() {

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ReservedPhoneNumberFragmentLayoutBinding {
        return ReservedPhoneNumberFragmentLayoutBinding.inflate(inflater, container, false)

    }

    override fun getViewModel(): EnterPhoneViewModel {
        return EnterPhoneViewModel()
    }

    private fun showJTCaptchaDialog() {

        // Starts the captcha. Its outcome arrives later through the callbacks registered in
        // initView, not as a return value here.
        gtCaptcha4Client?.verifyWithCaptcha()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha client after the base class teardown has run.
        gtCaptcha4Client?.destroy()
    }


}
