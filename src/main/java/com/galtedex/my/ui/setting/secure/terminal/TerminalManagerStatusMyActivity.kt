/*
 * Hosts one status fragment in the fragment_my container under a fixed tag, with an app bar
 * coloured neutral_bg_6_normal.
 */
package com.galtedex.my.ui.setting.secure.terminal

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class TerminalManagerStatusMyActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            R.color.neutral_bg_6_normal
        )
    }

    override fun initDataSMB() {
    }

    override fun initViewSMB() {
        // Returns early when the tagged fragment already exists, as after recreation when the
        // fragment manager restores it, so no duplicate is added.
        if (supportFragmentManager.findFragmentByTag("TerminalManagerStatusMyFragment") != null) return
        val bundle = Bundle()
        val fragment = TerminalManagerStatusMyFragment()
        fragment.arguments = bundle
        // Commits even after state is saved, accepting that the add can be lost.
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_my,
            fragment,
            "TerminalManagerStatusMyFragment"
        ).commitAllowingStateLoss()
    }


}
