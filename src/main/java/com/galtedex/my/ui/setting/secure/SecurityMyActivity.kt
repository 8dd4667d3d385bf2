/*
 * Hosts SecurityMyFragment inside R.id.fragment_my, added once under a fixed tag, and sets the app
 * bar color. Any data loading is left to the fragment.
 */
package com.galtedex.my.ui.setting.secure

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class SecurityMyActivity :
    BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {

    override fun initViewSMB() {
        // After recreation the fragment manager restores the tagged fragment, so adding it again
        // would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag("AccountSecurityMyFragment") != null) return
        val accountSecurityMyFragment = SecurityMyFragment()
        val bundle = Bundle()
        accountSecurityMyFragment.arguments = bundle
        // Allowing state loss keeps the commit from throwing if state was already saved.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_my,
                accountSecurityMyFragment,
                "AccountSecurityMyFragment"
            )
            .commitAllowingStateLoss()
    }

    override fun initDataSMB() {

    }

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            R.color.neutral_bg_6_normal
        )
    }
}
