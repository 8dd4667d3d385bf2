/*
 * Runs a login screen in one of two modes, verification code or password, chosen from the fragment
 * arguments and applied when initView styles the layout. initView shows or hides widgets per mode,
 * attaches a text-change callback that recolors the next button, and wires the click handlers. The
 * next button checks, in order, that the phone is present, that its format is valid and that the
 * agreement box is ticked. It then opens the code-entry screen in code mode or calls
 * mViewModel.pwdLogin in password mode. An unticked agreement opens a popup whose confirm callback
 * ticks the box and clicks next again.
 */
package com.ralrevel.account.login

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base2.util.showByFlag
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.R
import com.ralrevel.account.databinding.FragmentVerifyLoginBinding
import com.ralrevel.account.environment.AppConfigActivity
import com.ralrevel.account.pop.PrivateDialogPopup
import com.ralrevel.account.utils.PrivateAgreeUtil
import com.ralrevel.account.utils.isValidPhoneNumber
import com.galtedex.core.utils.BuildTypeCore

class LoginFragment : LoginBaseFragment<FragmentVerifyLoginBinding>(FragmentVerifyLoginBinding::inflate) {
    private val mTAG = "LoginFragment"
    /**
     * Starts as VERIFY (true), so code mode applies unless the arguments say otherwise.
     */
    private var loginVerifyType = VERIFY
    private var clickCount = 0

    val textColorLight = -1

    val textColorDark = -1

    /**
     * A phone string of 13 or more characters counts as complete; for example, 12 characters gives
     * textColorDark and 13 gives textColorLight.
     */
    val afterPhoneTextChanged = fun(phone: String) {
        fgViewBinding?.run {
            if (phone.length >= 13) {
                btnNext.setTextColor(textColorLight)
            } else {
                btnNext.setTextColor(textColorDark)
            }
        }
    }

    val afterPassTextChanged = fun(pass: String) {
        fgViewBinding?.run {
            // A null phone counts as length 0, so the button keeps the dark color whatever the
            // password is.
            val phoneLength = viewPhone.getPhoneNumber()?.length ?: 0
            if (phoneLength >= 13 && pass.isNotEmpty()) {
                btnNext.setTextColor(textColorLight)
            } else {
                btnNext.setTextColor(textColorDark)
            }
        }
    }

    override fun initData() {
        // With no arguments, or no LOGIN_TYPE key, loginVerifyType keeps its VERIFY default.
        arguments?.run {
            //界面转跳到本界面传递过来的数据，true是验证码登录，false是密码登录
            loginVerifyType = getBoolean(LOGIN_TYPE, VERIFY)
        }
    }

