package com.galtedex.my.ui.help

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

/**
 * Hosts FeedbackFragment in the account-manager layout's fragment_my container.
 */
class FeedbackActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {
    override fun getAppBarConfig(): AppBarConfig = AppBarConfig(R.color.neutral_bg_6_normal)

    override fun initViewSMB() {
        var fragment = FeedbackFragment()
        var bundle = Bundle()
        fragment.arguments = bundle
        // add() rather than replace(); skipped when a recreated activity has restored the fragment.
        // State loss is accepted on commit.
        if (supportFragmentManager.findFragmentByTag("MyFeedbackFragment") == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_my, fragment, "MyFeedbackFragment").commitAllowingStateLoss()
        }
    }

    override fun initDataSMB() {

    }
}
