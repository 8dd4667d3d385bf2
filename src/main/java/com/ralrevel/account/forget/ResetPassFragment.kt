/*
 * Screen where the user enters a new password, with phone, code and flow type read from the
 * fragment arguments. The type decides which view-model call submits the password, whether Skip or
 * the back arrow is shown, the title text, and where a system back press goes. Each text change
 * from the password view updates the strength bar and turns the Next button on or off.
 */
package com.ralrevel.account.forget

import android.graphics.Color
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.util.showOrInvisibleByFlag
import com.gyf.immersionbar.ImmersionBar
import com.ralrevel.account.R
import com.ralrevel.account.databinding.FragmentResetPwdBinding
import com.ralrevel.account.login.LoginBaseFragment
import com.ralrevel.account.login.LoginViewModel
import com.ralrevel.account.utils.PasswordStrengthHelperV2
import com.ralrevel.account.utils.isMatckPwdV2
import com.galtedex.core.utils.clickWithTrigger

class ResetPassFragment :
    LoginBaseFragment<FragmentResetPwdBinding>(FragmentResetPwdBinding::inflate) {

    private var mPhone = ""
    private var mCode = ""
    private var mType = "0"    //0 注册流程    2 忘记密码
    var innerTextChanged: ((String) -> Boolean)? = null
    val mLoginViewModel by activityViewModels<LoginViewModel>()
    val textColorLight = Color.WHITE
    val textColorDark = Color.parseColor("#80ffffff")
    override fun initData() {
        // Missing arguments become empty strings, and a missing type becomes "0", so it runs the
        // set-password flow.
        mPhone = arguments?.getString("phone") ?: ""
        mCode = arguments?.getString("code") ?: ""
        mType = arguments?.getString("type") ?: "0"
    }

    override fun initView() {
        val white = R.color.white
        ImmersionBar.with(this).statusBarView(fgViewBinding?.statusBar).barColor(white)
            .fitsSystemWindows(false).flymeOSStatusBarFontColor(white)
            .statusBarDarkFont(white == R.color.white).init()
        fgViewBinding?.layoutRegionBack?.setOnClickListener {
            activity?.finish()
        }
        fgViewBinding?.viewPassword?.afterTextChanged = afterTextChanged
        fgViewBinding?.btnNext?.clickWithTrigger {
            val password = fgViewBinding?.viewPassword?.getPassword()
            // Sends the typed text, or "" when null, to the legality view on every click, before
            // validation, so its hints refresh.
            innerTextChanged?.invoke(password ?: "")
            // A null password and one that fails isMatckPwdV2 both show the same tip, and nothing
            // is submitted.
            if (null == password) {
                toast(getString(R.string.tools_pwd_tip))
            } else if (!isMatckPwdV2(password)) {
                toast(getString(R.string.tools_pwd_tip))
            } else {
                if (mType == "0") {
                    mLoginViewModel.setNewUserPassword(password)
                } else if (mType == "2") {
                    mLoginViewModel.resetForgetPassword(mPhone, mCode, password)
                } else {
                    mLoginViewModel.resetPasswordV2(mPhone, mCode, password)
                }
            }
        }
        fgViewBinding?.tvSkip?.setOnClickListener {
            showDialog("不设置登录密码将会降低账号的安全性，确定要跳过吗？") {
                activity?.finish()
            }
        }
        fgViewBinding?.tvSkip?.showByFlag(mType == "0")
        // Invisible rather than gone, so the back arrow still takes up its layout space in the
        // set-password flow.
        fgViewBinding?.layoutRegionBack?.showOrInvisibleByFlag(mType != "0")
        // The click handler reads this field only when Next is clicked, so assigning it after the
        // listener is set still works.
        innerTextChanged = fgViewBinding?.viewPwdLegal?.afterTextChange
        if (mType == "0") {
            fgViewBinding?.tvVerifyLoginTitle?.text = "设置密码"
        } else {
            fgViewBinding?.tvVerifyLoginTitle?.text = "修改密码"
            fgViewBinding?.tvTitle?.visibility = View.VISIBLE
        }
        // Tying the callback to this fragment's lifecycle means it only handles back presses while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    }


    /**
     * Created enabled, so it replaces the default back action: with type "0" it opens the skip
     * dialog, otherwise it clicks the back arrow, which finishes the activity.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (mType == "0") {
                fgViewBinding?.tvSkip?.performClick()
            } else {
                fgViewBinding?.layoutRegionBack?.performClick()
            }
        }

    }

    val afterTextChanged: (String) -> Unit = {
        fgViewBinding?.viewPasswordstrength?.updateBar(PasswordStrengthHelperV2.getPwdStrength(it))
        if (PasswordStrengthHelperV2.run { it.isMatchDefaultPwdLength() }) {
            fgViewBinding?.btnNext?.setTextColor(textColorLight)
            fgViewBinding?.btnNext?.setBackgroundResource(R.drawable.selector_button_bg_selected)
            fgViewBinding?.btnNext?.isEnabled = true
        } else {
            fgViewBinding?.btnNext?.setTextColor(textColorDark)
            fgViewBinding?.btnNext?.setBackgroundResource(R.drawable.selector_button_bg_select)
            fgViewBinding?.btnNext?.isEnabled = false
        }
    }
}
