/*
 * Hosts the phone login screen: initViewSMB adds a LoginPhoneFragment into fragment_login under
 * the tag "verify", and skips adding it when that tag already exists, so recreating the activity
 * does not stack a second copy.
 */
package com.ralrevel.account.login

import com.ralrevel.account.R
import com.ralrevel.account.databinding.ActivityLoginBinding
import com.galtedex.core.base.BaseActivity

class LoginVerifyActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    override fun initViewSMB() {
        if (supportFragmentManager.findFragmentByTag("verify") != null) return
        val verifyFragment = LoginPhoneFragment()
        supportFragmentManager
            ?.beginTransaction()
            ?.add(R.id.fragment_login, verifyFragment, "verify")
            ?.commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }

}
