package com.galtedex.my.ui.setting.secure.close_account

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

/**
 * Hosts CloseAccountPersonalFragment inside R.id.fragment_my of the shared account-manager layout.
 */
class CloseAccountPersonalActivity :
    BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initViewSMB() {
        if (supportFragmentManager.findFragmentByTag("CloseAccountMyFragment") != null) return
        val closeAccountPersonalFragment = CloseAccountPersonalFragment()
        closeAccountPersonalFragment.arguments = Bundle()
        // The fragment is added only when none with its tag is already present; the commit
        // skips the state-saved check, so it may run after onSaveInstanceState.
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_my,
            closeAccountPersonalFragment,
            "CloseAccountMyFragment"
        ).commitAllowingStateLoss()
    }

    override fun initDataSMB() {

    }
}
