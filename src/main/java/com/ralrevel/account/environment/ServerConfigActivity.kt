/*
 * Hosts ServerConfigFragment in the fragment_login container under the tag
 * LoginSwitchingEnvironmentFragment, with the brand app bar colour, and AppConfigFragment starts
 * it from its title bar.
 */
package com.ralrevel.account.environment

import android.os.Bundle
import com.ralrevel.account.R
import com.ralrevel.account.databinding.ActivityLoginBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig

class ServerConfigActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.brand_bg_1_active)
    }

    override fun initViewSMB() {
        // If recreation has restored the tagged fragment, adding another would stack a second
        // copy, so the method returns early.
        if (supportFragmentManager.findFragmentByTag("LoginSwitchingEnvironmentFragment") != null) return
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_login, ServerConfigFragment().apply {
                arguments = Bundle()
            }, "LoginSwitchingEnvironmentFragment"
        ).commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }
}
