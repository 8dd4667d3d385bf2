package com.galtedex.my.ui.account

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class AccountManagerActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initDataSMB() {

    }

    override fun initViewSMB() {
        // A new fragment is added only when no restored copy is found. The tag is the lookup
        // label used to find an existing copy.
        if (supportFragmentManager.findFragmentByTag("AccouuntManagerFragment") != null) return
        val fragment = AccountManagerFragment()
        fragment.arguments = Bundle()
        //动态加载Fragment
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_my, fragment, "AccouuntManagerFragment")
            .commitAllowingStateLoss()
    }
}
