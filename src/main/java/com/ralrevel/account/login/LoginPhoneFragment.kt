/*
 * Runs the phone-number login screen. Each change to the phone text restyles the next button. The
 * next button checks, in order, that the number is non-empty, that it is valid and that the
 * agreement box is ticked, and only then opens verify-code login. The WeChat button needs only the
 * agreement. When the agreement is unticked, showPrivate shows a dialog. Its confirm ticks the box
 * and clicks the original button again, so the same checks run a second time. The agreement state
 * is saved under "private_login" on every change and restored in onResume. initData registers the
 * launcher that brings a phone number back from password login.
 */
package com.ralrevel.account.login

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.util.KeyboardUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fendarel.SMBProviderManager
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.R
import com.ralrevel.account.databinding.FragmentPhoneLoginBinding
import com.ralrevel.account.environment.AppConfigActivity
import com.ralrevel.account.pop.PrivateDialogPopup
import com.ralrevel.account.utils.PrivateAgreeUtil
import com.ralrevel.account.utils.isValidPhoneNumber
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.storage.DHCacheHelper

/**
 * 手机验证登录
 */
class LoginPhoneFragment : LoginBaseFragment<FragmentPhoneLoginBinding>(
    FragmentPhoneLoginBinding::inflate
) {

    /**
     * Counts taps on the title in non-release builds only.
     */
    private var clickCount = 0

    /**
     * Stays null until initData registers it; the password-login button passes it on.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * 手机号码输入框文字被改变
     */

    private val afterPhoneTextChanged: (t: String) -> Unit = {
        if (fgViewBinding?.viewPhone?.isPhoneNumber == true) {
            // Selected style only while the phone view reports a phone number; the plain style
            // otherwise.
            fgViewBinding?.btnNext?.setBackgroundResource(R.drawable.selector_button_bg_selected)
        } else {
            fgViewBinding?.btnNext?.setBackgroundResource(R.drawable.selector_button_bg_select)
        }
    }

    override fun initData() {
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == LoginPassActivity.PHONE_RESULT_OK) {
                result.data?.getStringExtra(LoginPassActivity.PHONE_KEY)?.let {
                    fgViewBinding?.viewPhone?.setPhoneNumber(it)
                    // Moves the cursor to the end of the restored number.
                    fgViewBinding?.viewPhone?.getPhoneEditText()?.let { editText -> editText.setSelection(editText.length()) }
                }
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarView(fgViewBinding?.statusBar)
            .barColor(R.color.white)
            .fitsSystemWindows(false)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(
                R.color.white == R.color.white
            )
            .init()

        fgViewBinding?.viewPhone?.afterTextChanged = afterPhoneTextChanged
        fgViewBinding?.viewPhone?.popKeyboard()

        fgViewBinding?.tvAgreement?.setText(
            StringBuilder().also {
                it.append(context?.getString(R.string.agree_agree))
                it.append(context?.getString(R.string.agree_private)).append("、")
                it.append(context?.getString(R.string.user_protocol))
            }.toString()
        )
        PrivateAgreeUtil.setTextView(fgViewBinding?.tvAgreement, Color.parseColor("#1C79F4"))
        fgViewBinding?.layoutRegionBack?.setOnClickListener {
            activity?.let {
                fgViewBinding?.viewPhone?.let { it1 -> KeyboardUtils.hideSoftInput(it1) }
                // Hides the keyboard before the activity finishes.
                requireActivity()?.finish()
            }
        }

        fgViewBinding?.tvVerifyLoginTitle?.setOnClickListener {
            if (!BuildTypeCore.isRelease()) {
                clickCount += 1
                // The tenth tap opens the config screen and resets the count, so the twentieth tap
                // opens it again.
                if (clickCount == 10) {
                    clickCount = 0
                    startActivity(Intent(requireContext(), AppConfigActivity::class.java))
                }
            }
        }

        /**
         * 密码登录
         */
        fgViewBinding?.tvPwdLogin?.setOnClickListener {
            // An empty string is passed when the text is not a phone number, so the password
            // screen never gets null.
            val phone =
                if (fgViewBinding?.viewPhone?.isPhoneNumber == true) (fgViewBinding?.viewPhone?.getTextWithBlank() ?: "") else ""

            JumpUserUtils.pwdLoginActivity(
                requireContext(),
                phone,
                launcher
            )
        }

        fgViewBinding?.checkAgreementArea?.setOnClickListener {
            fgViewBinding?.checkAgreement?.toggle()
        }

        //获取登录的手机号
        fgViewBinding?.btnNext?.setOnClickListener {

            val phoneNumber = fgViewBinding?.viewPhone?.getPhoneNumber()

            // Checks an empty number first, then the format, then the agreement, and each failure
            // shows its own prompt.
            if (phoneNumber.isNullOrEmpty() || phoneNumber.isEmpty()) {
                toast(getString(R.string.verify_phone_tip))
                return@setOnClickListener
            }

            if (!isValidPhoneNumber(phoneNumber)) {
                toast(getString(R.string.tools_phone_tip))
                return@setOnClickListener
            }

            // A missing binding counts as unticked, so the dialog appears instead of going on.
            if (fgViewBinding?.checkAgreement?.isChecked != true) {
                showPrivate(useWeixinLogin = false)
                return@setOnClickListener
            }
            JumpUserUtils.inputVerifyForLoginActivity(requireContext(), phoneNumber)
        }

        fgViewBinding?.btnWeixin?.setOnClickListener {

            val isChecked = fgViewBinding?.checkAgreement?.isChecked == true

            if (!isChecked) {
                showPrivate(useWeixinLogin = true)
                return@setOnClickListener
            }

            //微信的登录
            SMBProviderManager.getAPPBridgeProvider().loginWeiXin()
        }

        (DHCacheHelper.get("phone", "") as String).let {
            // Fills in the cached number only when one was saved; an empty cache leaves the field
            // blank.
            if (!TextUtils.isEmpty(it)) {
                fgViewBinding?.viewPhone?.setPhoneNumber(it)
            }
        }

        // Fires on each change, including setChecked from onResume and from the dialog, so the
        // cache follows every state.
        fgViewBinding?.checkAgreement?.setOnCheckedChangeListener { _, isChecked ->
            DHCacheHelper.set("private_login", isChecked)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the state back on every resume, so a change saved elsewhere shows on return.
        val check = DHCacheHelper.get("private_login", false)
        fgViewBinding?.checkAgreement?.setChecked(check)
    }

    /**
     * 点击同意是否同意隐私条款
     */
    private fun showPrivate(useWeixinLogin:Boolean) {
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(false)
            .asCustom(PrivateDialogPopup(requireContext(), confirmListener = OnConfirmListener {
                // The box is ticked before performClick, so the repeated click passes the
                // agreement check and carries on.
                fgViewBinding?.checkAgreement?.setChecked(true)
                if (useWeixinLogin) {
                    fgViewBinding?.btnWeixin?.performClick()
                } else {
                    fgViewBinding?.btnNext?.performClick()
                }
            }, cancelListener = OnCancelListener {
            })).show()
        // Hides the keyboard so it does not cover the dialog.
        KeyboardUtils.hideSoftInput(fgViewBinding?.viewPhone?.getPhoneEditText())
    }
}