    override fun initView() {
        //初始化View

        //全面屏显示问题处理
        ImmersionBar.with(this)
            .statusBarView(fgViewBinding?.statusBar)
            .transparentBar().init()
        fgViewBinding?.run {
            // False selects the password layout, which adds the forgot link and password field and
            // hides the switch to password login.
            if (!loginVerifyType) {
                // 密码登录样式
                tvForget.showByFlag(true)
                viewPassword.showByFlag(true)
                //切换标题显示
                tvVerifyLoginTitle.text = getString(R.string.pwd_login_title)
                tvVerifyLoginSubtitle.text = getString(R.string.pwd_login_detail)
                btnNext.text = getString(R.string.login_login_title)

                btnOtherPassword.showByFlag(false)
                // In this mode only the password field's callback is attached, so typing in the
                // phone field alone does not recolor the button.
                viewPassword.afterTextChanged = afterPassTextChanged
            } else {
                // 验证码登录样式
                tvForget.showByFlag(false)
                btnOtherVerify.showByFlag(false)
                // In code mode only the phone field drives the button color.
                viewPhone.afterTextChanged = afterPhoneTextChanged
            }

            //设置隐私协议跳转
            PrivateAgreeUtil.setTextView(tvAgreement, Color.parseColor("#FFA500"))

            layoutRegionBack.setOnClickListener {
                //区号返回
                activity?.finish()
            }

            btnOtherOneStep.setOnClickListener {
                //免密登录点击跳转
                activity?.finish()
            }
            btnOtherPassword.setOnClickListener {
                //密码登录点击跳转
                activity?.finish()
                JumpUserUtils.pwdLoginActivity(requireContext())
            }
            btnOtherVerify.setOnClickListener {
                activity?.finish()
                JumpUserUtils.verifyLoginActivity(requireContext())
            }
            tvVerifyLoginTitle.setOnClickListener {
                //只能在开发环境使用
                if (BuildTypeCore.isRelease()) return@setOnClickListener
                // The counter only grows in non-release builds; at the tenth tap it resets to 0
                // and opens AppConfigActivity, so every further ten taps open it again.
                clickCount++
                if (clickCount == 10){
                    clickCount = 0
                    startActivity(Intent(requireContext(),AppConfigActivity::class.java))
                }
            }

            btnNext.setOnClickListener {
                if (loginVerifyType) {
                    //验证登录，先校验手机号
                    val phone = viewPhone.getPhoneNumber()
                    // TextUtils.isEmpty is true for both null and "", so the phone is non-null
                    // from here on.
                    if (TextUtils.isEmpty(phone)) {
                        toast(getString(R.string.verify_phone_tip))
                        return@setOnClickListener
                    }
                    if (!isValidPhoneNumber(phone)) {
                        toast(getString(R.string.tools_phone_tip))
                        return@setOnClickListener
                    }
                    // An unticked box stops the flow here; showPrivate can later tick it and
                    // re-run this listener.
                    if (checkAgreement.isChecked == false) {
                        showPrivate()
                        return@setOnClickListener
                    }
                    //跳转到输入验证码页面 --- 输入登录验证码页面 inputVerifyForLoginActivity
                    JumpUserUtils.inputVerifyForLoginActivity(requireContext(),phone?:"")
                } else {
                    //密码登录，校验手机号
                    val phone = viewPhone.getPhoneNumber()
                    if (TextUtils.isEmpty(phone)) {
                        toast(getString(R.string.verify_phone_tip))
                        return@setOnClickListener
                    }
                    if (!isValidPhoneNumber(phone)) {
                        toast(getString(R.string.tools_phone_tip))
                        return@setOnClickListener
                    }
                    if (checkAgreement.isChecked == false) {
                        showPrivate()
                        return@setOnClickListener
                    }
                    //读取密码
                    val pass = viewPassword.getPassword()
                    //校验成功开始调用登录
                    mViewModel.pwdLogin(phone ?: "", pass ?: "")
                }
            }

            //忘记密码点击
            tvForget.setOnClickListener {
                // The forgot-password screen receives the typed phone, or "" when there is none.
                JumpUserUtils.forgetActivity(requireContext(),viewPhone.getPhoneNumber() ?: "")
            }
        }
    }

    /**
     * 显示隐私协议弹窗
     */
    fun showPrivate() {
        // Hides the soft keyboard before the popup appears.
        fgViewBinding?.viewPhone?.let { KeyboardUtils.hideSoftInput(it) }

        // The popup can only be closed through its own callbacks, since outside taps and
        // auto-dismiss are off. The first lambda does nothing here.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(false)
            .asCustom(
                PrivateDialogPopup(requireContext(), {

                }, {
                    fgViewBinding?.run {
                        checkAgreement.isChecked = true
                        // Re-runs the btnNext listener with the box now ticked, so the phone
                        // checks run again and, if they pass, navigation or login proceeds.
                        btnNext.performClick()
                    }
                })
            )
            .show()
    }

    companion object {
        /**
         * The argument key read in initData; its boolean value is PASSWORD (false) or VERIFY
         * (true).
         */
        const val LOGIN_TYPE = "login_type"
        const val PASSWORD = false
        const val VERIFY = true
    }
}
