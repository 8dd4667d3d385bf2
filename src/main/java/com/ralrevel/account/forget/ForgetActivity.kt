/*
 * Collects a phone number for password recovery and moves on to code verification once the number
 * passes its checks. The number is prefilled from the "phone" intent extra. The button's look
 * follows the input's isPhoneNumber state through afterPhoneTextChanged. Separately, the click
 * handler rejects empty and invalid numbers with toasts.
 */
package com.ralrevel.account.forget

import android.graphics.Color
import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.R
import com.ralrevel.account.databinding.ActivityLoginRetrevePasswordBinding
import com.ralrevel.account.utils.isValidPhoneNumber
import com.galtedex.core.base.BaseActivity

class ForgetActivity : BaseActivity<ActivityLoginRetrevePasswordBinding>(ActivityLoginRetrevePasswordBinding::inflate) {

    /**
     * Nullable because getStringExtra returns null when the extra is absent; the empty default
     * only applies before initDataSMB runs.
     */
    var phone: String? = ""
    val textColorLight = Color.WHITE
    val textColorDark = Color.parseColor("#80ffffff")

    override fun initDataSMB() {
        phone = intent.getStringExtra("phone")
    }

    override fun initViewSMB() {

        val colorID = R.color.white
        // The comparison passed to statusBarDarkFont is true for the white bar set here, giving
        // dark status-bar text on the light background.
        ImmersionBar.with(this)
            .statusBarView(actViewBinding.statusBar)
            .barColor(colorID)
            .fitsSystemWindows(false)
            .flymeOSStatusBarFontColor(colorID)
            .statusBarDarkFont(colorID == R.color.white)
            .init()

        actViewBinding.viewPhone.afterTextChanged = afterPhoneTextChanged
        actViewBinding.viewPhone.popKeyboard()

        actViewBinding.layoutRegionBack.setOnClickListener {
            finish()
        }

        actViewBinding.viewPhone.afterTextChanged = afterPhoneTextChanged

        actViewBinding.btnNext.setOnClickListener {
            // Reads the current field, not the intent value held in the property it shadows.
            val phone: String = actViewBinding.viewPhone.getPhoneNumber()
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.verify_phone_tip))
                return@setOnClickListener
            }
            if (!isValidPhoneNumber(phone)) {
                toast(getString(R.string.tools_phone_tip))
                return@setOnClickListener
            }
            JumpUserUtils.inputVerifyForForgetActivity(this,phone)
        }

        if (!TextUtils.isEmpty(phone)) {
            actViewBinding.viewPhone.setPhoneNumber(phone?:"")
        }

    }

    /**
     * Only changes appearance; the button stays clickable either way, so the checks in the click
     * listener are what block bad input.
     */
    val afterPhoneTextChanged: (String) -> Unit = {
        if (actViewBinding.viewPhone.isPhoneNumber) {
            actViewBinding.btnNext.setTextColor(textColorLight)
            actViewBinding.btnNext.setBackgroundResource(R.drawable.selector_button_bg_selected)
        } else {
            actViewBinding.btnNext.setTextColor(textColorDark)
            actViewBinding.btnNext.setBackgroundResource(R.drawable.selector_button_bg_select)
        }
    }

}
