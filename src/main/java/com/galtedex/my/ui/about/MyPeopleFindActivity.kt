/*
 * Hosts MyPeopleFindFragment in the fragment_my container, adding it once with an empty argument
 * bundle.
 */
package com.galtedex.my.ui.about

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class MyPeopleFindActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {


    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }


    override fun initViewSMB() {
        // The tag check stops a second copy from being added when the activity is recreated and
        // the fragment manager has already restored the first.
        if (supportFragmentManager.findFragmentByTag("MyPeopleFindFragment") != null) return
        val peopleFindFragment = MyPeopleFindFragment()
        val arguments = Bundle()
        peopleFindFragment.arguments = arguments
        // commitAllowingStateLoss lets the add go ahead even after state has been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_my, peopleFindFragment, "MyPeopleFindFragment")
            .commitAllowingStateLoss()

    }

    override fun initDataSMB() {

    }
}
