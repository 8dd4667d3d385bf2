/*
 * Runs a verification screen that either turns on a terminal-manager setting (type 0) or removes
 * the user's account (type 1). It opens a slider check right away, and the cleaned slider result
 * goes to the view model. The view model's countDownTimer flow reports whether the SMS code was
 * sent; on success the fragment starts a 60-second resend lock and raises the keyboard. Once the
 * separated input is full, the code and the logged-in phone number are submitted. Success then
 * finishes the activity or logs the user out.
 */
package com.galtedex.my.ui.setting.secure.verify

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.separatededittext.SeparatedEditText
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentInputVerifyMyBinding
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.tools.ui.dialog.SecurityVerificationDialog
import kotlinx.coroutines.launch

/**
 * 我的验证码填写
 */
class InputVerifyMyFragment : BaseFragment<FragmentInputVerifyMyBinding>(FragmentInputVerifyMyBinding::inflate) {
    private val mViewModel: InputVerifyViewModel by viewModels()

    /**
     * Read from the "type" argument and defaulting to 0; it picks both the slider follow-up and
     * the submit request.
     */
    private var mType: Int = 0
    /**
     * Set in initData; initView reads it, so initData has to run first or the lateinit access
     * throws.
     */
    lateinit var mDHLoginProvider: IDHLoginProvider
   /**
    * Holds the running resend countdown so onDestroy can cancel it.
    */
   private var mCountDownTimer: CountDownTimer? = null

    override fun initData() {
        mType = arguments?.getInt("type", 0) ?: 0
        mDHLoginProvider =
            ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider

    }

    override fun initView() {

        showSliderDialog()
        // The masked number is shown only for a logged-in user; otherwise the label keeps its
        // layout text.
        if (mDHLoginProvider.isLogin()) {
            fgViewBinding?.tvPhoneNumber?.text = mDHLoginProvider.getUserInfo().telephone.toString().hideMiddleFourDigits()
        }

        //验证码输入完成
        fgViewBinding?.viewVerify?.editText?.setTextChangedListener(object : SeparatedEditText.TextChangedListener {

            override fun textChanged(changeText: CharSequence) {

            }

            // Fires when every box of the separated input is filled; type values other than 0 and
            // 1 send nothing.
            override fun textCompleted(text: CharSequence) {
                DHTraceLogger.debug("InputVerifyMyFragment", text.toString())
                if (mType == 0) {

                    //开启
                    context?.also {

                        // Launched only while the fragment still has a context.
                        lifecycleScope.launch {
                            // The start and complete callbacks bracket the request with the
                            // loading indicator; on failure a business error's message is shown,
                            // falling back to the generic operation-exception text.
                            launchCatchFlow(requestBlock = {
                                mViewModel.openTerminalManager(
                                    fgViewBinding?.viewVerify?.editText?.text.toString(),
                                    mDHLoginProvider.getUserInfo().telephone.toString(),
                                )
                            }, startCallback = {
                                showLoading()
                            }, catchCallback = {
                                if (it is BusinessException) toast(it.errorMessage ?: getString(R.string.operation_exception))
                                else toast(R.string.operation_exception)
                                it.printStackTrace()
                            }, completeCallback = {
                                hideLoading()
                            }).collect {
                                if (it?.success == true) {
                                    toast(getString(R.string.modify_success))
                                    // Finishes the host activity only if the fragment is still
                                    // attached to one.
                                    activity?.run {
                                        requireActivity().finish()
                                    }
                                } else {
                                    // A result that is null or lacks an error message shows
                                    // nothing.
                                    it?.errMsg?.also { it1 -> toast(it1) }
                                }
                            }
                        }
                    }
                } else if (mType == 1) {
                    lifecycleScope.launch {
                        launchCatchFlow(requestBlock = {
                            mViewModel.removeUserInfo(
                                mDHLoginProvider.getUserInfo().telephone.toString(),
                                fgViewBinding?.viewVerify?.editText?.text.toString()
                            )
                        }, startCallback = {
                            showLoading()
                        }, catchCallback = {
                            if (it is BusinessException) toast(it.errorMessage ?: getString(R.string.operation_exception))
                            else toast(R.string.operation_exception)
                            it.printStackTrace()
                        }, completeCallback = {
                            hideLoading()
                        }).collect {
                            // On success the user is kicked out if still logged in, then routed to
                            // the main frame.
                            if (it?.success == true) {
                                toast(getString(R.string.my_logout_success))
                                //正常注销
                                val loginService = ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
                                if (loginService.isLogin()) {
                                    loginService.kickOut(requireContext())
                                }
                                //跳转到指定页面
                                ARouter.getInstance().build("/frame/main").navigation()

                            } else {
                                it?.errMsg?.also { it1 -> toast(it1) }
                            }
                        }
                    }
                }
            }
        })
        //重新发送
        fgViewBinding?.tvVerifyBtnResend?.setOnClickListener {
            // Resending repeats the slider check, which leads to a new countdownTimer emission.
            showSliderDialog()
        }
    }

