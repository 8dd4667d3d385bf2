/*
 * Hosts ResetPassFragment and passes along the code, phone and type it received as intent extras,
 * using empty strings and "0" as defaults.
 */
package com.ralrevel.account.forget

import android.os.Bundle
import com.ralrevel.account.R
import com.ralrevel.account.databinding.ActivityLoginBinding
import com.galtedex.core.base.BaseActivity

class ResetPassActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    var code: String = ""
    var phone: String = ""
    var type: String = "0"

    override fun initDataSMB() {
        code = intent.getStringExtra("code")?:""
        phone = intent.getStringExtra("phone")?:""
        type = intent.getStringExtra("type")?:"0"
    }

    override fun initViewSMB() {
        // After recreation the fragment manager restores the tagged fragment itself, so adding it
        // again would stack a second copy.
        if (supportFragmentManager.findFragmentByTag("LoginSetNewPasswordFragment") != null) return
        val setNewPasswordFragment = ResetPassFragment()
        val bundle = Bundle()
        bundle.putString("code", code)
        bundle.putString("phone", phone)
        bundle.putString("type", type)
        setNewPasswordFragment.arguments = bundle
        // commitAllowingStateLoss does not throw if state was already saved, at the cost of
        // possibly losing this add.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_login,
                setNewPasswordFragment,
                "LoginSetNewPasswordFragment"
            )
            .commitAllowingStateLoss()

    }

}
