/*
 * Runs the SMS verification-code screen for one phone number and one flow type, both read from the
 * fragment arguments. A captcha must pass before a code is requested, and the captcha success
 * callback picks the view-model request from the type. The typed code also goes to a view-model
 * call chosen by the type. View-model flows then restart the resend countdown, clear rejected
 * input or move on to the next screen. A cached send time, keyed by phone and type, lets a
 * reopened screen resume the 60-second wait instead of showing the captcha again.
 */
package com.ralrevel.account.login

import android.content.Context.INPUT_METHOD_SERVICE
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.id2String
import com.geetest.captcha.GTCaptcha4Client
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.R
import com.ralrevel.account.databinding.FragmentInputVerifyLoginBinding
import com.ralrevel.account.gtverity.GtVerityUtil
import com.ralrevel.account.pop.RegisterDialogPopup
import com.galtedex.core.ui.separatededittext.SeparatedEditText
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper
import kotlinx.coroutines.launch

class InputVerifyFragment :
    LoginBaseFragment<FragmentInputVerifyLoginBinding>(FragmentInputVerifyLoginBinding::inflate) {

    /**
     * Built in initView; showJTCaptchaDialog calls it through ?., so a resend does nothing while
     * it is still null.
     */
    private var gtCaptcha4Client: GTCaptcha4Client? = null

    /**
     * Turns true only after a captcha success, and then never turns false again; the back handler
     * uses it to decide whether to ask the user to keep waiting.
     */
    private var isSend = false
    var mCountDownTimer: CountDownTimer? = null

    /**
     * initData appends the phone and type, giving "count_time_key_<phone>_<type>", so each pair
     * keeps its own send time in the cache.
     */
    private var COUNT_TIME_KEY = "count_time_key"

    var mPhone = ""
    var mType = ""
    override fun initData() {
        mPhone = arguments?.getString("phone") ?: ""
        // A missing type falls back to ValidType.unowned, which reaches the final else branches of
        // the captcha and input handlers.
        mType = arguments?.getString("type") ?: ValidType.unowned
        DHTraceLogger.debug("LoginInputFragment", mPhone)
        DHTraceLogger.debug("LoginInputFragment", mType)
        // initObserver and startCountdown read and write the cache under this key, so the full key
        // has to be built before they run.
        COUNT_TIME_KEY = "$COUNT_TIME_KEY" + "_" + mPhone + "_" + mType
    }

    override fun initView() {

        ImmersionBar.with(this)
            .statusBarView(fgViewBinding?.statusBar)
            .barColor(R.color.white)
            .fitsSystemWindows(false)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(R.color.white == R.color.white)
            .init()

        gtCaptcha4Client =
            GtVerityUtil.getGTCaptcha4Client(
                requireContext(),
                object : GtVerityUtil.GTCaptcha4ClientResult {
                    // A false status does nothing, so isSend stays as it was and no code is
                    // requested.
                    override fun onSuccess(status: Boolean, response: String) {
                        if (status) {
                            isSend = true
                            if (mType == ValidType.login) {
                                mViewModel.unLoginValidCodeJY(mPhone, response)
                            } else if (mType == ValidType.forgetPass) {
                                mViewModel.forgetValidCodeJY(mPhone, response)
                            } else if (mType == ValidType.resetPasswd) {
                                // Reset password requests the code with the fixed type "2", the
                                // same value its input branch passes to validTelephone.
                                mViewModel.customValidCodeJY(mPhone, "2", response)

                            } else if (mType == ValidType.updateTel) {
                                mViewModel.resetPhoneValidCodeJY(mPhone, response)
                            } else {
                                // Any type not matched above is passed through unchanged as the
                                // request type.
                                mViewModel.customValidCodeJY(mPhone, mType, response)
                            }
                        }
                    }

                    override fun onFailture(error: String) {
                        // Failure only shows a toast; isSend and any running countdown are left
                        // untouched.
                        ToastUtils.showShortText(Utils.getContext(), id2String(R.string.smb_verify_check_error))
                    }

                }
            )

        fgViewBinding?.tvVerifyLoginSubtitle?.setText(
            getString(R.string.verify_login_mobile_number) + " " + hideMiddleFourDigits(mPhone)
        )

        fgViewBinding?.viewVerify?.getEditText()?.setTextChangedListener(object :
            SeparatedEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence) {
            }

            // Runs once every box is filled; the code is read back from the edit text rather than
            // taken from the callback argument.
            override fun textCompleted(text: CharSequence) {
                val inputText = fgViewBinding?.viewVerify?.getEditText()?.text.toString()
                if (mType == ValidType.login) {
                    hideKeyboard(fgViewBinding?.viewVerify as View)
                    mViewModel.verifyLogin(mPhone, inputText)
                } else if (mType == ValidType.forgetPass) {
                    // An unregistered phone in the forgot-password flow gets the register popup
                    // instead of being validated.
                    if (mViewModel.registed) {
                        mViewModel.validTelephone(mPhone, inputText, "2")
                    } else {
                        showUnRegisterDialog()
                    }
                } else if (mType == ValidType.resetPasswd) {
                    mViewModel.validTelephone(mPhone, inputText, "2")
                } else if (mType == ValidType.updateTel) {
                    mViewModel.updateTelephone(mPhone, inputText)
                } else {
                    mViewModel.validTelephone(mPhone, inputText, mType)
                }
            }
        })

        fgViewBinding?.layoutRegionBack?.setOnClickListener {
            // With an empty code after a send, the dialog offers "不等了", which finishes the
            // activity, and "再等等", which only closes the dialog; otherwise the activity finishes
            // at once.
            if (TextUtils.isEmpty(fgViewBinding?.viewVerify?.getEditText()?.text.toString())
                && isSend
            ) {
                showDialog("验证码可能有延迟，需要再等等吗？",
                    "不等了",
                    "再等等",
                    {
                        if (activity != null) {
                            requireActivity().finish()
                        }
                    },
                    {}
                )
            } else {
                if (activity != null) {
                    requireActivity().finish()
                }
            }
        }

        fgViewBinding?.tvVerifyBtnResend?.setOnClickListener {
            // Resend goes through the captcha again; only its success callback requests a new
            // code.
            showJTCaptchaDialog()
        }

        fgViewBinding?.tvHelp?.setOnClickListener {
            InputHelpActivity.startActivity(requireContext())
        }

        fgViewBinding?.pageContainer?.setOnClickListener {
            hideKeyboard(fgViewBinding?.viewVerify as View)
            fgViewBinding?.viewVerify?.clearFocus()
        }
        // Done closes the keyboard and consumes the action; other actions return false so default
        // handling still runs.
        fgViewBinding?.viewVerify?.getEditText()?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(fgViewBinding?.viewVerify as View)
                fgViewBinding?.viewVerify?.clearFocus()
                true
            } else {
                false
            }
        }
        // 处理返回键事件
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            callback
        )
    }

    override fun initObserver() {
        super.initObserver()

        lifecycleScope.launch {
            // Each emitted length clears the boxes, starts a timer of that many milliseconds and
            // reopens the keyboard.
            mViewModel.countDownTimer.collect { millis ->
                fgViewBinding?.viewVerify?.getEditText()?.clearText()
                startCountdown(millis)
                showKeyboard()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A false value keeps the typed text but still brings the keyboard back.
                mViewModel.inputVerifyError.collect { isFailed ->
                    if (isFailed) fgViewBinding?.viewVerify?.getEditText()?.clearText()
                    showKeyboard()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is not used; the code is read again from the edit text. Types
                // not listed here, such as login or updateTel, take no action on this flow.
                mViewModel.validPhone.collect { phone ->
                    val inputText = fgViewBinding?.viewVerify?.getEditText()?.text.toString()
                    if (mType == ValidType.forgetPass) {
                        if (mViewModel.registed) {
                            JumpUserUtils.forgetPassActivity(requireContext(), mPhone, inputText)
                            requireActivity().finish()
                        } else {
                            showUnRegisterDialog()
                        }
                    } else if (mType == ValidType.resetPasswd) {
                        JumpUserUtils.resetPassActivity(requireContext(), mPhone, inputText)
                        requireActivity().finish()
                    } else if (mType == ValidType.removeAccount) {
                        mViewModel.removeSe(mPhone, inputText)
                    } else if (mType == ValidType.terminalOpen) {
                        // The activity finishes only when openTerminal invokes this callback.
                        mViewModel.openTerminal(mPhone, inputText) {
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A phone signed up through the register popup goes on to set its first password;
                // a failed sign-in (false) stays here.
                mViewModel.isLoginSuccess.collect {
                    if (!it) return@collect
                    JumpUserUtils.setPassNewUserActivity(requireContext())
                    requireActivity().finish()
                }
            }
        }
        val currentTime = System.currentTimeMillis()
        // The cached time defaults to now, so with nothing stored count is 0 and the captcha is
        // shown.
        val lastTime = DHCacheHelper.get(COUNT_TIME_KEY, currentTime)
        val count = currentTime - lastTime
        DHTraceLogger.debug("inputVerify", "currentTime=$currentTime")
        DHTraceLogger.debug("inputVerify", "lastTime=$lastTime")
        DHTraceLogger.debug("inputVerify", "count=$count")
        // Example: a code sent 20 s ago gives count 20000, so the wait resumes with 40000 ms;
        // after more than 60000 ms the captcha is shown again.
        if (count == 0L || count > 60 * 1000) {
            showJTCaptchaDialog()
        } else {
            mViewModel.startCountTime(1 * 60 * 1000 - count)
        }
    }


    /**
     * 显示未注册提示弹框
     */
    fun showUnRegisterDialog() {
        // The popup closes neither on outside touches nor on its own; the first action finishes
        // the activity, the second signs in with the code currently typed.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(false)
            .asCustom(
                RegisterDialogPopup(
                    requireContext(),
                    {
                        if (activity != null) {
                            requireActivity().finish()
                        }
                    },
                    {
                        mViewModel.verifyLogin(
                            mPhone,
                            fgViewBinding?.viewVerify?.getEditText()?.text.toString()
                        )
                    }
                )
            )
            .show()
        // The keyboard is hidden so it does not stay open over the popup.
        KeyboardUtils.hideSoftInput(fgViewBinding?.viewVerify?.getEditText())
    }

    fun startCountdown(totalMillis: Long) {
        // A resumed, shorter countdown does not overwrite the stored time, so the elapsed time
        // still counts from the original send.
        if (totalMillis == 1 * 60 * 1000L) { // 仅在完整倒计时开始时记录时间
            DHCacheHelper.set(COUNT_TIME_KEY, System.currentTimeMillis())
        }
        fgViewBinding?.tvVerifyBtnTimer?.visibility = View.VISIBLE
        fgViewBinding?.tvVerifyBtnResend?.isEnabled = false

        // Ticks every 1000 ms; the resend button stays disabled until onFinish.
        mCountDownTimer = object : CountDownTimer(totalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setCountDownText(millisUntilFinished)
            }

            override fun onFinish() {
                // When the time runs out, resend is enabled and shown in the brand color, and the
                // timer text is hidden.
                mCountDownTimer?.cancel()
                fgViewBinding?.tvVerifyBtnResend?.isEnabled = true
                fgViewBinding?.tvVerifyBtnTimer?.visibility = View.GONE
                fgViewBinding?.tvVerifyBtnResend?.visibility = View.VISIBLE
                fgViewBinding?.tvVerifyBtnResend?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.brand_fg_2_normal
                    )
                )
            }
        }.start()
    }

    fun setCountDownText(millisUntilFinished: Long) {
        // Integer division drops the remainder: 59999 ms shows "59秒后".
        val seconds = millisUntilFinished / 1000
        fgViewBinding?.tvVerifyBtnTimer?.text = "${seconds}秒后"
        fgViewBinding?.tvVerifyBtnResend?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.neutral_fg_4_normal
            )
        )
    }

    private fun showJTCaptchaDialog() {
        gtCaptcha4Client?.verifyWithCaptcha()
    }

    /**
     *  显示软键盘
     */
    fun showKeyboard() {
        // Posted on the view, so the keyboard opens once the wait has passed instead of at once.
        fgViewBinding?.viewVerify?.postDelayed({
            KeyboardUtils.showSoftInput(fgViewBinding?.viewVerify?.getEditText())
        }, 300) // 延迟300ms后弹出键盘
    }

    /**
     * 隐藏软键盘
     * @param view 任意一个 View，用于获取 windowToken
     */
    private fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 截取手机号中间四位变 ****
     *
     * @param phoneNumber 手机号
     * @return 处理后的手机号
     */
    private fun hideMiddleFourDigits(phoneNumber: String): String {
        // Inputs under 7 characters come back unchanged.
        if (phoneNumber.length < 7) {
            return phoneNumber
        }
        val prefix = phoneNumber.substring(0, 3) // 查找前三位
        // Everything from index 7 onward is kept: "13812345678" becomes "138****5678"; a
        // 7-character input such as "1234567" becomes "123****".
        val suffix = phoneNumber.substring(7) // 查找后四位
        return "$prefix****$suffix"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they no longer change the views after the fragment is destroyed.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    // 处理返回键事件
    private val callback = object : OnBackPressedCallback(true) {
        // Registered in initView with this fragment as lifecycle owner; the system back key runs
        // the same check as the on-screen back button.
        override fun handleOnBackPressed() {
            fgViewBinding?.layoutRegionBack?.performClick()
        }
    }
}