    /**
     * 观察者
     */
    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED; collection stops when it drops
            // below and restarts on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.countDownTimer.collect {
                    if (it) {
                        //发送成功
                        toast(R.string.verify_login_mobile_number)
                        //60s重新发送
                        startCountdown(it)
                        //显示键盘
                        showKeyboard(it)
                    } else {
                        toast(R.string.verify_login_mobile_number_fail)
                    }
                }
            }
        }
    }
    /**
     * 开启倒计时
     */
    private fun startCountdown(codeSent: Boolean) {
        // A false value does nothing here; the observer already shows the failure toast in that
        // case.
        if (codeSent) {
            fgViewBinding?.tvVerifyBtnTimer?.visibility = View.VISIBLE
            fgViewBinding?.tvVerifyBtnResend?.setEnabled(false)
            // Runs 60000 ms with a tick every 1000 ms, so the label counts down from about 59
            // seconds while resend stays disabled.
            mCountDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    setCountDownText(millisUntilFinished)
                }

                // Hides the timer label and brings back an enabled, brand-coloured resend button.
                override fun onFinish() {
                    mCountDownTimer?.cancel()
                    fgViewBinding?.tvVerifyBtnResend?.setEnabled(true)
                    fgViewBinding?.tvVerifyBtnTimer?.visibility = View.GONE
                    fgViewBinding?.tvVerifyBtnResend?.visibility = View.VISIBLE
                    fgViewBinding?.tvVerifyBtnResend?.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_fg_2_normal))
                }
            }.start()
        }
    }

    fun setCountDownText(millisUntilFinished: Long) {
        // Integer division truncates, so 59400 ms shows as 59 and 999 ms shows as 0.
        var seconds = millisUntilFinished / 1000
        fgViewBinding?.tvVerifyBtnTimer?.text = "${seconds}秒后"
        fgViewBinding?.tvVerifyBtnResend?.setTextColor(ContextCompat.getColor(requireContext(),R.color.neutral_fg_4_normal))
    }
    /**
     * 图形验证码
     */
    private fun showSliderDialog() {
        // The callback gets the slider result; an empty result asks the user to retry and sends no
        // request.
        val securityVerificationDialog = SecurityVerificationDialog() {
            if (it.isNotEmpty()) {
                val validCode =
                    it.trim().replace("\n", "") //去除首尾空白并移除换行
                // Any type other than 0 takes the removal branch here.
                if (mType == 0) {
                    mViewModel.myValidCode(validCode)
                } else {
                    mViewModel.myUserRemove(validCode)
                }

            } else {
                toast(R.string.verify_fail_and_regain)
            }
        }
        // The dialog is attached to the child fragment manager with an empty tag.
        securityVerificationDialog.show(this@InputVerifyMyFragment.childFragmentManager, "")
    }


    /**
     * Masks characters 3 to 6 of the string, so "13812345678" becomes "138****5678" and "1234567"
     * becomes "123****". Strings shorter than 7 are returned unchanged.
     */
    private fun String.hideMiddleFourDigits(): String {
        // 检查字符串长度是否足够
        if (this.length < 7) {
            // 如果字符串长度不足，直接返回原字符串
            return this
        }
        // 提取前3位和第7位之后的部分
        val prefix = this.substring(0, 3)
        val suffix = this.substring(7)
        // 拼接结果
        return "$prefix****$suffix"

    }

     /**
      * Acts only when show is true, asking the input method manager to show the soft keyboard.
      */
     fun showKeyboard(show: Boolean) {
        if (show) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer keeps its tick and finish callbacks from running after the fragment
        // is destroyed.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

}
