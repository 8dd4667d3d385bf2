/*
 * Reads a "token" extra and passes it to the LoginOneStepFragment in its layout, using an empty
 * string when the extra is absent.
 */
package com.ralrevel.account.oneclicklogin

import com.ralrevel.account.R
import com.ralrevel.account.databinding.ActivityNoLayoutBinding
import com.galtedex.core.base.BaseActivity

class OneLoginActivity: BaseActivity<ActivityNoLayoutBinding>(ActivityNoLayoutBinding::inflate) {
    var token: String? = null
    override fun initDataSMB() {
        token = intent.getStringExtra("token")
    }

    /**
     * The cast throws if fragment_one_login is missing or is another type.
     */
    override fun initViewSMB() {
        (supportFragmentManager.findFragmentById(R.id.fragment_one_login) as LoginOneStepFragment)
            .oneLogin(this,token?:"")
    }


}
