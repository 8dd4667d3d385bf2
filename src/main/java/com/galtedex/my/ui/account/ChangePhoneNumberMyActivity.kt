package com.galtedex.my.ui.account

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class ChangePhoneNumberMyActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initViewSMB() {
        // Adds a fresh fragment with empty arguments unless one is already present. Committing while allowing state
        // loss means the add is not rejected after the state is saved.
        val fragment = ChangePhoneNumberMyFragment()
        fragment.arguments = Bundle()
        if (supportFragmentManager.findFragmentByTag("ChangePhoneNumberMyFragment") == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_my, fragment, "ChangePhoneNumberMyFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun initDataSMB() {
    }
}
