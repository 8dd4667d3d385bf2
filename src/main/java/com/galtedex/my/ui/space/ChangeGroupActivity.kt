/*
 * Hosts a ChangeGroupFragment in the fragment_my container under an app bar tinted
 * neutral_bg_6_normal, adding the fragment once under a fixed tag.
 */
package com.galtedex.my.ui.space

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class ChangeGroupActivity : BaseActivity<ActivityAccountManagerBinding>(
        inflater = ActivityAccountManagerBinding::inflate
    ) {
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }
    override fun initViewSMB() {
        // After recreation the fragment manager restores the tagged fragment, so this check keeps
        // a second copy from being added.
        if (supportFragmentManager.findFragmentByTag("ChangeGroupFragment") != null) return
        val fragment = ChangeGroupFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.fragment_my, fragment, "ChangeGroupFragment").commitAllowingStateLoss()
    }

    override fun initDataSMB() {

    }
}
