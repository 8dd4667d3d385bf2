/*
 * Hosts NotificationSettingFragment inside the fragment_my container of the shared account-manager
 * layout, under an app bar tinted neutral_bg_6_normal. The fragment is added once under a fixed
 * tag, so running initViewSMB again adds no duplicate, for example after the fragment manager
 * restores its fragments on recreation.
 */
package com.galtedex.my.ui.setting.notification

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class NotificationSettingActivity :
    BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {

    override fun getAppBarConfig(): AppBarConfig = AppBarConfig(R.color.neutral_bg_6_normal)

    override fun initViewSMB() {
        // The tag checked here is the one used in add below, and this check is what stops a
        // restored fragment from being added a second time.
        if (supportFragmentManager.findFragmentByTag("MessagePlusMyFragment") != null) return
        val fragment = NotificationSettingFragment()
        val args = Bundle()
        // The Bundle is empty; it only gives the fragment a non-null arguments object.
        fragment.arguments = args
        val fragmentMonitorManager = supportFragmentManager
        val fragmentTransactionMonitorCamera =
            fragmentMonitorManager.beginTransaction()
        fragmentTransactionMonitorCamera.add(
            R.id.fragment_my,
            fragment,
            "MessagePlusMyFragment"
        )
        // commitAllowingStateLoss lets the add go through even after state has been saved; in that
        // case the transaction can be lost if the activity is later restored.
        fragmentTransactionMonitorCamera.commitAllowingStateLoss()
    }

    override fun initDataSMB() = Unit
}
