/*
 * Bottom sheet with three choices: cancel, the screen opened by verifyLoginActivity, or the
 * forgot-password screen given the phone number. Each navigation starts before the sheet is
 * dismissed.
 */
package com.ralrevel.account.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.R

class LoginError5BottomPopup(val activity: Context,
                             private val phone: String
) : BottomPopupView(activity) {
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.phone_login).setOnClickListener {
            JumpUserUtils.verifyLoginActivity(activity)
            dismiss()
        }
        findViewById<TextView>(R.id.forgot_password).setOnClickListener {
            JumpUserUtils.forgetActivity(activity,phone)
            dismiss()
        }
    }

    /**
     * The layout must contain cancel_button, phone_login and forgot_password as TextViews, or
     * onCreate fails.
     */
    override fun getImplLayoutId() = R.layout.login_pwd_error_above_5_tiime
}
