/*
 * Hosts the help and feedback screen by adding HelpFeedbackFragment into R.id.fragment_my under a
 * fixed tag.
 */
package com.galtedex.my.ui.help

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class HelpFeedbackActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {

    override fun getAppBarConfig(): AppBarConfig = AppBarConfig(R.color.neutral_bg_6_normal)

    override fun initViewSMB() {
        // After recreation the fragment manager restores the tagged fragment itself, so adding it
        // again would stack a second copy.
        if (supportFragmentManager.findFragmentByTag("MyServiceCenterFragment") != null) return
        var fragment = HelpFeedbackFragment()
        var bundle = Bundle()
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.fragment_my, fragment, "MyServiceCenterFragment").commitAllowingStateLoss()
    }
    override fun initDataSMB() {

    }
}
