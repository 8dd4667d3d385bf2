/*
 * Runs a phone-and-password login screen. initView wires the phone and password inputs, the
 * agreement checkbox and the buttons. The login button checks the phone, requires the agreement,
 * then passes phone and password to mViewModel.pwdLogin. The phone field is filled from the
 * "phone" argument, or else from the cached "phone" value. The agreement state is shared through
 * the cache key "private_login", written on each checkbox change and read back in onResume, while
 * initObserver collects view-model flows only while the fragment is started.
 */
package com.ralrevel.account.login

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melrarix.dhtracelogger.DHTraceLogger
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.util.KeyboardUtils
import com.fendarel.SMBProviderManager
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.R
import com.ralrevel.account.databinding.FragmentPwdLoginBinding
import com.ralrevel.account.environment.AppConfigActivity
import com.ralrevel.account.pop.PrivateDialogPopup
import com.ralrevel.account.utils.PrivateAgreeUtil
import com.ralrevel.account.utils.isValidPhoneNumber
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.storage.DHCacheHelper
import kotlinx.coroutines.launch

class LoginPwdFragment :
    LoginBaseFragment<FragmentPwdLoginBinding>(FragmentPwdLoginBinding::inflate) {
    private val mTAG: String = "LoginPwdFragment"


    override fun initView() {
        val barColor = R.color.white
        // barColor is white, so the comparison passed to statusBarDarkFont is true and the status
        // bar uses dark icons over the white bar.
        ImmersionBar.with(this).statusBarView(fgViewBinding?.statusBar).barColor(barColor)
            .fitsSystemWindows(false).flymeOSStatusBarFontColor(barColor)
            .statusBarDarkFont(barColor == R.color.white).init()
        // Both inputs feed textChange, so the login button background is recomputed after every
        // edit in either field.
        fgViewBinding?.viewPassword?.afterTextChanged = afterPassTextChanged
        fgViewBinding?.viewPhone?.afterTextChanged = afterPhoneTextChanged

        val protocolStr = "${context?.getString(R.string.agree_agree)}${context?.getString(R.string.agree_private)}、${
            context?.getString(R.string.user_protocol)
        }"

        val phone = arguments?.getString("phone")  //已保存的返回得手机号

        // A passed number prefills the phone field and moves focus to the password; an empty one
        // opens the keyboard on the phone field; a missing argument skips this block.
        phone?.let {
            DHTraceLogger.debug(msg = "LoginPwdFragment phone:$it")
            if(TextUtils.isEmpty(it)){
                fgViewBinding?.viewPhone?.popKeyboard() //弹出软键盘
            }else{
                fgViewBinding?.viewPhone?.setPhoneNumber(it)
                fgViewBinding?.viewPassword?.popKeyboard()
            }
        }

        fgViewBinding?.tvAgreement?.text = protocolStr

        PrivateAgreeUtil.setTextView(fgViewBinding?.tvAgreement, Color.parseColor("#1C79F4"))

        fgViewBinding?.layoutRegionBack?.setOnClickListener {
            if (activity == null) {
                return@setOnClickListener
            }
            (requireActivity()).finish()
        }

        fgViewBinding?.checkAgreementArea?.setOnClickListener {
            fgViewBinding?.checkAgreement?.toggle()
        }

        //返回手机号登录，并带回已填的手机号
        fgViewBinding?.tvPhoneLogin?.setOnClickListener {
            if (activity != null) {
                var phoneNum = ""
                // Only a number the phone view accepts is sent back, with result code 2 and the
                // blank-separated text from getTextWithBlank as the "phone" extra; otherwise the
                // activity finishes with no result set here.
                val isPhonePre = fgViewBinding?.viewPhone?.isPhoneNumber ?: false
                if(isPhonePre){
                    val intent = Intent()
                    phoneNum = fgViewBinding?.viewPhone?.getTextWithBlank() ?: ""
                    intent.putExtra("phone", phoneNum)
                    requireActivity().setResult(2, intent)
                }
                (requireActivity()).finish()
            }
        }

        //非正式包连续点击10次跳到环境配置
        fgViewBinding?.tvVerifyLoginTitle?.setOnClickListener {
            if (BuildTypeCore.isRelease()) {
                return@setOnClickListener
            }
            // Taps are counted for the fragment's lifetime; the tenth tap opens AppConfigActivity
            // and resets the count, so taps 11 to 20 open it again.
            clickCount++
            if (clickCount == 10) {
                clickCount = 0
                val intent = Intent(requireContext(), AppConfigActivity::class.java)
                startActivity(intent)
            }
        }


        //密码登录
        fgViewBinding?.btnNext?.setOnClickListener {  // 手机号 密码登录
            // Checks run in this order: empty phone, invalid phone, unchecked agreement; each one
            // stops the click with a toast or the agreement popup before the keyboard is hidden
            // and pwdLogin runs.
            val phone = fgViewBinding?.viewPhone?.getPhoneNumber()
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.verify_phone_tip))
                return@setOnClickListener
            }
            if (!isValidPhoneNumber(phone)) {
                toast(getString(R.string.tools_phone_tip))
                return@setOnClickListener
            }

            //（需要判断是否勾选）
            val isCheck = fgViewBinding?.checkAgreement?.isChecked ?: false
            if (!isCheck) {
                // The popup's agree action checks the box and clicks this button again, so the
                // login resumes through the same checks.
                showPrivate(false)
                return@setOnClickListener
            }

            KeyboardUtils.hideSoftInput(fgViewBinding?.viewPassword?.getEditText())
            val pwd=fgViewBinding?.viewPassword?.getPassword() ?:""
            mViewModel.pwdLogin(phone?:"", pwd)
        }


        // This runs after the argument handling above, so the keyboard is requested on the phone
        // field only when no number was passed in.
        if (phone.isNullOrEmpty()) {
            fgViewBinding?.viewPhone?.popKeyboard()
        }
        //忘记密码
        fgViewBinding?.tvForget?.setOnClickListener {
            JumpUserUtils.forgetActivity(requireContext(),fgViewBinding?.viewPhone?.getPhoneNumber() ?:"")
        }


        fgViewBinding?.btnWeixin?.setOnClickListener {
            val isCheck = fgViewBinding?.checkAgreement?.isChecked ?: false
            if (!isCheck) {
                showPrivate(true)
                return@setOnClickListener
            }
            SMBProviderManager.aPPBridgeProvider.loginWeiXin()
        }


        //保存的手机号
        val savedPhone = DHCacheHelper.get("phone", "")
        savedPhone.let {
            // Runs after the argument handling, so a passed number wins and the cached one only
            // fills a still-empty field.
            if(TextUtils.isEmpty(savedPhone).not() && fgViewBinding?.viewPhone?.getPhoneNumber().isNullOrEmpty()){ //并且没有传递已填入手机号
                fgViewBinding?.viewPhone?.setPhoneNumber(it)
            }
        }

        //已登陆过的记住协议是否勾选
        fgViewBinding?.checkAgreement?.setOnCheckedChangeListener { _, isChecked ->
            DHCacheHelper.set("private_login", isChecked)
        }
    }

    private var clickCount = 0
    /**
     * Both callbacks ignore the new text and re-read both views through textChange.
     */
    val afterPassTextChanged: (String) -> Unit = {
        textChange()
    }
    val afterPhoneTextChanged: (String) -> Unit = {
        textChange()
    }


    private fun showPrivate(isFromWeixin: Boolean) {
        // autoDismiss is off and the cancel listener is empty, so only the agree callback acts; it
        // checks the box, which also stores "private_login", then replays the button that opened
        // the popup.
        XPopup.Builder(context).hasNavigationBar(true).isDestroyOnDismiss(false)
            .hasBlurBg(false).dismissOnTouchOutside(true).autoDismiss(false).asCustom(
                PrivateDialogPopup(requireContext(), OnCancelListener {

                }) {
                    //同意隐私协议，并登陆
                    fgViewBinding?.checkAgreement?.isChecked = true
                    if (isFromWeixin) {
                        fgViewBinding?.btnWeixin?.performClick()
                    } else {
                        fgViewBinding?.btnNext?.performClick()
                    }

                }
            ).show()
        KeyboardUtils.hideSoftInput(fgViewBinding?.viewPassword?.getEditText())
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        //已登陆过的记住协议是否勾选
        val privateProtocol = DHCacheHelper.get("private_login", false)
        // When the restored value differs from the current state, this also fires the change
        // listener from initView, which writes the same value back to the cache.
        fgViewBinding?.checkAgreement?.isChecked = privateProtocol
    }

    override fun initObserver() {
        super.initObserver()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                mViewModel.managerDialog.collect {
                    // Each managerDialog emission shows a confirmation dialog whose confirm button
                    // calls confirmManager; collection pauses below STARTED and resumes on return.
                    showDialog(getString(R.string.login_need_verify_des), ok = getString(R.string.login_need_verify_confirm)){
                        confirmManager()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.inputVerifyError.collect {
                }
            }
        }
    }

    private fun textChange() {
        val isPhone = fgViewBinding?.viewPhone?.isPhoneNumber ?: false
        // isPass is true when the password is empty, so the selected background needs a valid
        // phone and a non-empty password; a valid number with no password keeps the plain
        // background.
        val isPass= fgViewBinding?.viewPassword?.getPassword()?.isEmpty() ?: false
        if (isPhone && !isPass) {
            fgViewBinding?.btnNext?.setBackgroundResource(R.drawable.selector_button_bg_selected)
        } else {
            fgViewBinding?.btnNext?.setBackgroundResource(R.drawable.selector_button_bg_select)
        }
    }

}
