/*
 * Hosts the AppConfigFragment screen in the fragment_login container of the login layout, with the
 * brand app bar colour, and loads no data of its own.
 */
package com.ralrevel.account.environment

import android.os.Bundle
import com.ralrevel.account.R
import com.ralrevel.account.databinding.ActivityLoginBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig

class AppConfigActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.brand_bg_1_active)
    }

    override fun initViewSMB() {
        // A fragment with this tag is restored on recreation, so adding only when it is absent
        // keeps a single copy on screen.
        if (supportFragmentManager.findFragmentByTag("AppConfigFragment") != null) return
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_login, AppConfigFragment().apply {
                arguments = Bundle()
            }, "AppConfigFragment"
        ).commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }
}
