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
        // A new fragment is added every time this runs. The tag is only a lookup label and does
        // not stop a second copy from being added.
        val fragment = AccountManagerFragment()
        fragment.arguments = Bundle()
        //动态加载Fragment
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_my, fragment, "AccouuntManagerFragment")
            .commitAllowingStateLoss()
    }
}
