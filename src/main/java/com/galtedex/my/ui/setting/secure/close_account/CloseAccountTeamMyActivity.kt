/*
 * Hosts CloseAccountTeamMyFragment and passes it the launch data. initDataSMB copies five string
 * extras from the launching intent into fields, and initViewSMB forwards them under the same keys
 * as fragment arguments. The fields must be filled before initViewSMB runs, or the fragment
 * receives their empty or null values.
 */
package com.galtedex.my.ui.setting.secure.close_account

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class CloseAccountTeamMyActivity : BaseActivity<ActivityAccountManagerBinding>(
    ActivityAccountManagerBinding::inflate){
    override fun getAppBarConfig() = AppBarConfig(R.color.neutral_bg_6_normal)

    var title: String? = ""
    var cardComboCheck: String? = ""
    var cloudstorageCheck: String? = ""
    var deviceCheck: String? = ""
    var spaceCheck: String? = ""

    override fun initDataSMB() {
        // getStringExtra returns null for a missing key, which replaces the empty-string default.
        title = intent.getStringExtra("title")
        cardComboCheck = intent.getStringExtra("cardComboCheck")
        cloudstorageCheck = intent.getStringExtra("cloudstorageCheck")
        deviceCheck = intent.getStringExtra("deviceCheck")
        spaceCheck = intent.getStringExtra("spaceCheck")
    }
    override fun initViewSMB() {
        val fragment = CloseAccountTeamMyFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("cardComboCheck", cardComboCheck)
        bundle.putString("cloudstorageCheck", cloudstorageCheck)
        bundle.putString("deviceCheck", deviceCheck)
        bundle.putString("spaceCheck", spaceCheck)
        fragment.arguments = bundle

        // The tag check stops a second fragment from being added when the manager already holds
        // one under this tag, such as one restored after recreation. That restored fragment keeps
        // its own saved arguments. commitAllowingStateLoss lets the commit go through even after
        // the activity state has been saved.
        if (supportFragmentManager.findFragmentByTag("CloseAccountTeamMyFragment") == null) {
            supportFragmentManager.beginTransaction().
            add(R.id.fragment_my, fragment, "CloseAccountTeamMyFragment").
            commitAllowingStateLoss()
        }
    }
}
